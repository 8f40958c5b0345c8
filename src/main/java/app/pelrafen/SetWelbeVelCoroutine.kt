/*
 * Rebuilds the list content for one date. It clears contentLayout and shows the first item that is
 * not a lesson type. If that item is a checkup test, its patterns are expanded into a section of
 * tappable rows whose icons either animate or show the stored state. It then launches the
 * not-yet-member coroutine on the full list. It plays a sound when only items other than lessons
 * and checkup tests were checked on that date, and signals the parent fragment when anything was
 * checked.
 */
package app.pelrafen

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import app.binding.PatternItemBinding
import app.ui.click.ClickRouter
import app.ui.effects.playSoundCoroutine
import app.util.dpToPx
import app.util.parseBoldMarkup
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.db.WelbeVelData
import com.jalnelia.mangolingo.db.WelbeVelType
import com.jalnelia.mangolingo.fragments.home.welbevel.WelbeVelListFragment
import com.jalnelia.mangolingo.repositories.welbevel.CompleteCheckupTestData
import com.jalnelia.mangolingo.repositories.welbevel.CompleteLessonPartData
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Date
import java.util.Locale

suspend fun setWelbeVelCoroutine(
    fragment: WelbeVelListFragment,
    dataList: List<WelbeVelData>?,
    date: Date
) {
    // This runs before the empty-data return, so the scroll lock applies even when nothing is
    // rendered.
    if (fragment.viewModel.isCurrentRoundFinished()) {
        fragment.binding.scrollView.scrollable = false
    }

    // On null or empty data the previous views are left untouched, because the return comes before
    // removeAllViews.
    if (dataList.isNullOrEmpty()) return
    fragment.binding.contentLayout.removeAllViews()
    val mutableList = ArrayList(dataList)
    val completeDataInternal = fragment.viewModel.findCompleteDataInternal()

    // Only one item is rendered directly. For [CompleteLesson, CompleteCheckupTest, X], with X not
    // in completeLessonTypes, it picks the CompleteCheckupTest entry.
    val first = mutableList.filter { item ->
        item.type != WelbeVelType.CompleteLesson && !fragment.completeLessonTypes.contains(item.type)
    }.firstOrNull()

    if (first != null) {
        val itemView = fragment.createItemView(first, date, null)
        fragment.binding.contentLayout.addView(itemView)

        if (first.type == WelbeVelType.CompleteCheckupTest) {
            // If parsing yields null or no checkUpTestInfo, no section is built and only the item
            // view stays.
            gson.fromJson(
                first.data,
                CompleteCheckupTestData::class.java
            )?.checkUpTestInfo?.let {
                val linearLayout = fragment.createSectionLayout(dpToPx(fragment.resources, 12))
                val foreground =
                    fragment.dark10Color
                val patterns = it.patterns
                // A null or empty pattern list gives no rows, but the empty section layout is
                // still added below.
                val patternBindings: List<PatternItemBinding> = if (patterns.isNullOrEmpty()) {
                    emptyList()
                } else {
                    patterns.map { pattern ->
                        val itemBinding = PatternItemBinding.inflate(
                            fragment.layoutInflater,
                            fragment.binding.contentLayout,
                            false
                        )
                        val root = itemBinding.root
                        // Every row is tagged with the parent item, not the pattern, so the click
                        // router sees the same data for each row.
                        root.tag = first
                        root.setOnClickListener(ClickRouter(fragment, 5))
                        root.setOnTouchListener(HighlightTouchListener(foreground))

                        // A locked review part never shows the checked icon
                        val unlocked = if (first.type == WelbeVelType.CompleteLessonReviewPart) {
                            gson.fromJson(
                                first.data,
                                CompleteLessonPartData::class.java
                            )?.locked != true
                        } else {
                            true
                        }

                        // When the item was checked on this date, every row animates from
                        // dark10Color. Otherwise the icon is picked by priority: checked and
                        // unlocked first, then in progress, else unchecked.
                        if (fragment.isCheckedOn(first, date)) {
                            fragment.lifecycleScope.launch {
                                checkUpTestCompleteCheckboxAnimationCoroutine(fragment, itemBinding, foreground)
                            }
                        } else {
                            itemBinding.stateIcon.setImageResource(
                                if (first.checked && unlocked) R.drawable.ic_study_checked_square
                                else if (first.inProgress) R.drawable.ic_study_in_progress_mono_square
                                else R.drawable.ic_study_checked_not_square
                            )
                        }

                        // Upper-casing with Locale.US keeps the id independent of the device
                        // locale.
                        val patternId = fragment.getString(R.string.pattern_id, pattern.id).uppercase(Locale.US)
                        val displayText = parseBoldMarkup(pattern.displayString.toString())
                        itemBinding.pattern.text = patternId
                        itemBinding.content.text = displayText
                        itemBinding
                    }
                }

                // The first row gets only a bottom line, middle rows get both lines, and the last
                // row gets only a top line. With three rows that is bottom / top+bottom / top. A
                // single row matches index 0 and shows only a bottom line.
                patternBindings.forEachIndexed { index, itemBinding ->
                    if (index == 0) {
                        itemBinding.lineBottom.visibility = View.VISIBLE
                    } else if (index < patternBindings.size - 1) {
                        itemBinding.lineTop.visibility = View.VISIBLE
                        itemBinding.lineBottom.visibility = View.VISIBLE
                    } else if (index == patternBindings.size - 1) {
                        itemBinding.lineTop.visibility = View.VISIBLE
                    }
                    linearLayout.addView(itemBinding.root)
                }
                fragment.binding.contentLayout.addView(linearLayout)
            }

            fragment.registerLayoutListener(itemView)
        }
    }

    // Launched on the fragment's lifecycleScope, so it runs apart from the rest of this function
    // and stops with the fragment's lifecycle.
    fragment.lifecycleScope.launch {
        notYetMemberCoroutine(mutableList, fragment, date, completeDataInternal)
    }

    // All three flags are per date. A checked lesson plus a checked other item makes
    // isLessonChecked true, so no sound plays even though isOther is true.
    val isLessonChecked = mutableList.any { it.type == WelbeVelType.CompleteLesson && fragment.isCheckedOn(it, date) }
    val isCheckupChecked = mutableList.any { it.type == WelbeVelType.CompleteCheckupTest && fragment.isCheckedOn(it, date) }
    val isOther = mutableList.any { fragment.isCheckedOn(it, date) }

    //체크인하면 음악 틀기
    if (!(isLessonChecked || isCheckupChecked) && isOther)  {
        // The sound runs on the activity's scope, not the fragment's, and is skipped when the
        // fragment has no activity.
        fragment.activity?.let { activity ->
            activity.lifecycleScope.launch { activity.playSoundCoroutine(R.raw.music_vibelong_octave_hi) }
        }
    }

    // Notify the parent fragment that a study board item was checked
    val isChecked = mutableList.any { fragment.isCheckedOn(it, date) }
    if (isChecked) {
        // The Bundle is empty, so the key alone carries the signal; nothing is sent when there is
        // no parent fragment.
        fragment.parentFragment?.setFragmentResult("check_study_board_new", Bundle())
    }
}
