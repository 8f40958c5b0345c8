/*
 * Starts LessonActivity with a signed-in user and the splash flag set, giving it only a
 * lesson_type extra of LessonType.Topic. It waits until the activity is finishing and then looks
 * among Crashlytics' recorded exceptions for an IllegalArgumentException with the message "no
 * launch params".
 */
package app.lesson.coroutines

import android.content.Intent
import app.config.AppFlags
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.TestUsers
import testing.until

/** A lesson started with a lesson type the lesson screen doesn't launch is reported as a non-fatal and closes. */
@RunWith(RobolectricTestRunner::class)
class LaunchParamsCoroutineTest {
    /**
     * AppFlags.firstFlag is static, so it is put back to false after the test for the tests that
     * follow.
     */
    @After
    fun leaveTheSplashsFlag() { AppFlags.firstFlag = false }

    @Test
    fun aLessonTypeWithoutLaunchParamsIsReportedAndCloses() {
        TestUsers.signIn()
        AppFlags.firstFlag = true // the splash has run
        val reports = FirebaseCrashlytics.getInstance().recordedExceptions
        // Cleared so that an exception recorded before this launch cannot satisfy the assertion
        // below.
        reports.clear()
        val intent = Intent(RuntimeEnvironment.getApplication(), LessonActivity::class.java).putExtra("lesson_type", LessonType.Topic)
        val activity = Robolectric.buildActivity(LessonActivity::class.java, intent).setup().get()

        until("the lesson screen closes") { activity.isFinishing }
        assertTrue(reports.any { it is IllegalArgumentException && it.message == "no launch params" })
    }
}
