/*
 * Records whether a lesson part is locked, together with an optional LessonPartFinishInfo. It can
 * be passed as a Parcel, serialized with Java serialization, or printed as JSON through the shared
 * gson instance. The parcel layout is the locked flag as 1 or 0, then a presence flag, then the
 * finish info written inline by its own writeToParcel.
 */
package com.jalnelia.mangolingo.repositories.welbevel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.entity.lesson.LessonPartFinishInfo
import com.jalnelia.mangolingo.data.gson
import java.io.Serializable

@Keep
data class CompleteLessonPartData(
    @SerializedName("locked")
    var locked: Boolean = false,
    @SerializedName("info")
    var lessonPartFinishInfo: LessonPartFinishInfo? = null,
) : Serializable, Parcelable {

    override fun toString(): String {
        return gson.toJson(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (this.locked) 1 else 0)
        val v__lessonPartFinishInfo = this.lessonPartFinishInfo
        if (v__lessonPartFinishInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            v__lessonPartFinishInfo.writeToParcel(out, flags)
        }
    }

    class LessonPartDataCreator : Parcelable.Creator<CompleteLessonPartData> {
        override fun createFromParcel(parcel: Parcel): CompleteLessonPartData {
            // Reads in the order the fields were written: first the locked int, where any nonzero
            // value means true, then the presence flag. A 1 means LessonPartFinishInfo.CREATOR
            // must consume the inline data, since no class name was stored.
            val v__locked = parcel.readInt() != 0
            val v__lessonPartFinishInfo =
                if (parcel.readInt() == 0) null else LessonPartFinishInfo.CREATOR.createFromParcel(
                    parcel
                )
            return CompleteLessonPartData(
                locked = v__locked,
                lessonPartFinishInfo = v__lessonPartFinishInfo
            )
        }

        override fun newArray(size: Int): Array<CompleteLessonPartData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompleteLessonPartData> = LessonPartDataCreator()
        const val TYPE_RETAKE_WRONG_PROBLEM = "retake_wrong_problem"
    }
}
