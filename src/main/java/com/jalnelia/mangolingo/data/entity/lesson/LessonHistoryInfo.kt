/*
 * Records one lesson's history entry, which includes ids, timestamps, optional pattern info and a
 * medal code, with Gson mapping, cloning and Parcel support. Parceling is split between
 * writeToParcel and a separate creator class that is exposed as the static CREATOR.
 */
package com.jalnelia.mangolingo.data.entity.lesson

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class LessonHistoryInfo(
    @SerializedName("lesson_id") @Expose val lessonId: Int,
    @SerializedName("index") @Expose val index: Int = 0,
    @SerializedName("inserted_at") @Expose val insertedAt: String = "",
    @SerializedName("updated_at") @Expose val updatedAt: String = "",
    @SerializedName("pattern_info") @Expose val patternInfo: PatternInfo? = null,
    @SerializedName("medal") @Expose var medal: Int = MEDAL_UNRANKED
) : Serializable, Parcelable, Cloneable {

    /**
     * Medal codes run from 0 (unranked) to 3 (gold), and MEDAL_SKIP uses 10, outside that range.
     */
    companion object {
        const val MEDAL_SKIP = 10

        const val MEDAL_UNRANKED = 0
        const val MEDAL_BRONZE = 1
        const val MEDAL_SILVER = 2
        const val MEDAL_GOLD = 3

        @JvmField
        val CREATOR: Parcelable.Creator<LessonHistoryInfo> = LessonHistoryInfoCreator()
    }

    class LessonHistoryInfoCreator : Parcelable.Creator<LessonHistoryInfo> {
        override fun createFromParcel(parcel: Parcel): LessonHistoryInfo {
            // Reads mirror writeToParcel. The two strings use !! because writeToParcel is always
            // given non-null strings, and the int before patternInfo is the 0/1 presence flag.
            return LessonHistoryInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                (if (parcel.readInt() == 0) null else PatternInfo.CREATOR.createFromParcel(parcel)),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LessonHistoryInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * patternInfo is copied through its own clone, so the copy does not share that object. Because
     * medal is a var, the clone can change its medal without touching the source.
     */
    public override fun clone(): LessonHistoryInfo {
        return LessonHistoryInfo(
            lessonId,
            index,
            insertedAt,
            updatedAt,
            patternInfo?.clone(),
            medal
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(lessonId)
        parcel.writeInt(index)
        parcel.writeString(insertedAt)
        parcel.writeString(updatedAt)
        // A 0 flag means null and no pattern data follows. A 1 flag means PatternInfo's fields
        // follow, as createFromParcel expects.
        if (patternInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            patternInfo.writeToParcel(parcel, flags)
        }
        parcel.writeInt(medal)
    }
}
