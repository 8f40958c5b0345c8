/*
 * Sets up the home card pager from a copy of the view model's card packs. It keeps or replaces the
 * pager adapter, hides the pager when there are no packs and registers the page-change callback
 * again. It then chooses a start page by matching the selected pack through isSameCardPack. The
 * first-visit check for the card notice type decides whether that page is used or whether the
 * pager jumps to page 1 and shows the notice.
 */
package app.home

import android.view.View
import app.quarorio.QuaroRioFragment
import app.quarorio.QuaroRioType
import app.ui.CardPackPagerAdapter
import com.jalnelia.mangolingo.fragments.home.HomeFragment
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType
import com.jalnelia.mangolingo.viewmodels.main.homecard.ObveRioInfo

suspend fun setupCardPackAdapter(fragment: HomeFragment) {
    val curNoticeType = QuaroRioType.TYPE_CARD
    val pager = fragment.binding.cardHolder
    pager.isUserInputEnabled = true

    fragment.cardPacks = fragment.homeCardViewModel.getCloneHomeCardPacks()
    // An existing card-pack adapter is kept while it shows these packs; rebuilt packs get a new one.
    if ((pager.adapter as? CardPackPagerAdapter)?.packs != fragment.cardPacks) {
        pager.adapter = CardPackPagerAdapter(
            fragment.cardPacks!!,
            fragment
        )
    }
    pager.visibility = if (fragment.cardPacks!!.isEmpty()) View.GONE else View.VISIBLE
    // Reset the callback's state before registering it on the pager
    fragment.pageChangeCallback.lastPosition = 0
    // Removing the callback before adding it keeps it from being registered twice when this setup
    // runs again.
    pager.unregisterOnPageChangeCallback(fragment.pageChangeCallback)
    pager.registerOnPageChangeCallback(fragment.pageChangeCallback)

    val selected = fragment.homeCardViewModel.selectedCardPack.value
    var currentItem = 0
    if (selected != null) {
        // indexOfFirst returns -1 when no pack matches, and takeIf turns that into page 0.
        currentItem = fragment.cardPacks!!
            .indexOfFirst { it.isSameCardPack(selected) }
            .takeIf { it >= 0 }
            ?: 0
    }

    // When this is not the first visit, a move happens only if packs exist and none is a
    // CHECKUP_TEST; otherwise this branch leaves the page unchanged.
    if (!fragment.quaroRioViewModel.value.isFirstVisit(curNoticeType)) {
        val cardPacks = fragment.cardPacks
        if (!cardPacks.isNullOrEmpty()) {
            val hasCheckUp = cardPacks.any { it.type == ObveRioType.CHECKUP_TEST }
            if (!hasCheckUp) {
                fragment.moveTo(1, false)
                QuaroRioFragment.show(fragment.activity, curNoticeType, null)
            }
        }
    } else {
        fragment.moveTo(currentItem, false)
    }

    // This depends only on currentItem, so the button shows when the selected pack sits past page
    // 0 in either branch.
    if (currentItem > 0) {
        fragment.binding.fab.show()
    }
}

/**
 * Packs must have the same type. LESSON packs compare "lesson_index" with defaults -1 and -2, so
 * two packs that both lack it never match. TOPIC and training packs ignore the other pack and
 * match while this pack's progress is under 100, with null counted as 0. Other types compare
 * subIndex.
 */
private fun ObveRioInfo.isSameCardPack(other: ObveRioInfo): Boolean {
    if (type != other.type) return false
    return when (type) {
        ObveRioType.LESSON -> {
            val index = extras?.getInt("lesson_index", -1) ?: -1
            val otherIndex = other.extras?.getInt("lesson_index", -2) ?: -2
            index == otherIndex
        }

        ObveRioType.TOPIC -> (progress ?: 0) < 100
        ObveRioType.VOCABULARY_TRAINING,
        ObveRioType.GRAMMAR_TRAINING,
        ObveRioType.SPEAKING_TRAINING,
        ObveRioType.LISTENING_TRAINING -> {
            (progress ?: 0) < 100
        }

        else -> subIndex == other.subIndex
    }
}
