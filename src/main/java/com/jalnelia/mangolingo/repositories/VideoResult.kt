/*
 * Carries a video lookup's success flag, its videos array, or the error.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.data.Video

class VideoResult(
  success: Boolean = false,
  videos: Array<Video>? = null,
  error: Throwable? = null
) : RepositoryResult<Array<Video>>(success, videos, error)
