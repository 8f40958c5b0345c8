/*
 * Checks what happens after a round ends on the home study board. The tests cover the next-round
 * button's request to the server, the "Starting your Nth routine" sheet with its sound and count,
 * surviving a trip to the background, and the cases where the lesson failed or the server reports
 * not_finished. board opens the main screen, takes the study board from CardWelbeVelFragmentTest
 * and waits until the next routine is open. Each test then ends or empties the round through the
 * view model, waits for the two-child round layout and clicks its second child.
 */
package app.home.card

import android.view.View
import app.ui.CardWelbeVelFragment
import app.ui.CardWelbeVelFragmentTest
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.user_home_card.LessonIdStatusList
import com.jalnelia.mangolingo.fragments.home.HomeFragment
import com.jalnelia.mangolingo.fragments.home.StartNewRoundFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import testing.MainScreen
import testing.allFragments
import testing.until
import testing.waitFor

/** Once today's round is finished, the next round's button asks the server for a new round and shows "Starting routine N". */
@RunWith(RobolectricTestRunner::class)
class RequestNewRoundActionTest {
    @get:Rule val main = MainScreen()

    /** The study board of the home tab, with the next round open (no wait set). */
    private fun board(): CardWelbeVelFragment {
        val board = CardWelbeVelFragmentTest.studyBoard(main.open())
        // The board counts as usable only once childSheetShown reports that the next routine is
        // available.
        until("the next routine's availability") { board.childSheetShown }
        return board
    }

    @Test
    fun aFinishedRoundStartsTheNextRoutine() {
        val players = mutableListOf<ShadowMediaPlayer>()
        // Records every MediaPlayer created, so the test can later find the one playing
        // pad_glow_new.
        ShadowMediaPlayer.setCreateListener { _, player -> players.add(player) }
        val board = board()
        val model = board.homeCardViewModel
        val card = model.userHomeCard.value!!
        // The first lesson of round 1, kept to show that round 2 brings a different one.
        val lessonId = card.lessonIdStatusList.list.first().lessonId
        CardWelbeVelFragmentTest.finishRound(model)
        // Two children in the round layout mark the finished round's board; the second child is
        // the next round's button.
        until("the finished round's board") { board.binding.roundLayout.childCount == 2 }
        board.binding.roundLayout.getChildAt(1).performClick()

        val home = allFragments(board.requireActivity().supportFragmentManager).filterIsInstance<HomeFragment>().single()
        val starting = waitFor { allFragments(home.childFragmentManager).filterIsInstance<StartNewRoundFragment>().firstOrNull()?.takeIf { it.view != null } }
        // Round 2's sheet names it "2nd".
        assertEquals("Starting your 2nd routine", starting.binding.title.text.toString())
        waitFor { players.firstOrNull { it.sourceResId == R.raw.pad_glow_new } }
        // The home's loading view hides once the new round's request has finished.
        waitFor { home.binding.loadingView.takeIf { it.visibility == View.GONE } }
        until("the new round's lesson") { model.userHomeCard.value?.round == 2 }
        assertNotEquals(lessonId, model.userHomeCard.value!!.lessonIdStatusList.list.first().lessonId)
    }

    /** The app sent away while "Starting routine N" counts, then brought back: the count goes on to 100 %. */
    @Test
    fun theNewRoutinesCountGoesOnWhenTheAppReturns() {
        val board = board()
        CardWelbeVelFragmentTest.finishRound(board.homeCardViewModel)
        until("the finished round's board") { board.binding.roundLayout.childCount == 2 }
        board.binding.roundLayout.getChildAt(1).performClick()

        val home = allFragments(board.requireActivity().supportFragmentManager).filterIsInstance<HomeFragment>().single()
        val starting = waitFor { allFragments(home.childFragmentManager).filterIsInstance<StartNewRoundFragment>().firstOrNull()?.takeIf { it.view != null } }
        main.controller.pause().stop()
        // The app is sent to the background and brought back while the count is still running.
        main.controller.start().resume()
        // The expected text is built from the same string resource, with 100 filled in.
        val done = starting.getString(R.string.start_new_routine_progress, 100)
        waitFor { starting.takeIf { it.view != null && it.binding.progressMessage.text.toString() == done } }
    }

    /** A lesson not passed (its problems left unanswered, sent as skipped) ends the round too: the next routine starts. */
    @Test
    fun aRoundWhoseLessonFailedStartsTheNextRoutine() {
        val board = board()
        val model = board.homeCardViewModel
        // Ending the lesson without answering still finishes the round.
        runBlocking { model.requestFinishLesson() }
        until("the finished round's board") { board.binding.roundLayout.childCount == 2 }
        board.binding.roundLayout.getChildAt(1).performClick()
        until("the next round") { model.userHomeCard.value?.round == 2 }
    }

    /** The server answers not_finished (the lesson end failed there, yet the card was emptied): the round stays. */
    @Test
    fun aRoundTheServerCallsUnfinishedStays() {
        val board = board()
        val model = board.homeCardViewModel
        val card = model.userHomeCard.value!!
        // Moves the lesson statuses into the cache and empties the list, so the round looks
        // finished locally while the server still calls it unfinished.
        runBlocking { model.cardPackRepository.saveCard(card.copy(lessonIdStatusCache = card.lessonIdStatusList, lessonIdStatusList = LessonIdStatusList(listOf()))) }
        val states = mutableListOf<CardCompletionState?>()
        // observeForever records every loading state, with no lifecycle needed.
        model.loadingState.observeForever { states.add(it) }
        until("the finished round's board") { board.binding.roundLayout.childCount == 2 }
        board.binding.roundLayout.getChildAt(1).performClick()
        until("the round check") {
            // States before the first LOADING_WITH_ANIMATION are ignored. The check is over once
            // any state other than the two loading ones follows it.
            states.dropWhile { it != CardCompletionState.LOADING_WITH_ANIMATION }
                .any { it != CardCompletionState.LOADING_WITH_ANIMATION && it != CardCompletionState.LOADING }
        }
        // The server still reports round 1, so the round has not moved on.
        assertEquals(1, runBlocking { model.fetchCurrentRound() })
    }
}
