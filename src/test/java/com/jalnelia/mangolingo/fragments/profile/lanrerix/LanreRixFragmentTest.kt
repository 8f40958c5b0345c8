/*
 * Exercises the wrong-answer note opened from the profile menu. openNote seeds the server through
 * allApiService with answers for five problems, opens the main screen, selects the profile tab,
 * taps the review-note entry and waits until the note's adapter holds five rows. Each test then
 * works on that resumed LanreRixFragment. The tests check the listed problem ids, a retry that
 * runs as a LessonActivity and returns its result, and the retry intent surviving a parcel round
 * trip. They also check the bookmark event reaching three analytics sinks, and the rewarded-ad
 * cover driven by remote config.
 */
package com.jalnelia.mangolingo.fragments.profile.lanrerix

import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.data.entity.user.problem.SimpleProblemInfo
import com.jalnelia.mangolingo.data.entity.user.problem.UserProblemInfo
import com.jalnelia.mangolingo.fragments.profile.ProfileMainFragment
import com.jalnelia.mangolingo.rest.allApiService
import com.jalnelia.mangolingo.rest.UserProblemApi
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import testing.await
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import analytics2.Analytics
import com.facebook.appevents.AppEventsLogger
import com.flurry.android.FlurryAgent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalnelia.mangolingo.fragments.ad.WatchAdMessageFragment
import com.jalnelia.mangolingo.prefs.RemoteConfig
import org.robolectric.RuntimeEnvironment
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.MainScreen
import testing.TestUsers
import testing.until
import testing.allFragments
import lanrerix.WrongAnswerLessonContract

/** The wrong-answer note lists the problems last answered wrong, and a row retries its problem as a lesson. */
@RunWith(RobolectricTestRunner::class)
class LanreRixFragmentTest {
    @get:Rule val main = MainScreen()

    /** The note opened from the profile menu, with four problems answered wrong and one right. */
    private fun openNote(): Pair<com.jalnelia.mangolingo.activities.main.MainActivity, LanreRixFragment> {
        val user = TestUsers.signIn()
        // Answers go in before the activity opens, so the note's first load already reflects them;
        // problem 1003, answered right, is not listed.
        runBlocking { // the lesson's grading: four wrong, one right
            for (id in listOf(1002, 1009, 1014, 1015)) allApiService.submitProblemAnswer(id, user.sessionToken, user.id, false, 1)
            allApiService.submitProblemAnswer(1003, user.sessionToken, user.id, true, 1)
        }
        val activity = main.open(user = user)
        activity.binding.bottomNavigation.selectedItemId = R.id.nav_profile_item
        until("the profile menu") { allFragments(activity.supportFragmentManager).any { it is ProfileMainFragment && it.isResumed } }
        allFragments(activity.supportFragmentManager).first { it is ProfileMainFragment }.requireView().findViewById<View>(R.id.review_note).performClick()
        // Five adapter rows: the four wrong problems plus one leading row, since items[0] is shown
        // at adapter position 1 in these tests.
        until("the note's rows") { note(activity)?.adapter?.itemCount == 5 }
        return activity to note(activity)!!
    }

    /**
     * Returns the resumed note, or null while it is not yet shown, so callers can poll it.
     */
    private fun note(activity: com.jalnelia.mangolingo.activities.main.MainActivity) =
        allFragments(activity.supportFragmentManager).filterIsInstance<LanreRixFragment>().firstOrNull { it.isResumed }

    @Test
    fun wrongAnswersAreListedAndRetriedAsALesson() {
        val (activity, page) = openNote()
        // Sorted because only the set of ids is asserted, not the list order.
        assertEquals(listOf(1002, 1009, 1014, 1015), page.adapter!!.items.mapNotNull { it.simpleProblem?.id }.sorted())

        // Measuring and laying out the RecyclerView creates its view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        page.binding.recycler.measure(0, 0); page.binding.recycler.layout(0, 0, 1000, 3000)
        // Position 1 is the first problem row, which shows items[0].
        page.binding.recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val lesson = shadowOf(activity).nextStartedActivity
        assertEquals(LessonActivity::class.java.name, lesson?.component?.className)
    }

    /** A row's retry asks its problem; the answer reaches the server's user problem, the run ends back on the note, and one answered right leaves it. */
    @Test
    fun aRetriedRowIsAskedAndItsRightAnswerLeavesTheNote() {
        val (activity, page) = openNote()
        page.binding.recycler.measure(0, 0); page.binding.recycler.layout(0, 0, 1000, 3000)
        // indexOfFirst gives the item index of problem 1002, and +1 turns it into an adapter
        // position; for example, item index 0 becomes row 1.
        val row = page.adapter!!.items.indexOfFirst { it.simpleProblem?.id == 1002 } + 1 // B1, a choice of the meaning
        page.binding.recycler.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // The row launches its lesson for a result, so the request is read from the for-result
        // queue, which keeps its intent for the reply.
        val started = shadowOf(activity).nextStartedActivityForResult
        // Robolectric records a started activity without running it, so the lesson is built from
        // the recorded intent and set up here.
        val lesson = Robolectric.buildActivity(LessonActivity::class.java, started.intent).setup().get()
        // The block yields the choice box only once it holds four choices, and that box is what
        // await returns.
        val box = await("the problem's choices") { allFragments(lesson.supportFragmentManager).firstNotNullOfOrNull { it.view?.findViewById<ViewGroup>(R.id.choiceBox) }?.takeIf { it.childCount == 4 } }
        (0 until box.childCount).map { box.getChildAt(it) as ViewGroup }.first { (it.getChildAt(0) as TextView).text == "walk" }.performClick()
        await("the popup") { lesson.problemPopup?.takeIf { it.isShowing } }.contentView.findViewById<View>(R.id.button_continue).performClick()
        // The run is over once LessonActivity is finishing; its result code and result intent are
        // read after that.
        until("the run's end leaves for the note") { lesson.isFinishing } // no result page: Continue on the last problem ends the run
        // The lesson's result is handed back to the main activity here, in the way the system
        // would deliver it after the lesson closes.
        shadowOf(activity).receiveResult(started.intent, shadowOf(lesson).resultCode, shadowOf(lesson).resultIntent)
        // Only problem 1002 was retried and answered right, so it alone leaves the note; the other
        // three stay.
        until("the note without it") { note(activity)?.adapter?.items?.mapNotNull { it.simpleProblem?.id }?.sorted() == listOf(1009, 1014, 1015) }
        // The server keeps both answers to problem 1002 in order: the seeded wrong one, then the
        // retry's right one.
        assertEquals(listOf(false, true), runBlocking { UserProblemApi.getUserProblemList(main.user) }.first { it.simpleProblem?.id == 1002 }.answerList)
    }

    /** A row's retry intent crosses a parcel, as between processes, for a problem whose answer list is not set. */
    @Test
    fun aRetryOfAProblemWithoutAnswerListCrossesAParcel() {
        // The UserProblemInfo is built without an answerList, and its SimpleProblemInfo has null
        // problem and answer data.
        val intent = WrongAnswerLessonContract().createIntent(RuntimeEnvironment.getApplication(),
            UserProblemInfo(wrongCount = 1, simpleProblem = SimpleProblemInfo(id = 1002, type = "B1", problemData = null, answerData = null)))
        val parcel = Parcel.obtain()
        intent.writeToParcel(parcel, 0)
        // Rewinding to position 0 makes the read start at the first byte that was written.
        parcel.setDataPosition(0)
        // The extras class loader lets the UserProblemInfo parcelables be rebuilt when the extras
        // are read.
        val read = Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(UserProblemInfo::class.java.classLoader) }
        // The Intent has already been read out, so the parcel is recycled before the assertion.
        parcel.recycle()
        assertEquals(listOf(1002), read.getParcelableArrayListExtra<UserProblemInfo>("user_problem")!!.map { it.simpleProblem?.id })
    }

    /** A row's bookmark sends its event, with the row's problem type, to Firebase, Flurry and Facebook. */
    @Test
    fun aRowsBookmarkEventReachesEveryAnalyticsSink() {
        val (_, page) = openNote()
        // All three sinks are cleared after openNote, so only the events from the bookmark tap are
        // compared.
        Analytics.firebaseAnalytics.events.clear(); FlurryAgent.events.clear(); AppEventsLogger.events.clear()
        page.binding.recycler.measure(0, 0); page.binding.recycler.layout(0, 0, 1000, 3000)
        // This is the bookmark button of the row at position 1, which shows items[0].
        page.binding.recycler.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.bookmark).performClick()
        until("the bookmark's event") { Analytics.firebaseAnalytics.events.any { it.name == "click_save_card" } }
        // The type of items[0] is the value each sink should carry as problem_type.
        val type = page.adapter!!.items[0].simpleProblem!!.type!!
        assertEquals(listOf(type), FlurryAgent.events.filter { it.key == "click_save_card" }.map { it.value["problem_type"] })
        assertEquals(listOf(type), AppEventsLogger.events.filter { it.name == "click_save_card" }.map { it.params.getString("problem_type") })
    }

    /** For a non-subscriber, while the config asks for it, the note stays behind the watch-ad cover until a rewarded ad is watched. */
    @Test
    fun aNonSubscribersNoteOpensAfterARewardedAd() {
        // The flag is set, activated and saved before openNote opens the activity.
        FirebaseRemoteConfig.getInstance().serverValues["show_reward_study_note_ad"] = "true"
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        RemoteConfig(RuntimeEnvironment.getApplication()).saveConfig()
        // The finally block resets the flag even when an assertion fails, so other tests do not
        // inherit the cover.
        try {
            val (_, page) = openNote()
            until("the lock") { page.binding.adLockCover.visibility == View.VISIBLE }
            assertTrue(Analytics.firebaseAnalytics.events.any { it.name == "popup_ad_reward_lanrerix" })
            // The watch-ad message is the note's only child fragment of that type; its button
            // plays the ad.
            page.childFragmentManager.fragments.filterIsInstance<WatchAdMessageFragment>().single()
                .requireView().findViewById<View>(R.id.button_show_ad).performClick()
            until("the reward") { page.binding.adLockCover.visibility == View.GONE }
            assertEquals(View.GONE, page.binding.messageContainerWatchAd.visibility)
        } finally {
            FirebaseRemoteConfig.getInstance().serverValues.remove("show_reward_study_note_ad")
            FirebaseRemoteConfig.getInstance().fetchAndActivate()
        }
    }
}
