/*
 * Describes one certification: its type, main theme, CEFR level and text lists of grammars and
 * abilities. It also holds the file name, plus an issuance date and number. Gson maps it through
 * the named JSON keys, and Android components can pass it as Parcelable or Serializable.
 */
package com.jalnelia.mangolingo.data.table

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import java.io.Serializable

/**
 * The issuance date and number are the only nullable fields and default to null. The id defaults
 * to 0, and every other field must be supplied.
 */
@Keep
@Parcelize
data class CertificationTable(
    @SerializedName("id") @Expose val id: Int = 0,
    @SerializedName("certification_type") @Expose val type: String,
    @SerializedName("main_theme_id") @Expose val mainThemeId: Int,
    @SerializedName("main_theme_title") @Expose val mainThemeTitle: String,
    @SerializedName("grammars") @Expose val grammars: List<String>,
    @SerializedName("cefr") @Expose val cefr: String,
    @SerializedName("abilities") @Expose val abilities: List<String>,
    @SerializedName("issuance_date") @Expose val issuanceDate: String? = null,
    @SerializedName("issuance_number") @Expose val issuanceNumber: String? = null,
    @SerializedName("file_name") @Expose val fileName: String,
) : Serializable, Parcelable
