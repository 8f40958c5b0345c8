/*
 * Builds the top of the welbeVel board inside the fragment's binding containers.
 * AddLessonWelbeVelItems finds the CompleteLesson item and collects the same-round items whose
 * types are in fragment.completeLessonTypes into one section. It puts that item's view above the
 * section and gives it a click handler that parses the item's JSON data and observes pattern info.
 * notYetMemberCoroutine clears both containers first, so repeated calls don't stack views, then
 * runs that step and fills itemContainer with the remaining items.
 */
package app.pelrafen

import android.graphics.Color
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.lesson.coroutines.ObserverDispatcher
import app.listener.ClickDispatcher
import com.jalnelia.mangolingo.data.entity.LearningResult
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.db.WelbeVelData
import com.jalnelia.mangolingo.db.WelbeVelType
import com.jalnelia.mangolingo.fragments.home.welbevel.WelbeVelListFragment
import com.jalnelia.mangolingo.repositories.welbevel.CompleteLessonData
import java.util.Date
import app.util.debounce

private class AddLessonWelbeVelItems(
    val welbeVelItems: List<WelbeVelData>,
    val fragment: WelbeVelListFragment,
    val date: Date,
    val result: LearningResult?
) {
    fun add() {
        // find keeps only the first CompleteLesson item, so any later one is ignored.
        val completeLessonItem = welbeVelItems.find { it.type == WelbeVelType.CompleteLesson }
        // When there is no CompleteLesson item this filter matches nothing, and the section built
        // below is never attached.
        val otherItems = welbeVelItems.filter {
            completeLessonItem != null &&
                    completeLessonItem.round == it.round &&
                    it.type in fragment.completeLessonTypes
        }

        val sectionView = fragment.createSectionLayout(null)
        // These section rows get a null result; only the CompleteLesson view below receives
        // result.
        otherItems.forEach { sectionView.addView(fragment.createItemView(it, date, null)) }

        if (completeLessonItem != null) {
            // Inserted at index 0 first, so the insert at 0 further down pushes this section to
            // index 1, under the CompleteLesson view.
            fragment.binding.welbeVelList.addView(sectionView, 0)

            val completeLessonItemView = fragment.createItemView(completeLessonItem, date, result)
            val onClick = fragment.lifecycleScope.debounce<View> {
                // A parse failure and a null parse result both end the click with no action.
                val completeLessonData: CompleteLessonData = try {
                    gson.fromJson(
                        completeLessonItem.data,
                        CompleteLessonData::class.java
                    )
                } catch (e: Throwable) {
                    null
                } ?: return@debounce
                // A missing or malformed colorCode makes parseColor throw, which runCatching turns
                // into a null theme colour.
                val themeColorCode = kotlin.runCatching { Color.parseColor(completeLessonData.mainTheme?.colorCode) }.getOrNull()
                // Without a patternId there is nothing to look up, so the click does nothing.
                val patternId = completeLessonData.patternId ?: return@debounce

                // Observing with viewLifecycleOwner ties the observer to the fragment's view, not
                // the fragment itself.
                fragment.patternInfoViewModel.getPatternInfo(patternId).observe(
                    fragment.viewLifecycleOwner,
                    ObserverDispatcher(themeColorCode, fragment, 2)
                )
            }
            completeLessonItemView.setOnClickListener(ClickDispatcher(onClick, 2))

            fragment.binding.welbeVelList.addView(completeLessonItemView, 0)
            fragment.registerLayoutListener(completeLessonItemView)
        }
    }
}

/**
 * setWelbeVelCoroutine's second step, on each new board: the CompleteLesson item with its round's section at the top,
 * then one section with every other item that the header above did not draw.
 */
fun notYetMemberCoroutine(
    welbeVelItems: List<WelbeVelData>,
    fragment: WelbeVelListFragment,
    date: Date,
    result: LearningResult?
) {
    fragment.binding.welbeVelList.removeAllViews()
    fragment.binding.itemContainer.removeAllViews()
    AddLessonWelbeVelItems(welbeVelItems, fragment, date, result).add()
    // Matches by type alone, so completeLessonTypes items from any round are left out, not just
    // those of the header's round.
    val others = welbeVelItems.filter { it.type != WelbeVelType.CompleteLesson && it.type !in fragment.completeLessonTypes }
    // The first remaining item is dropped below, so fewer than two leaves nothing to show. For
    // example, 3 items give a section of 2.
    if (others.size < 2) return
    val section = fragment.createSectionLayout(null)
    // Unlike the header section's rows, these rows are created with result.
    others.drop(1).forEach { section.addView(fragment.createItemView(it, date, result)) }
    fragment.binding.itemContainer.addView(section)
}
