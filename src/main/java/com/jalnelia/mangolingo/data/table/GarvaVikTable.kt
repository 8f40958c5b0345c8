/*
 * Describes one GarvaVik entry by id, code, name and title. updatedAt is stamped with the creation
 * time in milliseconds unless it is supplied. name and title have no @Expose, so a Gson instance
 * that requires @Expose skips them.
 */
package com.jalnelia.mangolingo.data.table

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.entity.setting.GarvaVik

import kotlinx.parcelize.Parcelize

import java.io.Serializable

@Keep
@Parcelize
data class GarvaVikTable(
    @SerializedName("id") @Expose val id: Int = 0,
    @SerializedName("code") @Expose val code: Int,
    @SerializedName("name") val name: String,
    @SerializedName("title") val title: String,
    @SerializedName("updated_at") @Expose val updatedAt: Long = System.currentTimeMillis(),
) : Parcelable, Serializable {

    // Matches another GarvaVikTable row by its id.
    override fun equals(other: Any?): Boolean {
        // Null or any other type gives false. Rows with the same id are equal even if code or
        // title differ.
        val purpose = (other as? GarvaVikTable) ?: return false
        return id == purpose.id
    }

    /**
     * Hashes only the id so that it stays consistent with equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Lists every property, including the ones equals ignores.
     */
    override fun toString(): String {
        return "GarvaVikTable(id=$id, code=$code, name=$name, title=$title, updatedAt=$updatedAt)"
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

}
