package com.jalnelia.mangolingo.activities.lesson

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import app.config.AppFlags
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.lesson.result.LessonResultFragment
import com.jalnelia.mangolingo.rest.LessonApi
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.TestUsers
import testing.allFragments
import testing.until

/** E15: the last problem of a lesson part sends the lesson's finish to the server and shows the results. */
@RunWith(RobolectricTestRunner::class)
class LessonEndTest {

    @After
    fun reset() {
        AppFlags.firstFlag = false
    }

    @Test
    fun theLastProblemSendsTheLessonFinishAndShowsTheResults() {
        val user = TestUsers.signIn()
        AppFlags.firstFlag = true // the splash has run
        val activity = Robolectric.buildActivity(
            LessonActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), LessonActivity::class.java)
                .putExtra("lesson_type", LessonType.Normal.UseInSentences)
                .putExtra("lesson_id", 3),
        ).setup().get()
        val container = { (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager }
        // Lesson 3's part has two problems (C1, D2): both skipped.
        for (i in 1..2) {
            until("problem $i") { activity.isPlayingProblems && activity.binding.topBoard.skipButton.isShown && activity.problemVm.problemIndex == i - 1 }
            activity.binding.topBoard.skipButton.performClick()
        }

        until("results") { allFragments(container()).any { it is LessonResultFragment } }
        // The server stand-in keeps a history entry for each lesson whose finish it received.
        val history = runBlocking { LessonApi.getLessonHistory(user, 0, "en") }.first
        assertEquals(listOf(3), history.map { it.lessonId })
    }
}
