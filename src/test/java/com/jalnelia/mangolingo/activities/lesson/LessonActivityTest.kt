/*
 * Robolectric tests drive LessonActivity, started with the intent extras its home card would pass,
 * after a test user signs in and AppFlags.firstFlag is set so the activity acts as if the splash
 * has run. Each test polls with await until view-model or view state settles, then checks one
 * behaviour: the first problem screen, the quit dialog, skipping, rebuilding a failed player, the
 * clip overlay's script and the exercise banner. The @After step clears the static remote-config
 * key, the forced banner error and the flag so they do not carry into later tests.
 */
package com.jalnelia.mangolingo.activities.lesson

import android.content.Intent
import android.os.Looper
import android.view.View
import analytics2.Analytics
import com.adxcorp.ads.BannerAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalnelia.mangolingo.prefs.RemoteConfig
import org.junit.After
import androidx.navigation.fragment.NavHostFragment
import app.config.AppFlags
import app.lesson3.LessonViewModel
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.problem.common.ProblemContainerFragment
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonState
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.TestUsers
import testing.await

/** A lesson part started as its home card starts it, and quitting it. */
@RunWith(RobolectricTestRunner::class)
class LessonActivityTest {

    /**
     * Builds the activity as a UseInSentences part of lesson [lessonId] and runs it through
     * setup(), so it is created, started and resumed before the test reads it.
     */
    private fun startLesson(lessonId: Int = 1) = Robolectric.buildActivity(
        LessonActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), LessonActivity::class.java)
            .putExtra("lesson_type", LessonType.Normal.UseInSentences)
            .putExtra("lesson_id", lessonId),
    ).setup()

    @Test
    fun aLessonPartLoadsFromTheServerAndShowsItsFirstProblemScreen() {
        TestUsers.signIn()
        AppFlags.firstFlag = true // the splash has run
        val activity = startLesson().get()

        // lessonVm is cast to LessonViewModel to reach lessonInfoLiveData; await keeps polling
        // until it holds a successful result, because getOrNull yields null on failure.
        val lesson = await("lesson") { (activity.lessonVm as LessonViewModel).lessonInfoLiveData.value?.getOrNull() }
        assertEquals(1, lesson.id)
        // The part's problems of lesson 1 (A1 1001, C3 1005) run, starting with the speed match.
        await("problems") { (activity.lessonVm.state.value == LessonState.INTRO_IN_PLAYING).takeIf { it } }
        assertEquals(listOf(1001, 1005), activity.problemVm.problems.map { it.id })
        val container = await("problem container") {
            (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .childFragmentManager.fragments.firstOrNull { it is ProblemContainerFragment } as? ProblemContainerFragment
        }
        // The problem screen lives in the container's own nested NavHostFragment; emptyFragment is
        // filtered out, so await returns only once a real problem destination has been navigated
        // to.
        val screen = await("problem screen") {
            (container.childFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)?.navController?.currentDestination?.id
                ?.takeIf { it != R.id.emptyFragment }
        }
        assertEquals(R.id.speedMatchFragment, screen)
    }

    @Test
    fun backAsksToQuitAndConfirmingLeavesTheLesson() {
        TestUsers.signIn()
        AppFlags.firstFlag = true
        val controller = startLesson()
        val activity = controller.get()
        await("lesson") { (activity.lessonVm as LessonViewModel).lessonInfoLiveData.value?.getOrNull() }

        // Back does not finish at once: it opens secondDialog, and idling the main looper runs the
        // posted work so the dialog is showing before it is read.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.secondDialog!!
        assertTrue(dialog.isShowing)
        dialog.findViewById<android.view.View>(R.id.cancel)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Cancel must only close the dialog and leave the lesson running.
        assertTrue(!dialog.isShowing && !activity.isFinishing)

        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // A second Back reopens the dialog; OK finishes the activity with RESULT_CANCELED.
        activity.secondDialog!!.findViewById<android.view.View>(R.id.ok)!!.performClick()
        await("finish") { activity.isFinishing.takeIf { it } }
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun skipCountsTheProblemSkippedAndMovesOn() {
        TestUsers.signIn()
        AppFlags.firstFlag = true
        val activity = startLesson(3).get()
        // Waiting for the skip button as well as INTRO_IN_PLAYING ensures the tap below reaches a
        // problem that is already on screen.
        await("problems") { (activity.lessonVm.state.value == LessonState.INTRO_IN_PLAYING && activity.binding.topBoard.skipButton.isShown).takeIf { it } }
        val first = activity.problemVm.currentProblem()!!

        activity.binding.topBoard.skipButton.performClick()
        await("next problem") { activity.problemVm.currentProblem()?.takeIf { it.id != first.id } }
        // A skipped problem keeps correct as null, neither true nor false, and only skipCount
        // records it.
        assertEquals(null, first.correct)
        assertEquals(1, activity.problemVm.skipCount)
    }

    @Test
    fun aProblemPlayerThatFailsWithMinus38IsRebuiltFromTheProblemAudio() {
        TestUsers.signIn()
        AppFlags.firstFlag = true
        val activity = startLesson().get()
        val uri = android.net.Uri.parse("http://127.0.0.1/problem.mp3")
        val source = org.robolectric.shadows.util.DataSource.toDataSource(activity, uri)
        // Registering media info for the URI (duration 1000 ms, no preparation delay) lets
        // ShadowMediaPlayer accept it as a data source for the rebuilt player.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(source, org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0))
        activity.lessonPlayerViewModel.audioUrl = uri.toString()
        val failed = android.media.MediaPlayer()
        activity.mediaPlayer = failed

        // Error -38 must be reported as handled and must replace mediaPlayer with a new instance
        // built from audioUrl rather than reusing the failed one.
        assertTrue(activity.onProblemLoadCallback.onError(failed, -38, 0))
        val rebuilt = activity.mediaPlayer!!
        assertTrue(rebuilt !== failed)
        assertEquals(source, shadowOf(rebuilt).dataSource)
    }

    /** The lesson's clip overlay asks its player page for the clip's own span. */
    @Test
    fun theClipOverlayLoadsTheClipFromItsStartToItsEnd() {
        TestUsers.signIn()
        AppFlags.firstFlag = true
        val overlay = startLesson().get().playerOverlay!!
        overlay.startPlayback("vid", 1000, 5000, 0)
        // The loaded script carries only the video id, start and end; the last startPlayback
        // argument does not appear in it.
        assertEquals("javascript:loadVideo('vid', 1000, 5000)", shadowOf(overlay.binding.player).lastLoadedUrl)
    }

    /** The exercise banner of a lesson's problems, with the remote config's switch on, once [shown] holds. */
    private fun exerciseBanner(shown: (BannerAd) -> Boolean): BannerAd {
        // The switch is set on the fake server values, activated, then saved through RemoteConfig
        // before the activity starts, because the activity reads the saved config when it builds
        // its problems.
        FirebaseRemoteConfig.getInstance().serverValues["show_banner_exercise_ad"] = "true"
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        RemoteConfig(RuntimeEnvironment.getApplication()).saveConfig()
        AppFlags.firstFlag = true
        val activity = startLesson().get()
        return await("banner") {
            (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments
                .firstOrNull { it is ProblemContainerFragment }?.view?.findViewById<BannerAd>(R.id.adBannerView)?.takeIf(shown)
        }
    }

    /** H: a non-subscriber's problems show and load the exercise banner; a failed load is logged. */
    @Test
    fun aNonSubscriberGetsTheExerciseBanner() {
        TestUsers.signIn()
        // Forcing load error code 3 makes the banner's load fail, so the predicate waits for the
        // failure event to be logged.
        BannerAd.loadErrorCode = 3
        val banner = exerciseBanner { Analytics.firebaseAnalytics.events.any { it.name == "fail_load_ad_banner_exercise" } }
        assertEquals(View.VISIBLE, banner.visibility)
    }

    /** H: a subscriber's problems show no exercise banner. */
    @Test
    fun aSubscriberGetsNoExerciseBanner() {
        TestUsers.subscribe(TestUsers.signIn())
        // For a subscriber, await returns only once the banner view is GONE.
        exerciseBanner { it.visibility == View.GONE }
    }

    @After
    fun reset() {
        FirebaseRemoteConfig.getInstance().serverValues.remove("show_banner_exercise_ad")
        BannerAd.loadErrorCode = null
        AppFlags.firstFlag = false
    }
}
