/*
 * Turns a list of ObveRioInfo packs into pager pages, picking one card fragment class per pack
 * type and handing each the pack through its arguments. Page ids are the packs' hash codes, and
 * containsItem maps the list the same way, so FragmentStateAdapter can match saved fragments to
 * packs still in the list and drop the rest.
 */
package app.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType.*
import com.jalnelia.mangolingo.viewmodels.main.homecard.ObveRioInfo

class CardPackPagerAdapter(val packs: List<ObveRioInfo>, fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun containsItem(itemId: Long): Boolean = packs.map(Any::hashCode).map(Int::toLong).contains(itemId)

    override fun createFragment(position: Int): Fragment {
        // Guards the index below: with an empty list a plain Fragment is returned instead of
        // failing.
        if (packs.isEmpty()) return Fragment()

        val pack = packs[position]

        // Any type not listed here throws IllegalArgumentException, so each new ObveRioType value
        // must be given a card here.
        val fragment: Fragment = when (pack.type) {
            STUDY_BOARD -> CardWelbeVelFragment()
            LESSON_WARM_UP -> WarmUpLessonCard()
            LESSON_GRAMMAR_VOCABULARY -> GrammarVocabularyLessonCard()
            LESSON_LISTENING -> ListeningLessonCard()
            LESSON_SPEAKING -> SpeakingLessonCard()
            LESSON_WRITING -> WritingLessonCardFragment()
            REVIEW -> ReviewLessonCard()
            CHECKUP_TEST -> CardCheckUpTestFragment()
            VOCABULARY_TRAINING -> VocabularyPracticeCard()
            GRAMMAR_TRAINING -> GrammarPracticeCardFragment()
            SPEAKING_TRAINING -> SpeakingPracticeCard()
            LISTENING_TRAINING -> ListeningPracticeCard()
            else -> throw IllegalArgumentException("Illegal pack type: ${pack.type}")
        }

        // The pack travels in the arguments so it survives recreation. Cards read it back with
        // ObveRioInfo.fromBundle.
        Bundle().also {
            ObveRioInfo.putInBundle(it, pack)
            fragment.arguments = it
        }

        return fragment
    }

    /**
     * Two packs with equal hash codes share an id, and a pack whose hash code changes gets a new
     * id, so its page is recreated.
     */
    override fun getItemId(position: Int): Long = if (packs.isEmpty()) 0 else packs[position].hashCode().toLong()

    /**
     * The view type is the enum ordinal, so reordering ObveRioType changes these values.
     */
    override fun getItemViewType(position: Int): Int = if (packs.isEmpty()) 0 else packs[position].type.ordinal

    override fun getItemCount(): Int = packs.size

}
