/*
 * Pairs a derivation with its word so Android components can pass it as a Parcelable.
 */
package com.jalnelia.mangolingo.data.table

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DerivationTable(val derivation: String, val word: String) : Parcelable
