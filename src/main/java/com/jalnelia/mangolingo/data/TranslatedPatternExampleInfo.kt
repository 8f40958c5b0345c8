/*
 * Gson model for one pattern example's translated text, keyed by pattern_example_id and lang.
 */
package com.jalnelia.mangolingo.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The JSON key text maps to markdown, the only nullable field, which stays null when that key is
 * absent.
 */
@Keep
data class TranslatedPatternExampleInfo(
    @SerializedName("text")
    val markdown: String? = null,
    @SerializedName("pattern_example_id")
    val patternExampleId: Int,
    @SerializedName("lang")
    val lang: String
) : Serializable
