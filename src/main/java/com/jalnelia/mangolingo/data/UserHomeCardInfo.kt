/*
 * Pairs a UserHomeCard database entity with the refreshed flag from the JSON response.
 */
package com.jalnelia.mangolingo.data

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.db.UserHomeCard
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

@Keep
@Parcelize
data class UserHomeCardInfo(
    @SerializedName("refreshed")
    val refreshed: Boolean,
    @SerializedName("user_home_card")
    val userHomeCard: UserHomeCard
) : Serializable, Parcelable
