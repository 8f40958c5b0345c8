/*
 * Pairs a PatternInfo with optional sample examples and parcels them as PatternInfo's own layout
 * followed by a flagged, counted list. Reading relies on PatternInfo.CREATOR and
 * SamplePatternExample.CREATOR consuming exactly what the matching writeToParcel calls produced.
 * Every read after them starts wherever they stop.
 */
package com.jalnelia.mangolingo.data.entity.theme.sub

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.data.entity.lesson.SamplePatternExample

import java.io.Serializable

data class ThemePatternInfo(
    @field:Expose @field:SerializedName("pattern_info")
    val patternInfo: PatternInfo,
    @field:Expose @field:SerializedName("sample_pattern_examples")
    val samplePatternExamples: List<SamplePatternExample>?,
): Serializable, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        patternInfo.writeToParcel(out, flags)
        // Nullable list: a presence flag, then its size and elements when present
        if (samplePatternExamples == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(samplePatternExamples.size)
            for (example in samplePatternExamples) {
                example.writeToParcel(out, flags)
            }
        }
    }

    class ThemePatternInfoCreator: Parcelable.Creator<ThemePatternInfo> {
        override fun createFromParcel(parcel: Parcel): ThemePatternInfo {
            val themePatternInfo = ThemePatternInfo(
                patternInfo = PatternInfo.CREATOR.createFromParcel(parcel),
                samplePatternExamples = when (parcel.readInt()) {
                    // A 0 flag restores null, while a 1 flag with size 0 restores an empty list,
                    // so null and empty stay distinct across the parcel.
                    0 -> null
                    else -> {
                        List(parcel.readInt()) { SamplePatternExample.CREATOR.createFromParcel(parcel) }
                        }
                }
            )
            return themePatternInfo
        }

        override fun newArray(size: Int): Array<ThemePatternInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThemePatternInfo> = ThemePatternInfoCreator()
    }
}
