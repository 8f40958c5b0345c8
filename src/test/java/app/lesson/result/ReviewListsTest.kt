/*
 * Opens LessonPagerFragment on a result holding one pattern, one word and one clip, and waits
 * until each of the three review lists shows exactly one row. The pattern is bookmarked through
 * updatePatternCoroutine, the word is spoken aloud and bookmarked, and the clip is bookmarked and
 * opened in the player. The clip's bookmark is then removed and the player's result returned, and
 * the clip's card must lose its mark. Every row is read through row, which lays out its list
 * first.
 */
package app.lesson.result

import android.view.View.MeasureSpec
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.review.ReviewPatternsFragment
import app.review.updatePatternCoroutine
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.PlayerActivity
import com.jalnelia.mangolingo.data.entity.LearningResult
import com.jalnelia.mangolingo.data.entity.Video
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.db.Word
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import testing.MainScreen
import testing.allFragments
import testing.until

/** A result's review lists: the patterns, a word read aloud and bookmarked, a clip bookmarked, opened in the player and its bookmark state on return. */
@RunWith(RobolectricTestRunner::class)
class ReviewListsTest {
    @get:Rule val main = MainScreen()

    /**
     * Measures and lays out the list at exactly 1000 × 2000 px so the adapter binds its rows, then
     * returns the item view at position i; the !! fails the test if that row was not bound.
     */
    private fun RecyclerView.row(i: Int) = apply {
        measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 2000)
    }.findViewHolderForAdapterPosition(i)!!.itemView

    @Test
    fun theResultListsPatternsWordsAndClips() {
        val app = RuntimeEnvironment.getApplication()
        val activity = main.open()
        val pattern = PatternInfo(id = 7, displayString = "How about **a cup of** coffee", markdown = null, usage = null)
        // The clip's id 201 is the id later checked in the bookmark repository and in the player's
        // intent.
        val clip = PatternExampleInfo(id = 201, videoId = 1, video = Video(1, "vid0001", "Coffee break", null, null, null, "coffee.vtt"), sentence = "How about a cup of coffee?")
        // As the saved result reads back from the database: its lists are ArrayLists.
        val result = LearningResult(round = 2, lessonType = LessonType.Normal.GetFamiliar, lessonId = 1, activeTime = 61_000,
            patternList = listOf(pattern),
            wordList = arrayListOf(Word("coffee", "ˈkɔfi")), simpleWordList = arrayListOf(), patternExampleList = listOf(clip), pass = true, score = 8, medal = 2)
        activity.supportFragmentManager.beginTransaction().add(LessonPagerFragment::class.java, bundleOf("learning_result" to result), "result").commitNow()
        val fm = activity.supportFragmentManager
        // Each list must hold exactly one item, matching the one pattern, one word and one clip in
        // the result.
        until("the patterns") { allFragments(fm).filterIsInstance<ReviewPatternsFragment>().singleOrNull()?.binding?.list?.adapter?.itemCount == 1 }
        until("the words") { allFragments(fm).filterIsInstance<ReviewWordFragment>().singleOrNull()?.binding?.wordList?.adapter?.itemCount == 1 }
        until("the clips") { allFragments(fm).filterIsInstance<ReviewVideoFragment>().singleOrNull()?.binding?.videoList?.adapter?.itemCount == 1 }

        val patterns = allFragments(fm).filterIsInstance<ReviewPatternsFragment>().single()
        // The pattern is bookmarked by calling the extension directly with true rather than
        // through a tap; only the card's selected state is checked afterwards.
        runBlocking { patterns.updatePatternCoroutine(true, pattern) }
        until("the pattern's card marked") { patterns.binding.list.row(0).findViewById<android.view.View>(R.id.bookmark).isSelected }

        val words = allFragments(fm).filterIsInstance<ReviewWordFragment>().single()
        val word = words.binding.wordList.row(0)
        word.findViewById<android.view.View>(R.id.speak_button).performClick()
        // Passes once the most recent TextToSpeech instance's last spoken text equals the word's
        // text.
        until("the word spoken") { ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { shadowOf(it).lastSpokenText } == "coffee" }
        word.findViewById<android.view.View>(R.id.bookmark_button).performClick()
        // The expected toast text is read from the app's own string resource.
        until("the saved toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.toast_card_saved) }
        // The bookmark is looked up with a Word built from its text alone, without the
        // pronunciation.
        until("the word bookmarked") { runBlocking { words.bookmarkViewModel.isBookmarked(Word("coffee")) } }

        val videos = allFragments(fm).filterIsInstance<ReviewVideoFragment>().single()
        videos.binding.videoList.row(0).findViewById<android.view.View>(R.id.bookmark_button).performClick()
        // The stored bookmark (id 201, PatternExample) and the card's selected state are awaited
        // separately, because the one does not imply the other.
        until("the clip bookmarked") { runBlocking { videos.bookmarkViewModel.bookmarkRepository.isBookmarked(201, BookmarkType.PatternExample) } }
        until("the clip's card marked") { videos.binding.videoList.row(0).findViewById<android.view.View>(R.id.bookmark_button).isSelected }
        videos.binding.videoList.row(0).performClick()
        // Waiting for the analytics event before reading the started activity makes sure the tap
        // has been handled.
        until("the clip event") { FirebaseAnalytics.getInstance(app).events.any { it.name == "click_clip_result" } }
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, player.component!!.className)
        assertEquals(201, (player.getSerializableExtra("pattern_example_info") as PatternExampleInfo).id)
        // word is the row view read earlier; its bookmark mark must survive the clip's actions.
        assertTrue(word.findViewById<android.view.View>(R.id.bookmark_button).isSelected)

        // back from the player, where the clip was unbookmarked: its card follows
        runBlocking { videos.bookmarkViewModel.deletePatternExampleBookmark(clip) }
        // The cast selects the Serializable overload of putExtra, so the clip returns under
        // pattern_example_info the same way the player intent carried it.
        shadowOf(activity).receiveResult(player, android.app.Activity.RESULT_OK, android.content.Intent().putExtra("pattern_example_info", clip as java.io.Serializable))
        until("the clip's bookmark cleared") { !videos.binding.videoList.row(0).findViewById<android.view.View>(R.id.bookmark_button).isSelected }
    }
}
