/*
 * Builds an IFramePlayerView with a recording PlayerCallback and PlaybackListener. It then acts as
 * the loaded page by calling the Bridge registered as the "AndroidPlayer" JavaScript interface.
 * Bridge calls reach the callbacks only after the main looper is idled, so each batch of calls is
 * followed by idle(). The order of entries in log shows how page strings map to states and
 * listener calls. The view talks back to the page through javascript: URLs, read via
 * lastLoadedUrl.
 */
package com.jalnelia.mangolingo.view

import android.app.Application
import android.os.Looper
import app.ui.effects.PlaybackListener
import app.ui.effects.PlayerCallback
import app.ui.effects.PlayerState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The video player view: it loads the player page, and the page's callbacks (ready, state,
 * current time) delivered through its JavaScript interface start the video and reach the callback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IFramePlayerViewTest {
    /**
     * Records callback and listener calls in order; onSeek and onStateReset add nothing.
     */
    private val log = mutableListOf<String>()

    private val callback = object : PlayerCallback {
        override fun onProgress(time: Double) { log += "progress $time" }
        override fun onStateChanged(state: PlayerState) { log += "state $state" }
        override fun onVideoLoaded(videoId: String, duration: Long) { log += "loaded $videoId $duration" }
        override fun onSeek(seekTo: Long) {}
        override fun onFinished() { log += "finished" }
        override fun onStateReset(previousState: PlayerState) {}
        // This start of 1500 appears as the second argument of loadVideo once the page is ready.
        override fun getStartVideoParams() = StartVideoParams("vid", start = 1500)
        override fun onError(error: Int) { log += "error $error" }
    }

    @Test
    fun pageCallbacksStartTheVideoAndReachTheCallback() {
        val view = IFramePlayerView(RuntimeEnvironment.getApplication(), null)
        view.setVideoReadyCallback(object : PlaybackListener {
            override fun onStart() { log += "loading" }
            override fun onEnd() { log += "showing" }
        })
        view.bind(callback)
        val shadow = shadowOf(view)
        assertEquals(IFramePlayerView.PAGE_URL, shadow.lastLoadedUrl)
        // Not ready until the page reports ready, even after the page URL is loaded.
        assertFalse(view.isReady)

        val page = shadow.getJavascriptInterface("AndroidPlayer") as IFramePlayerView.Bridge
        page.onReady()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(view.isReady)
        // onReady makes the view load the start video: "vid", start 1500 and a third value of 0.
        assertEquals("javascript:loadVideo('vid', 1500, 0)", shadow.lastLoadedUrl)

        // The duration string "60000.0" reaches onVideoLoaded as the Long 60000.
        page.onVideoLoaded("vid", "60000.0")
        // In the expected log, "3" is BUFFERING and is preceded by the listener's onStart
        // ("loading").
        page.onStateChange("3")
        // "1" is PLAYING and is preceded by the listener's onEnd ("showing").
        page.onStateChange("1")
        // "2500" arrives as onProgress(2500.0).
        page.onCurrentTime("2500")
        page.onStateChange("0")
        // After "0", which gives ENDED then onFinished, the unknown state "x" adds no log entry.
        page.onStateChange("x")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            listOf("loaded vid 60000", "loading", "state BUFFERING", "showing", "state PLAYING",
                "progress 2500.0", "state ENDED", "finished"),
            log
        )

        // seekTo(4000) passes 4000 straight into the page's seekTo call.
        view.seekTo(4000)
        assertEquals("javascript:seekTo(4000)", shadow.lastLoadedUrl)
    }
}
