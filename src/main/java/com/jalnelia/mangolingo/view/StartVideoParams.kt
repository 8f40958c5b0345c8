/*
 * Settings to start a video: by default small quality, start and end 0, and rate 1.0.
 */
package com.jalnelia.mangolingo.view

import androidx.annotation.Keep
import com.jalnelia.mangolingo.app.ui.effects.VideoQuality

@Keep
data class StartVideoParams(
    val origId: String,
    val quality: VideoQuality = VideoQuality.SMALL,
    val start: Long = 0,
    val end: Long = 0,
    val playbackRate: Double = 1.0,
)
