/*
 * Runs video-info lookups and caption downloads on Dispatchers.IO, suspending the caller until
 * VideoApi or CaptionDownloader returns.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.rest.CaptionDownloader
import com.jalnelia.mangolingo.rest.CaptionParser
import com.jalnelia.mangolingo.rest.VideoApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object VideoRepository {
  suspend fun getVideoInfo(videoIds: IntArray): VideoResult = withContext(Dispatchers.IO) {
    VideoApi.getVideoInfo(videoIds)
  }

  /**
   * The return type is inferred from CaptionDownloader.downloadCaption.
   */
  suspend fun downloadCaption(captionId: String, parser: CaptionParser) =
    withContext(Dispatchers.IO) {
      CaptionDownloader.downloadCaption(captionId, parser)
    }
}
