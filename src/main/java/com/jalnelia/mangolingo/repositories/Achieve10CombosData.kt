/*
 * Mutable, Serializable Gson record of a combo count whose toString gives its JSON form, alongside
 * the constant ACHIEVE_POINT of 10.
 */
package com.jalnelia.mangolingo.repositories

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.jalnelia.mangolingo.data.gson

import java.io.Serializable

@Keep
data class Achieve10CombosData(
    @SerializedName("combo_count")
    var comboCount: Int = 0
): Serializable {
    override fun toString(): String {
        return gson.toJson(this)
    }

    companion object {
        const val ACHIEVE_POINT = 10
    }
}
