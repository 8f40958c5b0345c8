/*
 * Pairs markdown text with an optional pattern example, and both fields are nullable and default
 * to null.
 */
package com.jalnelia.mangolingo.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class SelectedPatternExampleInfo(
    @SerializedName(value = "markdown_text") val markdown: String? = null,
    @SerializedName(value = "pattern_example_info") val patternExampleInfo: PatternExampleInfo? = null,
) : Serializable
