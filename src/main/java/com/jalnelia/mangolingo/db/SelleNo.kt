/*
 * One SelleNo record, holding its type, a millisecond timestamp and an optional data string,
 * readable by Gson and passable as Parcelable or Serializable.
 */
package com.jalnelia.mangolingo.db

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Keep
@Parcelize
data class SelleNo(
    val id: Int = 0,
    @Expose
    @SerializedName("type")
    val type: SelleNoType? = null,
    @Expose
    @SerializedName("timestamp_ms")
    var timeStampMs: Long = 0,
    @Expose
    @SerializedName("data")
    var data: String? = null
) : Serializable, Parcelable
