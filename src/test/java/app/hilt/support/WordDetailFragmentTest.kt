/*
 * Checks the word detail opened from a caption on the player. openDetail builds PlayerActivity for
 * one clip and calls the player bridge's callbacks itself. It waits for captions, moves playback
 * to one second, clicks the span over "coffee" and waits until the meanings are shown. The tests
 * then cover the headword, the speech and the bookmark toggle with its toasts and icons, the
 * detail's white card, and a Word's round trip through a parcelled Bundle.
 */
package app.hilt.support

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonArray
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.PlayerActivity
import com.jalnelia.mangolingo.data.entity.Video
import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo
import com.jalnelia.mangolingo.db.Word
import com.jalnelia.mangolingo.fragments.player.PlayerCaptionFragment
import com.jalnelia.mangolingo.view.IFramePlayerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.TestUsers
import testing.until

/** A caption word's detail shows its headword and meanings, speaks the word, and bookmarks it. */
@RunWith(RobolectricTestRunner::class)
class WordDetailFragmentTest {
    /**
     * Walks the view tree depth-first and collects the text of every TextView; ViewGroups are
     * descended into, and other views add nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    /** The player of a result clip; its caption's word "coffee" tapped opens the word's detail, shown once its meanings are in. */
    private fun openDetail(): WordDetailFragment {
        TestUsers.signIn()
        val app = RuntimeEnvironment.getApplication()
        val example = PatternExampleInfo(id = 201, videoId = 1, video = Video(1, "vid0001", "Coffee break", null, null, null, "coffee.vtt"))
        val activity = Robolectric.buildActivity(PlayerActivity::class.java,
            Intent(app, PlayerActivity::class.java).putExtra("pattern_example_info", example as java.io.Serializable)).setup().get()
        // Takes the JavaScript interface the player view registered as "AndroidPlayer" and calls
        // its callbacks directly.
        val page = shadowOf(activity.binding.player).getJavascriptInterface("AndroidPlayer") as IFramePlayerView.Bridge
        page.onReady()
        until("captions") { activity.playerViewModel.captionsLoaded }
        // A current time of "1000" selects the caption shown at that point of the clip.
        page.onCurrentTime("1000")
        val captions = activity.supportFragmentManager.fragments.filterIsInstance<PlayerCaptionFragment>().single()
        until("the caption") { captions.binding.captionText.text.toString() == "How about a cup of coffee?" }
        val text = captions.binding.captionText.text as Spanned
        // Exactly one clickable span must cover the text "coffee"; single fails on none or on
        // several.
        text.getSpans(0, text.length, ClickableSpan::class.java)
            .single { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() == "coffee" }
            .onClick(captions.binding.captionText)
        // The tag is looked up twice because the fragment exists before its view does.
        until("the word detail") { activity.supportFragmentManager.findFragmentByTag("word_detail")?.view != null }
        val detail = activity.supportFragmentManager.findFragmentByTag("word_detail") as WordDetailFragment
        until("the meanings") { "A hot drink made from roasted beans." in texts(detail.requireView()) }
        return detail
    }

    @Test
    fun aTappedWordShowsItsMeaningsSpeaksAndIsBookmarked() {
        val app = RuntimeEnvironment.getApplication()
        val detail = openDetail()
        assertEquals("coffee", detail.binding.headwordText.text.toString())

        assertTrue(detail.binding.speakButton.drawable != null) // The speaker shows
        detail.binding.speakButton.performClick()
        // The TextToSpeech shadow records the last text passed to it.
        assertEquals("coffee", shadowOf(detail.tts).lastSpokenText)

        detail.binding.bookmarkIcon.performClick()
        until("the saved toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.toast_card_saved) }
        assertTrue(runBlocking { detail.bookmarkViewModel.isBookmarked(Word("coffee")) })
        // createdFromResId tells which drawable resource the current background was inflated from.
        fun icon() = shadowOf(detail.binding.bookmarkIcon.background).createdFromResId
        until("the filled icon") { icon() == R.drawable.icon_bookmark_fill }
        // A second tap on the same icon removes the bookmark again.
        detail.binding.bookmarkIcon.performClick()
        until("the unsaved toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.toast_card_unsaved) }
        until("the empty icon") { icon() == R.drawable.icon_bookmark }
    }

    /** The detail is drawn on its own opaque card, not over the player behind it. */
    @Test
    fun theDetailIsDrawnOnItsOwnCard() {
        val card = openDetail().requireView().background as android.graphics.drawable.GradientDrawable
        assertEquals(android.graphics.Color.WHITE, card.color!!.defaultColor)
    }

    /** The detail's arguments cross a parcel when its state is saved: a word the service sent without aids comes back as it was. */
    @Test
    fun aWordWithoutAidsCrossesTheParcelOfTheDetailsArguments() {
        val word = Word("coffee", "ˈkɔfi", defJson = JsonArray().apply { add("a hot drink") }, ranksJson = JsonArray())
        val parcel = Parcel.obtain()
        Bundle().apply { putParcelable("word", word) }.writeToParcel(parcel, 0)
        // Rewinds to the start, since writing leaves the position at the end of the data.
        parcel.setDataPosition(0)
        // The class loader is set so getParcelable can build Word when the bundle is unparcelled.
        val read = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = Word::class.java.classLoader }
        parcel.recycle()
        // The comparison relies on Word's equals, including the empty ranks array.
        assertEquals(word, read.getParcelable<Word>("word"))
    }
}
