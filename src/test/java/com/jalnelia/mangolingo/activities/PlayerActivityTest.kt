/*
 * Drives PlayerActivity, opened with a PatternExampleInfo for clip vid0001 and caption file
 * coffee.vtt. The test plays the web page's part by calling its JavaScript bridge directly: ready,
 * video loaded, state change, current time and playback rate. Commands sent to the page are read
 * back as the player WebView's last loaded javascript: URL. Captions, the word detail and the
 * speed label are read from the activity's fragments. The first test walks the whole flow, while
 * the other two build the same activity through openCoffeeBreak to check layout geometry and
 * button drawables.
 */
package com.jalnelia.mangolingo.activities

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import app.hilt.support.WordDetailFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.Video
import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo
import com.jalnelia.mangolingo.db.Word
import com.jalnelia.mangolingo.fragments.player.PlayerCaptionFragment
import com.jalnelia.mangolingo.fragments.player.PlayerPlaybackFragment
import android.graphics.drawable.GradientDrawable
import org.junit.Assert.assertNotEquals
import com.jalnelia.mangolingo.view.IFramePlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.AppServer
import testing.until

/** The player as a result or bookmark clip starts it: captions follow the page's time, a caption word opens its meaning, the speed button toggles 1.3x and back. */
@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {
    @Test
    fun captionsFollowThePlayingTimeAndACaptionWordOpensItsMeaning() {
        // The server is started before the activity, so the requests the player makes have
        // somewhere to go.
        AppServer.startForApp()
        val app = RuntimeEnvironment.getApplication()
        // The recorded analytics events, checked later for visit_player and visit_word_player.
        val events = FirebaseAnalytics.getInstance(app).events
        val example = PatternExampleInfo(id = 201, videoId = 1, video = Video(1, "vid0001", "Coffee break", null, null, null, "coffee.vtt"))
        val activity = Robolectric.buildActivity(PlayerActivity::class.java,
            Intent(app, PlayerActivity::class.java).putExtra("pattern_example_info", example as java.io.Serializable)).setup().get()
        assertTrue(events.any { it.name == "visit_player" })

        // Fetches the bridge the page calls, registered on the WebView under the name
        // AndroidPlayer, so the test can issue the page's callbacks itself.
        val page = shadowOf(activity.binding.player).getJavascriptInterface("AndroidPlayer") as IFramePlayerView.Bridge
        page.onReady()
        until("captions") { activity.playerViewModel.captionsLoaded }
        // Values arrive as strings, as the page sends them; the ready event is awaited only after
        // captions load, the video reports 4000, and state "1" is reported.
        page.onVideoLoaded("vid0001", "4000")
        page.onStateChange("1")
        until("the ready player") { activity.playerViewModel.readyEvent.value == true }
        assertEquals("javascript:loadVideo('vid0001', 0, 0)", shadowOf(activity.binding.player).lastLoadedUrl)
        // At time 1000 the first caption line must be showing.
        page.onCurrentTime("1000")
        val captions = activity.supportFragmentManager.fragments.filterIsInstance<PlayerCaptionFragment>().single()
        until("the first caption") { captions.binding.captionText.text.toString() == "How about a cup of coffee?" }
        val text = captions.binding.captionText.text as Spanned
        // Picks the one clickable span that covers exactly "coffee" and clicks it, as a tap on
        // that word would.
        text.getSpans(0, text.length, ClickableSpan::class.java)
            .single { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() == "coffee" }
            .onClick(captions.binding.captionText)
        until("the word detail") { activity.supportFragmentManager.findFragmentByTag("word_detail") != null }
        val detail = activity.supportFragmentManager.findFragmentByTag("word_detail") as WordDetailFragment
        // The detail fragment receives the tapped Word under the "word" argument.
        assertEquals("coffee", (detail.requireArguments().get("word") as Word).word)
        assertTrue(events.any { it.name == "visit_word_player" })

        // Moving the time to 3000 must switch the caption to the second line.
        page.onCurrentTime("3000")
        until("the second caption") { captions.binding.captionText.text.toString() == "Sure, I'd love one." }

        // The first tap only asks the page for 1.3; the label changes once the page reports the
        // new rate through onPlaybackRateChange, and a second tap asks for 1.0.
        captions.binding.playbackSpeed.performClick()
        until("the faster rate") { shadowOf(activity.binding.player).lastLoadedUrl == "javascript:setPlaybackRate(1.3)" }
        page.onPlaybackRateChange("1.3")
        until("the speed label") { captions.binding.speedText.text.toString() == "1.3x" }
        captions.binding.playbackSpeed.performClick()
        until("the normal rate") { shadowOf(activity.binding.player).lastLoadedUrl == "javascript:setPlaybackRate(1.0)" }
    }

    /** The video spans the top at 16:9 under its touch area, the captions fill the space below it and the buttons sit in a row at the bottom. */
    @Test
    fun theVideoCaptionsAndButtonsTakeTheirPlaces() {
        val activity = openCoffeeBreak()
        val root = activity.binding.root
        val video = activity.binding.touchHolder
        val captions = activity.findViewById<android.view.View>(R.id.caption_fragment)
        val buttons = activity.findViewById<android.view.ViewGroup>(R.id.playback_fragment)

        assertEquals(root.width, video.width)
        // Height is 9/16 of width within one pixel of rounding; for example, a width of 320 gives
        // 180.
        assertEquals(root.width * 9 / 16f, video.height.toFloat(), 1f)
        assertEquals(video.bottom, captions.top)
        // The buttons end at the root's bottom and begin where the captions end, so the captions
        // fill exactly the gap under the video.
        assertEquals(root.height, buttons.bottom)
        assertEquals(captions.bottom, buttons.top)
        val row = (buttons.getChildAt(0) as android.view.ViewGroup).let { r -> (0 until r.childCount).map { r.getChildAt(it) } }
        // Each child's right edge is at or left of the next child's left edge, so the buttons form
        // a left-to-right row without overlap.
        assertTrue(row.zipWithNext().all { (a, b) -> a.right <= b.left })
    }

    /** The bookmark and playback buttons show their art, a toggle in another colour once tapped; the speed chip reads 1.0x before any change. */
    @Test
    fun theButtonsShowTheirArtAndTheSpeedItsRate() {
        val activity = openCoffeeBreak()
        val buttons = activity.supportFragmentManager.fragments.filterIsInstance<PlayerPlaybackFragment>().single().binding
        val captions = activity.supportFragmentManager.fragments.filterIsInstance<PlayerCaptionFragment>().single()
        assertTrue(listOf(activity.binding.bookmark, buttons.wordAidButton, buttons.prevButton, buttons.nextButton, buttons.repeatButton).all { it.drawable != null && it.width > 0 })
        assertEquals("1.0x", captions.binding.speedText.text.toString())
        // Reads the fill colour of the repeat button's current drawable state; since the current
        // drawable can follow the selected state, tapping must change this colour.
        fun colour() = (buttons.repeatButton.drawable.current as GradientDrawable).color!!.defaultColor
        val off = colour()
        buttons.repeatButton.performClick()
        until("the repeat on") { buttons.repeatButton.isSelected }
        assertNotEquals(off, colour())
    }

    /** The player as a pattern example opens it, on the stand-in's "Coffee break" clip. */
    private fun openCoffeeBreak(): PlayerActivity {
        AppServer.startForApp()
        val app = RuntimeEnvironment.getApplication()
        val example = PatternExampleInfo(id = 201, videoId = 1, video = Video(1, "vid0001", "Coffee break", null, null, null, "coffee.vtt"))
        return Robolectric.buildActivity(PlayerActivity::class.java,
            Intent(app, PlayerActivity::class.java).putExtra("pattern_example_info", example as java.io.Serializable)).setup().get()
    }
}
