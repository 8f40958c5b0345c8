package com.jalnelia.mangolingo.fragments.ad

import android.content.Intent
import android.os.Looper
import android.view.View
import app.config.AppFlags
import app.ui.CardWelbeVelFragmentTest
import com.adxcorp.ads.nativeads.AdxNativeAdFactory
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.main.MainActivity
import com.jalnelia.mangolingo.activities.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalnelia.mangolingo.prefs.RemoteConfig
import java.time.Duration
import testing.TestUsers
import testing.allFragments
import testing.until

/** A non-subscriber started from the splash (which sets up the native ads) sees the study board's native ad banner. */
@RunWith(RobolectricTestRunner::class)
class NativeAdHomeBannerFragmentTest {
    @After
    fun reset() {
        AppFlags.firstFlag = false
        FirebaseRemoteConfig.getInstance().serverValues.remove(RemoteConfig.SHOW_NATIVE_STUDY_BOARD) // the config stand-in lives as long as the test run
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    /** The study board of a non-subscriber started from the splash, with its banner once the banner's ad shows. */
    private fun shownBanner(): Pair<app.ui.CardWelbeVelFragment, NativeAdHomeBannerFragment> {
        val app = RuntimeEnvironment.getApplication()
        FirebaseRemoteConfig.getInstance().serverValues[RemoteConfig.SHOW_NATIVE_STUDY_BOARD] = "true" // the study board's ad is on
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        RemoteConfig(app).saveConfig()
        TestUsers.signIn()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        for (step in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            next = shadowOf(splash).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            if (next?.component?.className == MainActivity::class.java.name) break
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) } // the home tab's first round check
        val board = CardWelbeVelFragmentTest.studyBoard(activity)
        var banner: NativeAdHomeBannerFragment? = null
        until("the banner's ad") {
            banner = allFragments(board.childFragmentManager).filterIsInstance<NativeAdHomeBannerFragment>().firstOrNull()
            banner?.view != null && banner!!.binding.adContainer.childCount > 0
        }
        return board to banner!!
    }

    @Test
    fun aNonSubscriberSeesTheStudyBoardBanner() {
        val (board, banner) = shownBanner()
        assertEquals(View.VISIBLE, board.binding.nativeAdBanner.visibility)
        assertNotNull(banner.nativeAd) // the first loaded ad is kept, to be destroyed with the view
    }

    // The banner's view destroyed and made again while the fragment stays (detached and attached): a later ad still reaches it
    @Test
    fun aRebuiltBannerViewStillGetsAds() {
        val (board, banner) = shownBanner()
        board.childFragmentManager.beginTransaction().detach(banner).commitNow()
        board.childFragmentManager.beginTransaction().attach(banner).commitNow()
        AdxNativeAdFactory.loadAd(banner.getString(R.string.native_welbevel))
        until("the rebuilt banner's ad") { banner.view != null && banner.binding.adContainer.childCount > 0 }
    }
}
