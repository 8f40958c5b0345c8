/*
 * Checks the study board's list inside the home tab: rows finds every view in the list tagged with
 * a WelbeVelData, and each test waits on those rows before acting. One test marks the warm-up part
 * checked through the view model's welbeVelRepository, then expects the row's state icon to switch
 * to the checked square. The other clicks the CompleteLesson row and compares the opened dialog's
 * pattern with the round's first lesson.
 */
package com.jalnelia.mangolingo.fragments.home.welbevel

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.review.patterndetail.ReviewPatternDetailDialog
import app.ui.CardWelbeVelFragmentTest
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.db.WelbeVelData
import com.jalnelia.mangolingo.db.WelbeVelType
import com.jalnelia.mangolingo.rest.WelbeVelApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.MainScreen
import testing.allFragments
import testing.until

/** The study board's list has a row per part of today's lesson; a finished part, saved as the lesson end saves it, checks its row and reaches study_board/save. */
@RunWith(RobolectricTestRunner::class)
class WelbeVelListFragmentTest {
    @get:Rule val main = MainScreen()

    /**
     * Depth-first over the whole tree; a tagged group counts as a row, and so does each tagged
     * view inside it.
     */
    private fun rows(v: View): List<View> =
        (if (v.tag is WelbeVelData) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { rows(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aFinishedPartChecksItsRow() {
        val board = CardWelbeVelFragmentTest.studyBoard(main.open())
        val list = allFragments(board.childFragmentManager).filterIsInstance<WelbeVelListFragment>().first()
        until("the part rows") { rows(list.binding.welbeVelList).any { (it.tag as WelbeVelData).type == WelbeVelType.CompleteLessonWarmUpPart } }

        val model = board.homeCardViewModel
        val round = model.currentRound.value!!
        // Loads the board of the round the view model holds now, so the sent entry belongs to the
        // same round the list shows.
        val warmUp = runBlocking { model.welbeVelRepository.loadBoard(round) }.first { it.type == WelbeVelType.CompleteLessonWarmUpPart }
        warmUp.checked = true
        runBlocking { model.welbeVelRepository.sendBoard(warmUp, main.user, round) }

        until("the checked row") {
            val row = rows(list.binding.welbeVelList).first { (it.tag as WelbeVelData).type == WelbeVelType.CompleteLessonWarmUpPart }
            val icon = row.findViewById<ImageView>(R.id.state_icon).drawable
            // The icon can be null before the row is bound; its shadow tells which resource it was
            // built from.
            icon != null && shadowOf(icon).createdFromResId == R.drawable.ic_study_checked_square
        }
        assertEquals(1, runBlocking { WelbeVelApi.check(main.user, 1) }) // today's board counts on the server
    }

    /** The lesson's pattern row opens the pattern's detail. */
    @Test
    fun thePatternRowOpensThePatternDetail() {
        val activity = main.open()
        val board = CardWelbeVelFragmentTest.studyBoard(activity)
        val list = allFragments(board.childFragmentManager).filterIsInstance<WelbeVelListFragment>().first()
        var row: View? = null
        // row is set inside the condition so the clicked view is the one found; firstOrNull keeps
        // the wait going until it appears.
        until("the pattern row") { row = rows(list.binding.welbeVelList).firstOrNull { (it.tag as WelbeVelData).type == WelbeVelType.CompleteLesson }; row != null }
        row!!.performClick()
        var detail: ReviewPatternDetailDialog? = null
        until("the pattern detail") { detail = activity.supportFragmentManager.fragments.filterIsInstance<ReviewPatternDetailDialog>().firstOrNull(); detail != null }
        // The dialog carries the pattern as a parcelable argument under pattern_info.
        val pattern = detail!!.requireArguments().getParcelable<PatternInfo>("pattern_info")!!
        assertEquals(board.homeCardViewModel.userHomeCard.value!!.lessonIdStatusList.list.first().patternId, pattern.id)
    }
}
