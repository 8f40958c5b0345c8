/*
 * Holds one certification notice, with the main theme it refers to and its state. Gson maps it to
 * JSON through the named keys, and Android components can pass it as Parcelable or Serializable.
 */
package com.jalnelia.mangolingo.data.table

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.entity.certification.CertificationNotifyState

import kotlinx.parcelize.Parcelize

import java.io.Serializable

/**
 * The id falls back to 0 when the constructor is called without it.
 */
@Keep
@Parcelize
data class CertificationNotifyTable(
    @SerializedName("id") @Expose val id: Int = 0,
    @SerializedName("main_theme_id") @Expose val mainThemeId: Int,
    @SerializedName("main_theme_title") @Expose val mainThemeTitle: String,
    @SerializedName("state") @Expose val state: CertificationNotifyState,
) : Serializable, Parcelable
