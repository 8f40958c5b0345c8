/*
 * Holds one practice mission as its part, its mission type and an integer progress, each mapped to
 * a JSON key for Gson. It is Serializable but not Parcelable.
 */
package com.jalnelia.mangolingo.repositories.welbevel

import androidx.annotation.Keep

import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class WelbeVelPracticeData(
    @SerializedName("part")
    @Expose
    var part: ObveRioType,
    @SerializedName("type")
    @Expose
    var type: PracticeMissionType,
    @SerializedName("progress")
    @Expose
    var progress: Int
) : Serializable {
    companion object {
        /**
         * These thresholds are compile-time constants, so each use site gets the literal value
         * inlined.
         */
        const val MIN_COMBO = 3
        const val MIN_SCORE = 500
    }

    /**
     * Renders the object as JSON through the shared gson instance.
     */
    override fun toString(): String {
        return gson.toJson(this)
    }
}
