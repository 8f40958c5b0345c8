/*
 * Mutable, Serializable Gson record of a medal and a lesson index, defaulting to 0 and 1, whose
 * toString gives its JSON form.
 */
package com.jalnelia.mangolingo.repositories

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.jalnelia.mangolingo.data.gson

import java.io.Serializable

@Keep
data class AchieveMedalData(
    @SerializedName("medal")
    var medal: Int = 0,
    @SerializedName("lesson_index")
    var lessonIndex: Int = 1
): Serializable {
    override fun toString(): String {
        return gson.toJson(this)
    }

}
