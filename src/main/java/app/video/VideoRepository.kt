/*
 * Wraps the caption download and the video info call in Result, so callers receive failures as
 * values.
 */
package app.video

import com.jalnelia.mangolingo.data.entity.Video
import com.jalnelia.mangolingo.data.response.VideoResponse
import com.jalnelia.mangolingo.rest.ApiNoResponseException
import com.jalnelia.mangolingo.rest.CaptionDownloader
import com.jalnelia.mangolingo.rest.VideoApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.captions.VttParser

class VideoRepository {

    /**
     * The download runs on the IO dispatcher, and any exception it throws is returned as a
     * failure.
     */
    suspend fun downloadCaption(filename: String): Result<VttParser> = withContext(Dispatchers.IO) {
        runCatching {
            CaptionDownloader.downloadCaption(filename)
        }
    }

    suspend fun getVideoInfo(origId: Int): Result<Array<Video>> {
        return runCatching {
            val response: VideoResponse = VideoApi.getVideoInfo(origId)
            // The single response becomes a one-element array.
            arrayOf(
                Video(
                    response.id, response.origId, response.title,
                    response.publisher, response.creatorName, response.authorThumbnailUrl,
                    response.fileName
                )
            )
        }.recoverCatching {
            // An ApiNoResponseException keeps its type, and any other error is wrapped in a plain
            // Exception.
            throw ((it as? ApiNoResponseException) ?: Exception(it))
        }
    }
}
