/*
 * Caches one problem of a lesson, keyed by lesson, problem and cache type, with its round,
 * position, completion state and ProblemInfo payload. It travels through Gson, Java serialization
 * and Android Parcel. clone builds a new instance whose ProblemInfo comes from that object's own
 * clone(). Equality ignores payload and progress, so entries with the same key and round are equal
 * even if problemIndex or complete differ.
 */
package com.jalnelia.mangolingo.data.table

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.db.ProblemCacheType
import java.io.Serializable

@Keep
data class ProblemCacheTable(
    @Expose
    @SerializedName("lesson_id")
    val lessonId: Int = 0,
    @Expose
    @SerializedName("problem_id")
    val problemId: Int,
    @Expose
    @SerializedName("problem_cache_type")
    var problemCacheType: ProblemCacheType,
    @Expose
    @SerializedName("round")
    var round: Int = 0,
    @Expose
    @SerializedName("problem_type")
    var problemType: String?,
    @Expose
    @SerializedName("problem_info")
    var problemInfo: ProblemInfo,
    @Expose
    @SerializedName("problem_index")
    var problemIndex: Int = 0,
    @Expose
    @SerializedName("complete")
    var complete: Boolean = false,
    @Expose
    @SerializedName("completed_timestamp")
    var completedTimestamp: Long = 0L,
) : Parcelable, Serializable, Cloneable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProblemCacheTable> {
            override fun createFromParcel(parcel: Parcel): ProblemCacheTable {
                // Reads must follow writeToParcel's order exactly; a null cache type name or
                // ProblemInfo fails the !! check, and an unknown enum name makes valueOf throw
                // IllegalArgumentException.
                return ProblemCacheTable(
                    parcel.readInt(),
                    parcel.readInt(),
                    ProblemCacheType.valueOf(parcel.readString()!!),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readParcelable<ProblemInfo>(ProblemCacheTable::class.java.classLoader)!!,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readLong(),
                )
            }

            override fun newArray(size: Int): Array<ProblemCacheTable?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(lessonId)
        parcel.writeInt(problemId)
        // The enum is stored by name, so reading it back depends on the constant keeping that
        // name.
        parcel.writeString(problemCacheType.name)
        parcel.writeInt(round)
        parcel.writeString(problemType)
        parcel.writeParcelable(problemInfo, flags)
        parcel.writeInt(problemIndex)
        // Booleans go out as 1 or 0 and come back true for any nonzero int.
        parcel.writeInt(if (complete) 1 else 0)
        parcel.writeLong(completedTimestamp)
    }

    // Only the key fields take part in hashing; equality also compares round.
    override fun hashCode(): Int {
        return lessonId.hashCode() + problemId.hashCode() + problemCacheType.hashCode()
    }

    /**
     * Two entries with lessonId 3, problemId 5 and the same cache type but rounds 1 and 2 hash
     * alike yet compare unequal, so a HashSet keeps both.
     */
    override fun equals(other: Any?) = other is ProblemCacheTable && lessonId == other.lessonId && problemId == other.problemId && problemCacheType == other.problemCacheType && round == other.round

    public override fun clone(): ProblemCacheTable {
        // Every field is copied over, but problemInfo is set to the result of its clone() call
        // instead of the existing reference.
        return ProblemCacheTable(
            lessonId = lessonId,
            problemId = problemId,
            problemCacheType = problemCacheType,
            round = round,
            problemType = problemType,
            problemInfo = problemInfo.clone(),
            problemIndex = problemIndex,
            complete = complete,
            completedTimestamp = completedTimestamp,
        )
    }
}
