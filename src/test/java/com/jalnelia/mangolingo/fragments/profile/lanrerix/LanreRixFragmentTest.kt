package com.jalnelia.mangolingo.fragments.profile.lanrerix

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.fragments.profile.ProfileMainFragment
import com.jalnelia.mangolingo.rest.allApiService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.MainScreen
import testing.TestUsers
import testing.until
import testing.allFragments

/** F8: the wrong-answer note lists the problems last answered wrong, and a row retries its problem as a lesson. */
@RunWith(RobolectricTestRunner::class)
class LanreRixFragmentTest {
    @get:Rule val main = MainScreen()

    @Test
    fun wrongAnswersAreListedAndRetriedAsALesson() {
        val user = TestUsers.signIn()
        runBlocking { // the lesson's grading: four wrong, one right
            for (id in listOf(1002, 1009, 1014, 1015)) allApiService.submitProblemAnswer(id, user.sessionToken, user.id, false, 1)
            allApiService.submitProblemAnswer(1003, user.sessionToken, user.id, true, 1)
        }
        val activity = main.open(user = user)
        activity.binding.bottomNavigation.selectedItemId = R.id.nav_profile_item
        until("the profile menu") { allFragments(activity.supportFragmentManager).any { it is ProfileMainFragment && it.isResumed } }
        allFragments(activity.supportFragmentManager).first { it is ProfileMainFragment }.requireView().findViewById<View>(R.id.review_note).performClick()
        fun note() = allFragments(activity.supportFragmentManager).filterIsInstance<LanreRixFragment>().firstOrNull { it.isResumed }
        until("the note's rows") { note()?.adapter?.itemCount == 5 }
        val page = note()!!
        assertEquals(listOf(1002, 1009, 1014, 1015), page.adapter!!.items.mapNotNull { it.simpleProblem?.id }.sorted())

        page.binding.recycler.measure(0, 0); page.binding.recycler.layout(0, 0, 1000, 3000)
        page.binding.recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val lesson = shadowOf(activity).nextStartedActivity
        assertEquals(LessonActivity::class.java.name, lesson?.component?.className)
    }
}
