/*
 * Gson model of a pattern rendered in the one language named by lang.
 */
package com.jalnelia.mangolingo.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable but not Parcelable, so a Bundle can carry it only as a Serializable.
 */
@Keep
data class TranslatedPattern(
	@SerializedName("display_string")
	val displayString: String,
	@SerializedName("usage")
	val usage: String,
	@SerializedName("guide_example_markdown")
	val guideExampleMarkdown: String,
	@SerializedName("lang")
	val lang: String
) : Serializable
