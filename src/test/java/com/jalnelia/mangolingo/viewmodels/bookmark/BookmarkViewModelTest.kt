/*
 * Opens PlayerActivity for pattern example 201 and toggles its bookmark button. The test reads
 * both the local bookmark state and the server's pattern_example_count. The first tap must make
 * both show a saved bookmark, and the second must remove it from both. A second test asks
 * BookmarkViewModel to save a wrong-answer problem with id 9999 and expects a failed Result.
 */
package com.jalnelia.mangolingo.viewmodels.bookmark

import android.content.Intent
import android.os.Looper
import com.jalnelia.mangolingo.activities.PlayerActivity
import com.jalnelia.mangolingo.data.entity.Video
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo
import com.jalnelia.mangolingo.data.entity.user.problem.SimpleProblemInfo
import com.jalnelia.mangolingo.data.entity.user.problem.UserProblemInfo
import com.jalnelia.mangolingo.rest.allApiService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.TestUsers
import testing.until

/** The player's bookmark button saves the clip (server and local row) and a second tap deletes it. */
@RunWith(RobolectricTestRunner::class)
class BookmarkViewModelTest {
    @Test
    fun thePlayersBookmarkButtonTogglesTheClipsBookmark() {
        val user = TestUsers.signIn()
        val app = RuntimeEnvironment.getApplication()
        val example = PatternExampleInfo(id = 201, videoId = 1, video = Video(1, "vid0001", "Coffee break", null, null, null, "coffee.vtt"))
        val activity = Robolectric.buildActivity(PlayerActivity::class.java,
            Intent(app, PlayerActivity::class.java).putExtra("pattern_example_info", example as java.io.Serializable)).setup().get()
        val model = activity.bookmarkViewModel
        // Both helpers block on the coroutine, so they can be called inside the until condition.
        fun saved() = runBlocking { model.isBookmarked(201, BookmarkType.PatternExample) }
        // Reads pattern_example_count from the user_bookmark_info object in the server's reply.
        fun serverCount() = runBlocking { allApiService.getBookmarkInfo(user.sessionToken, user.id, 1) }
            .getAsJsonObject("user_bookmark_info").get("pattern_example_count").asInt

        activity.binding.bookmark.performClick()
        // Waits until the local row exists and the activity's resumed flag is true; the server
        // count is checked only after that.
        until("the saved bookmark") { saved() && activity.resumed }
        assertEquals(1, serverCount())
        activity.binding.bookmark.performClick()
        // The second tap must clear both the local row and the resumed flag before the server
        // count is read.
        until("the deleted bookmark") { !saved() && !activity.resumed }
        assertEquals(0, serverCount())
    }

    /** Saving a wrong-answer row whose problem the server no longer has (404) fails, without a crash. */
    @Test
    fun aRowWhoseProblemIsGoneFailsToSave() {
        TestUsers.signIn()
        val app = RuntimeEnvironment.getApplication()
        val example = PatternExampleInfo(id = 201, videoId = 1, video = Video(1, "vid0001", "Coffee break", null, null, null, "coffee.vtt"))
        val model = Robolectric.buildActivity(PlayerActivity::class.java,
            Intent(app, PlayerActivity::class.java).putExtra("pattern_example_info", example as java.io.Serializable)).setup().get().bookmarkViewModel
        // One answer entry, false, for problem id 9999.
        val gone = UserProblemInfo(answerList = arrayListOf(false), simpleProblem = SimpleProblemInfo(9999, "B1", null, null))
        // The failure comes back as a Result rather than an exception, so runBlocking returns
        // normally.
        assertTrue(runBlocking { model.addUserProblemBookmark(gone) }.isFailure)
    }
}
