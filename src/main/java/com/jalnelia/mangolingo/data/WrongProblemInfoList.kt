/*
 * Wraps a list of WrongProblemInfo entries so the whole list can be parcelled and built from a
 * JSON array by a custom Gson deserializer. writeToParcel writes the count and then each entry.
 * The parcel constructor reads that count back and calls WrongProblemInfo's creator that many
 * times, so both sides must keep the same layout.
 */
package com.jalnelia.mangolingo.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.io.Serializable
import java.lang.reflect.Type

@Keep
data class WrongProblemInfoList(val list: List<WrongProblemInfo>) : Serializable, Parcelable {
    constructor(parcel: Parcel) : this(
        mutableListOf<WrongProblemInfo>().apply {
            repeat(parcel.readInt()) {
                add(WrongProblemInfo.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(list.size)
        list.forEach {
            it.writeToParcel(dest, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object : JsonDeserializer<WrongProblemInfoList> {
        /**
         * JvmField exposes CREATOR as a static field on the class, which is where Android's
         * Parcelable lookup finds it; the companion itself is the JSON deserializer.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WrongProblemInfoList> = object : Parcelable.Creator<WrongProblemInfoList> {
            override fun createFromParcel(parcel: Parcel): WrongProblemInfoList {
                return WrongProblemInfoList(parcel)
            }

            override fun newArray(size: Int): Array<WrongProblemInfoList?> {
                return arrayOfNulls(size)
            }
        }

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): WrongProblemInfoList {
            // A null element and an empty array both give an empty list. Each array element must
            // be an object with problem_id and part, otherwise reading it throws.
            return if (json != null) {
                val jsonArray = json.asJsonArray
                if (jsonArray.size() > 0) {
                    val wrongProblemInfoList = mutableListOf<WrongProblemInfo>()
                    jsonArray.forEach {
                        val problemId = it.asJsonObject["problem_id"].asInt
                        val part = it.asJsonObject["part"].asString
                        wrongProblemInfoList.add(WrongProblemInfo(problemId, part))
                    }
                    WrongProblemInfoList(wrongProblemInfoList)
                } else {
                    WrongProblemInfoList(mutableListOf())
                }
            } else {
                WrongProblemInfoList(mutableListOf())
            }
        }
    }
}
