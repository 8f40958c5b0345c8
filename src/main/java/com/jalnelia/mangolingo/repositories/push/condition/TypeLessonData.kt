/*
 * Pairs a lesson index with a pattern string, mapped to the JSON keys "index" and "pattern", and
 * is Java-serializable.
 */
package com.jalnelia.mangolingo.repositories.push.condition

import androidx.annotation.Keep

import com.jalnelia.mangolingo.data.gson

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class TypeLessonData constructor(
    @SerializedName("index")
    @Expose
    var index: Int,
    @SerializedName("pattern")
    @Expose
    var pattern: String
) : Serializable {
    /**
     * Yields JSON from the shared gson instance, not the data-class default text.
     */
    override fun toString(): String {
        return gson.toJson(this)
    }
}
