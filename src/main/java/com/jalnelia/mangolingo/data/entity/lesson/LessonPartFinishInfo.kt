/*
 * Bundles a LessonType part with an active time, an optional list of problems, a lesson id and a
 * round. The data can be mapped by Gson and passed through an Android Parcel. writeToParcel writes
 * part, activeTime, the marked problem list, lessonId and round in that order.
 * LessonPartFinishInfoCreator.createFromParcel must read them back in the same order to rebuild
 * the object.
 */
package com.jalnelia.mangolingo.data.entity.lesson

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose
import java.io.Serializable

/**
 * part has no default and is non-null, so every construction, including the one in
 * createFromParcel, must supply it.
 */
@Keep
data class LessonPartFinishInfo(
        @Expose
        @SerializedName("part")
        val part: LessonType,
        @Expose
        @SerializedName("active_time")
        val activeTime: Long = 0,
        @Expose
        @SerializedName("problems")
        var problems: List<ProblemInfo>? = null,
        @Expose
        @SerializedName("lesson_id")
        var lessonId: Int = 0,
        @Expose
        @SerializedName("round")
        var round: Int = 0,
) : Serializable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // The problem list is preceded by a 0 (null) or 1 (present) marker.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // part goes through Java serialization. It is read back with a non-null cast, which throws
        // if null or a different type comes out.
        out.writeSerializable(part)
        // activeTime is a Long, so it must stay paired with readLong; writing or reading it as an
        // Int would shift every later field.
        out.writeLong(activeTime)
        if (problems == null) {
            out.writeInt(0)
        } else {
            val _list = problems!!
            out.writeInt(1)
            out.writeInt(_list.size)
            for (_item in _list) {
                // Each item carries its class name, so the reader passes this class's ClassLoader
                // to readParcelable.
                out.writeParcelable(_item, flags)
            }
        }
        out.writeInt(lessonId)
        out.writeInt(round)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LessonPartFinishInfo> = LessonPartFinishInfoCreator()
    }

    class LessonPartFinishInfoCreator : Parcelable.Creator<LessonPartFinishInfo> {

        override  fun createFromParcel(parcel: Parcel): LessonPartFinishInfo {
            val _part = parcel.readSerializable() as LessonType
            val _activeTime = parcel.readLong()
            val _problems: MutableList<ProblemInfo>?
            if (parcel.readInt() == 0) {
                _problems = null
            } else {
                val _size = parcel.readInt()
                val _items = ArrayList<ProblemInfo>(_size)
                var _i = 0
                // Reads exactly _size items, and a size of 0 gives an empty list rather than null.
                // The !! on each read throws if a null entry comes back.
                while (_i != _size) {
                    _items.add(parcel.readParcelable<ProblemInfo>(LessonPartFinishInfo::class.java.classLoader)!!)
                    _i++
                }
                _problems = _items
            }
            val _lessonId = parcel.readInt()
            val _round = parcel.readInt()
            // Arguments are positional and follow the primary constructor order.
            return LessonPartFinishInfo(_part,_activeTime,_problems,_lessonId,_round)
        }

        override  fun newArray(size: Int): Array<LessonPartFinishInfo?> {
            return arrayOfNulls<LessonPartFinishInfo?>(size)
        }
    }
}
