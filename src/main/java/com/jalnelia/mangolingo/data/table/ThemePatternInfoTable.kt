/*
 * Pairs a pattern-info id with its PatternInfo and an optional list of sample examples, read by
 * Gson and passed as Serializable or Parcelable. The parcel layout is the id, then PatternInfo
 * written inline by its own code, then a presence flag and, when the list exists, a count followed
 * by each example. The creator reads this layout back in the same order, so a null list and an
 * empty list stay distinct after a round trip.
 */
package com.jalnelia.mangolingo.data.table

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.data.entity.lesson.SamplePatternExample
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ThemePatternInfoTable(
    @SerializedName("id") @Expose val patternInfoId: Int = 0,
    @SerializedName("pattern_info") @Expose val patternInfo: PatternInfo,
    @SerializedName("sample_pattern_examples") @Expose val samplePatternExamples: List<SamplePatternExample>? = null
) : Serializable, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThemePatternInfoTable> = ThemePatternInfoTableCreator()
    }

    override fun hashCode(): Int {
        // Same multiplier scheme as equals' three fields; a null example list adds 0.
        var hash = patternInfoId.hashCode()
        hash = 31 * hash + patternInfo.hashCode()
        hash = 31 * hash + (samplePatternExamples?.hashCode() ?: 0)
        return hash
    }

    override fun toString(): String =
        "ThemePatternInfoTable(patternInfoId=${patternInfoId}, " +
                "patternInfo=${patternInfo}, samplePatternExamples=${samplePatternExamples})"

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ThemePatternInfoTable) return false

        if (patternInfoId != other.patternInfoId) return false
        if (patternInfo != other.patternInfo) return false
        if (samplePatternExamples != other.samplePatternExamples) return false

        return true
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(patternInfoId)
        // PatternInfo writes itself inline right after the id, and the creator reads it back with
        // PatternInfo.CREATOR at that same spot, so both must consume the same values.
        patternInfo.writeToParcel(out, flags)
        // The local copy is smart-cast to non-null in the else branch.
        val samplePatternExamples = samplePatternExamples
        if (samplePatternExamples == null) {
            out.writeInt(0)
        } else {
            // An empty list still takes this branch, so emptyList() is written as the flag 1
            // followed by a count of 0.
            out.writeInt(1)
            out.writeInt(samplePatternExamples.size)
            for (example in samplePatternExamples) {
                example.writeToParcel(out, flags)
            }
        }
    }

    class ThemePatternInfoTableCreator : Parcelable.Creator<ThemePatternInfoTable> {
        /**
         * Reads the id, the PatternInfo, the flag, then the count, in exactly the order
         * writeToParcel used.
         */
        override fun createFromParcel(parcel: Parcel): ThemePatternInfoTable =
            ThemePatternInfoTable(
                patternInfoId = parcel.readInt(),
                patternInfo = PatternInfo.CREATOR.createFromParcel(parcel),
                // A zero marker means the list was null
                samplePatternExamples = if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                    ArrayList<SamplePatternExample>(count).apply {
                        // With a count of 0 this yields an empty list, not null, which matches
                        // what was written.
                        repeat(count) { add(SamplePatternExample.CREATOR.createFromParcel(parcel)) }
                    }
                }
            )

        /**
         * Gives the framework an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<ThemePatternInfoTable?> =
            arrayOfNulls(size)
    }
}
