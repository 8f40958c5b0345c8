/*
 * Checks PlayerViewModel's captions for a video whose file coffee.vtt is served by the local
 * AppServer. Setup waits up to 10 s on the main looper for captionsLoaded, because the download
 * finishes off the test thread. Each test then feeds playback times with onProgress and reads the
 * caption, position and index LiveData.
 */
package video

import android.app.Application
import android.os.Looper
import app.video.VideoRepository
import com.jalnelia.mangolingo.data.entity.Video
import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.AppServer
import testing.until

/** The player's captions, downloaded from the server stand-in, follow the playing time. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerViewModelTest {
    private lateinit var model: PlayerViewModel

    @Before
    fun loadCaptions() {
        AppServer.startForApp()
        val video = Video(1, "v1", "Coffee", null, null, null, "coffee.vtt")
        model = PlayerViewModel(PatternExampleInfo(id = 1, videoId = 1, video = video), 0L, VideoRepository())
        val until = System.currentTimeMillis() + 10_000
        while (!model.captionsLoaded && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(model.captionsLoaded)
    }

    @Test
    fun anExampleWithoutItsVideoPlaysTheVideoFetchedById() {
        // This example carries only a videoId, so the model must fetch the video by id; origId
        // shows which video it loaded.
        val fetched = PlayerViewModel(PatternExampleInfo(id = 1, videoId = 1), 0L, VideoRepository())
        until("the fetched video's captions") { fetched.captionsLoaded }
        assertEquals("vid0001", fetched.getStartVideoParams().origId)
    }

    @Test
    fun captionFollowsTheTimeAndNextMovesToTheFollowingCue() {
        model.onProgress(1000.0)
        assertEquals("How about a cup of coffee?", model.currentCaption.value!!.text)
        model.onProgress(3000.0)
        assertEquals("Sure, I'd love one.", model.currentCaption.value!!.text)
        assertEquals(3000, model.currentPosition.value)

        // From 500 ms, inside the first cue, next moves to cue 2 and sets currentIndex to 2500.
        model.onProgress(500.0)
        model.next()
        assertEquals(2, model.currentCaption.value!!.cueIndex)
        assertEquals(2500, model.currentIndex.value)
    }

    @Test
    fun repeatModeReplaysTheCueInsteadOfMovingOn() {
        model.onProgress(1000.0)
        // With isMuted set, the first cue's text stays at 2,600 ms and currentPosition goes back
        // to 0, so the cue replays instead of moving on.
        model.isMuted.value = true
        model.onProgress(2600.0)
        assertEquals("How about a cup of coffee?", model.currentCaption.value!!.text)
        assertEquals(0, model.currentPosition.value)
    }
}
