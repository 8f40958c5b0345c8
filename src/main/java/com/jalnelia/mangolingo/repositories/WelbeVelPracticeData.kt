/*
 * A Gson-mapped, Serializable holder for a single part string, with two constants kept in its
 * companion.
 */
package com.jalnelia.mangolingo.repositories

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.gson
import java.io.Serializable

@Keep
data class WelbeVelPracticeData(
    @SerializedName(value = "part") var part: String
) : Serializable {

    /**
     * Replaces the data class toString with JSON output, so an instance prints as {"part":"x"}.
     */
    override fun toString(): String {
        return gson.toJson(this)
    }

    companion object {
        const val MIN_COMBO = 3
        const val MIN_SCORE = 500
    }
}
