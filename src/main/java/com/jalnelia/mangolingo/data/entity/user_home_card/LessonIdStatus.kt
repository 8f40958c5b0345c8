/*
 * Holds one lesson's status record: its pattern, status string, dialogs, medal and insert time. It
 * can be written as JSON through Gson, through Java serialization or as an Android parcel.
 * Identity rests on lessonId alone, because equals and hashCode both use it. writeToParcel and the
 * nested creator must handle the same fields in the same order.
 */
package com.jalnelia.mangolingo.data.entity.user_home_card

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.entity.lesson.PatternDialogs
import com.jalnelia.mangolingo.data.gson
import java.io.Serializable

@Keep
data class LessonIdStatus(
    @SerializedName("lesson_id")
    @Expose
    val lessonId: Int = 0,
    @SerializedName("index")
    @Expose
    val index: Int = 0,
    @SerializedName("pattern_id")
    @Expose
    val patternId: Int = 0,
    @SerializedName("pattern_display_string")
    @Expose
    val patternDisplayString: String = "",
    @SerializedName("status")
    @Expose
    var status: String = CardPackStatus.Visible.string,
    @SerializedName("dialogs")
    @Expose
    val dialogs: List<String>? = null,
    @SerializedName("pattern_dialogs")
    @Expose
    var patternDialogs: PatternDialogs? = null,
    @SerializedName("medal")
    @Expose
    val medal: Int = 0,
    @SerializedName("inserted_at")
    @Expose
    val insertedAt: String? = "",
) : Serializable, Parcelable, Cloneable {

    // Two statuses are the same when they refer to the same lesson.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (LessonIdStatus::class.java != other?.javaClass) return false
        other as LessonIdStatus
        // Only lessonId is compared: two statuses for lesson 7 that differ in status or medal are
        // equal.
        return lessonId == other.lessonId
    }

    override fun toString(): String {
        // Renders the record as JSON through the imported gson instance instead of the data
        // class's field listing.
        return gson.toJson(this)
    }

    /**
     * Builds a new instance with the same field values, but the dialogs list and the
     * patternDialogs object are passed by reference, so both copies share them.
     */
    public override fun clone() = LessonIdStatus(
        lessonId,
        index,
        patternId,
        patternDisplayString,
        status,
        dialogs,
        patternDialogs,
        medal,
        insertedAt
    )

    override fun describeContents(): Int = 0

    /**
     * Matches equals: equal statuses share a lessonId, so every status for lesson 7 hashes to 7.
     */
    override fun hashCode(): Int = lessonId

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(lessonId)
        dest.writeInt(index)
        dest.writeInt(patternId)
        dest.writeString(patternDisplayString)
        dest.writeString(status)
        // A null dialogs list is written as a -1 length, which createStringArrayList reads back as
        // null.
        dest.writeStringList(dialogs)
        // Writes a 0/1 marker so the creator knows whether a PatternDialogs follows; it reads the
        // same int before deciding.
        if (patternDialogs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            patternDialogs!!.writeToParcel(dest, flags)
        }
        dest.writeInt(medal)
        dest.writeString(insertedAt)
    }

    class LessonIdStatusParcelCreator : Parcelable.Creator<LessonIdStatus> {
        override fun createFromParcel(parcel: Parcel): LessonIdStatus {
            return LessonIdStatus(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else PatternDialogs.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LessonIdStatus?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LessonIdStatus> = LessonIdStatusParcelCreator()
    }

}
