/*
 * Holds one pattern example mapped from JSON keys: its id, a video id with an optional Video, a
 * caption number with start and end times, and the sentence.
 */
package com.jalnelia.mangolingo.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Absent keys leave the numbers at zero and the video and sentence null.
 */
@Keep
data class PatternExampleInfo(
    @SerializedName("pattern_example_id")
    val id: Int = 0,
    @SerializedName("video_id")
    val videoId: Int = 0,
    @SerializedName("video")
    val video: Video? = null,
    @SerializedName("caption_number")
    val captionNumber: Int = 0,
    @SerializedName("caption_time_second_start")
    val captionStart: Long = 0L,
    @SerializedName("caption_time_second_end")
    val captionEnd: Long = 0L,
    @SerializedName("sentence")
    val sentence: String? = null,
) : Serializable
