/*
 * Builds a spelling exercise from the selected pattern example: one word is picked from the parsed
 * sentence, stored as hintText and split into one SpellingProblemState per character in the view
 * model's wordChoices. onAnswerSelected fills the first empty entry and onConfirm clears the last
 * filled letter, each by assigning a whole new list, so every change reaches clickObserver. The
 * view model fetched in onCreate advances the lesson on next, and a PatternTooltipBarFragment is
 * added when pattern info is supplied.
 */
package app.lesson.patternintro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.add
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.data.entity.lesson.SelectedPatternExampleInfo
import com.jalnelia.mangolingo.databinding.FragmentPatternIntroSpellingBinding
import com.jalnelia.mangolingo.fragments.lesson.lesson_start.PatternTooltipBarFragment
import com.jalnelia.mangolingo.viewmodels.lesson.intro.PatternIntroProblemViewModel
import com.jalnelia.mangolingo.viewmodels.log.quarorio.QuaroRioViewModel
import app.lesson.speaking.DescendingLengthComparator
import app.lesson.speaking.LongestFirstComparator
import app.lesson.speaking.PatternIntroViewModel
import app.observers.LiveDataObserver
import app.observers.ObserverDispatcher2
import app.popup.PopupButtonCallback
import app.popup.getActivityViewModel
import app.popup2.PatternIntroScorePopup
import app.popup2.PopupActionListener
import app.util.LanguageCode
import binding.autoCleared
import kotlinx.coroutines.launch
import spelling.SpellingProblemState
import java.util.ArrayList
import java.util.Locale

class PatternIntroSpellingFragment : HiltPatternIntroSpellingFragmentBase(), PopupActionListener,
    PopupButtonCallback {
    var binding: FragmentPatternIntroSpellingBinding by autoCleared()
    private val introViewModel: PatternIntroProblemViewModel by viewModels()
    val noticeViewModel: QuaroRioViewModel by viewModels()
    private var lifecycleHelper: PatternIntroViewModel? = null
    var pendingFragment: ControllableTextPlayerFragment? = null
    @JvmField var tooltip: PatternIntroScorePopup? = null




    /**
     * Dismisses the score popup, if any, before advancing the lesson.
     */
    override fun next() {
        tooltip?.dismiss()
        lifecycleHelper?.goNext()
    }

    private val clickObserver = LiveDataObserver(this, 8)

    // Clears the last letter the user has filled in.
    override fun onConfirm() {
        val viewModel = introViewModel
        val list = viewModel.wordChoices.value ?: return
        // Only slot letters count, so pre-filled characters are never cleared: for "don't" with d,
        // o and n typed, the apostrophe at index 3 is skipped and n at index 2 is cleared.
        val blankIndex = list.indexOfLast {
            !it.userSpelling.isNullOrBlank() && isSlotLetter(it.correctSpelling)
        }
        // indexOfLast gives -1 when nothing has been typed, and then the unchanged list is
        // assigned back.
        val newList = if (blankIndex in 0 until list.size) {
            list.mapIndexed { i, state ->
                if (i == blankIndex) state.copy(userSpelling = null, isCorrect = null) else state
            }
        } else {
            list
        }
        viewModel.wordChoices.value = newList
    }

    // Puts the typed spelling into the first empty letter.
    override fun onAnswerSelected(spelling: String) {
        val viewModel = introViewModel
        val list = viewModel.wordChoices.value ?: return
        // Pre-filled entries already hold their character, so this finds the first empty slot; it
        // gives -1 once every slot is filled, leaving the list unchanged.
        val blankIndex = list.indexOfFirst { it.userSpelling.isNullOrBlank() }
        val newList = if (blankIndex >= 0 && list.size > blankIndex) {
            list.mapIndexed { i, state ->
                if (i == blankIndex) {
                    // Exact comparison against the lowercased correct spelling, so typing "A" for
                    // "a" is marked wrong.
                    val result = state.correctSpelling == spelling
                    state.copy(userSpelling = spelling, isCorrect = result)
                } else {
                    state
                }
            }
        } else {
            list
        }
        viewModel.wordChoices.value = newList
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleHelper = getActivityViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPatternIntroSpellingBinding.inflate(inflater)
        val b = binding
        // True for any language but English; a missing language code returns the bare view with
        // nothing observed or filled in.
        val languageCode = LanguageCode.fromCode(arguments?.getString("key_lang_code") ?: return b.root) != LanguageCode.EN
        val example = selectedExample ?: return b.root

        b.captionTranslated.apply {
            isVisible = languageCode
            if (languageCode) text = example.patternExampleInfo?.translatedPatternExample?.text
        }

        // Registered before the first list is assigned below; with viewLifecycleOwner the observer
        // gets the latest list once the view is started.
        introViewModel.wordChoices.observe(viewLifecycleOwner, clickObserver)

        val viewModel = introViewModel
        val markdown = example.markdown ?: ""
        var word = ""
        val wordList = viewModel.problemParser.parse(markdown).wordList()
        if (wordList != null) {
            // Picks the word to spell from the two halves of the sentence.
            val list = wordList.map { it.asString }
            // Front takes the first half rounded down and back takes the rest, so back is never
            // shorter than front.
            val front = ArrayList<String>()
            val back = ArrayList<String>()
            (0 until list.size / 2).forEach { front.add(list[it]) }
            (list.size / 2 until list.size).forEach { back.add(list[it]) }
            if (front.size > 1) {
                // The sentence's first word is excluded; reversing before the stable sort keeps
                // later words ahead when the comparator ranks two words equal.
                front.removeFirst()
                front.reverse()
                front.sortWith(DescendingLengthComparator())
            }
            if (back.size > 1) {
                // The sentence's last word is excluded from back.
                back.removeLast()
                back.sortWith(LongestFirstComparator())
            }
            word = if (front.isEmpty()) back.firstOrNull() ?: "" else if (front.first().length < back.first().length) back.first() else front.first()
        }
        viewModel.hintText.value = word
        // Letters that are answer slots start empty, the others are shown filled in.
        viewModel.wordChoices.value = word.mapIndexed { index, char ->
            val letter = char.toString().lowercase(Locale.ROOT)
            // Indices are positions in the chosen word; "Don't" gives empty slots for d, o, n and
            // t and a correct, pre-filled apostrophe.
            if (isSlotLetter(letter)) {
                SpellingProblemState(index, letter, null, null)
            } else {
                SpellingProblemState(index, letter, letter, true)
            }
        }

        // Runs in the fragment's lifecycleScope, which is cancelled when the fragment is
        // destroyed, not when its view is.
        lifecycleScope.launch {
            setTextPlayer()
        }

        introViewModel.hintText.observe(viewLifecycleOwner, ObserverDispatcher2(this, 10))

        val themeColor = themeColor

        b.cardBackground.clipToOutline = true

        val info = arguments?.getParcelable<PatternInfo>("pattern_info")
        // The tooltip bar is added only when pattern info is supplied, and it gets the same theme
        // color as this screen.
        if (info != null) {
            val bundle = bundleOf(
                "pattern_info" to info,
                "key_theme_color" to themeColor
            )
            childFragmentManager.commit {
                add<PatternTooltipBarFragment>(R.id.pattern_tooltip_bar, args = bundle)
            }
        }
        return b.root
    }

    /**
     * Read from the arguments on each access; the color resource is the fallback when either the
     * arguments or the key are missing.
     */
    val themeColor: Int
        get() {
            val fallback = resources.getColor(R.color.pattern_intro_theme_0_main, null)
            return arguments?.getInt("key_theme_color", fallback) ?: fallback
        }

    val selectedExample: SelectedPatternExampleInfo?
        get() = arguments?.getParcelable("key_video_pattern_example")

    companion object {}

    /**
     * Calls pendingFragment's onDestroy directly and drops the reference before this fragment's
     * own teardown.
     */
    override fun onDestroy() {
        pendingFragment?.onDestroy()
        pendingFragment = null
        super.onDestroy()
    }

    override fun onBookmarkChanged(bookmarked: Boolean) {}

    override fun onContinue() {}

    override fun onRetry2() {}
}

// The letters the learner types: letters of the alphabet; others (an apostrophe, a hyphen) are shown filled in.
private fun isSlotLetter(letter: String) = letter.isNotEmpty() && letter.all { it.isLetter() }
