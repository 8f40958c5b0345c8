/*
 * Builds LessonActivity and checks two of its view models.
 * AdViewModel.shouldShowInterstitialTaskDone must be true for a non-subscriber while
 * show_interstitial_task_done_ad is on, and false once the user subscribes. problemAdVm must set
 * isRetryExercise without any call from the test. In lessonAds the remote value is set, activated
 * and saved into RemoteConfig before the activity is built.
 */
package com.jalnelia.mangolingo.viewmodels.ad

import app.config.AppFlags
import android.content.Intent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import com.jalnelia.mangolingo.prefs.RemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.TestUsers
import testing.until

/** The lesson-end interstitial follows its remote switch and skips subscribers. */
@RunWith(RobolectricTestRunner::class)
class AdViewModelTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun lessonAds(): AdViewModel {
        // The remote value must be active before saveConfig copies it, so the order of these three
        // steps matters.
        FirebaseRemoteConfig.getInstance().serverValues["show_interstitial_task_done_ad"] = "true"
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        RemoteConfig(context).saveConfig()
        return lesson().adViewModel.value
    }

    private fun lesson(): LessonActivity {
        AppFlags.firstFlag = true // the splash has run in this process
        // A normal UseInSentences lesson with id 1; only create() is run, so the activity is not
        // started or resumed.
        return Robolectric.buildActivity(LessonActivity::class.java, Intent(context, LessonActivity::class.java).putExtra("lesson_type", LessonType.Normal.UseInSentences).putExtra("lesson_id", 1)).create().get()
    }

    @Test
    fun aNonSubscriberGetsTheTaskDoneInterstitialWhileItsSwitchIsOn() {
        TestUsers.signIn()
        assertTrue(runBlocking { lessonAds().shouldShowInterstitialTaskDone() })
    }

    @Test
    fun aSubscriberGetsNoInterstitial() {
        val user = TestUsers.signIn()
        // Subscribes before lessonAds builds the activity, so the model sees a subscribed user.
        TestUsers.subscribe(user)
        assertFalse(runBlocking { lessonAds().shouldShowInterstitialTaskDone() })
    }

    // The lesson's retry-exercise check, started as its view model is made, sets its state
    @Test
    fun theRetryExerciseCheckSetsItsState() {
        TestUsers.signIn()
        val problemAds = lesson().problemAdVm
        // Passes on any non-null value; the test checks that the state is set, not which value it
        // holds.
        until("the retry-exercise state") { problemAds.isRetryExercise.value != null }
    }
}
