/*
 * Holds one lesson's data, mapped from JSON keys through Gson's SerializedName and passed between
 * Android components as a Parcelable. writeToParcel emits a fixed sequence: two ints, a
 * parcelable, three flagged lists, a serializable, an int, a string and a string list. The CREATOR
 * reads that same sequence back positionally into the constructor. Adding, removing or reordering
 * a field therefore means changing both sides together.
 */
package com.jalnelia.mangolingo.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.jalnelia.mangolingo.db.UserLevel

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Gson can use
 * it, which leaves keys absent from the JSON at these defaults.
 */
@Keep
data class LessonInfo(
    @SerializedName("lesson_id")
    val id: Int = 0,
    @SerializedName("index")
    val index: Int = 0,
    @SerializedName("pattern_info")
    val patternInfo: PatternInfo? = null,
    @SerializedName("problems")
    val problems: List<ProblemInfo>? = null,
    @SerializedName("manual_pattern_problems")
    val manualPatternProblems: List<ProblemInfo>? = null,
    @SerializedName("sample_examples")
    val sampleExamples: List<PatternExampleInfo>? = null,
    @SerializedName("user_level")
    val userLevel: UserLevel? = null,
    @SerializedName("startIndex")
    var startIndex: Int = 0,
    @SerializedName("problem_sort")
    var problemSort: String? = null,
    @SerializedName("sample_sentences")
    val sampleSentences: List<String>? = null
) : Serializable, Parcelable {
    /**
     * The constructor arguments are evaluated in order, and each one consumes the next values in
     * the parcel. Their order must match writeToParcel exactly.
     */
    companion object CREATOR : Parcelable.Creator<LessonInfo> {
        override fun createFromParcel(parcel: Parcel): LessonInfo {
            return LessonInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readParcelable(LessonInfo::class.java.classLoader),
                if (parcel.readInt() == 0) null
                else {
                    val arrayList = arrayListOf<ProblemInfo>()
                    val listSize = parcel.readInt()
                    repeat(listSize) {
                        // The non-null assertion relies on writeToParcel only ever writing
                        // non-null ProblemInfo items.
                        arrayList.add(parcel.readParcelable(LessonInfo::class.java.classLoader)!!)
                    }
                    arrayList
                },
                if (parcel.readInt() == 0) null
                else {
                    val arrayList = arrayListOf<ProblemInfo>()
                    val listSize = parcel.readInt()
                    repeat(listSize) {
                        arrayList.add(parcel.readParcelable(LessonInfo::class.java.classLoader)!!)
                    }
                    arrayList
                },
                if (parcel.readInt() == 0) null
                else {
                    val arrayList = arrayListOf<PatternExampleInfo>()
                    val listSize = parcel.readInt()
                    repeat(listSize) {
                        // Sample examples travel as Serializable rather than Parcelable, matching
                        // writeSerializable on the writing side.
                        arrayList.add(parcel.readSerializable() as PatternExampleInfo)
                    }
                    arrayList
                },
                parcel.readSerializable() as UserLevel?,
                parcel.readInt(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<LessonInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(index)
        // writeParcelable accepts null and records the concrete class, which readParcelable
        // resolves with LessonInfo's class loader.
        dest.writeParcelable(patternInfo, flags)
        // each nullable list is written as a presence flag, then its size and items
        if (problems == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(problems.size)
            problems.forEach {
                dest.writeParcelable(it, flags)
            }
        }
        if (manualPatternProblems == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(manualPatternProblems.size)
            manualPatternProblems.forEach {
                dest.writeParcelable(it, flags)
            }
        }
        if (sampleExamples == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(sampleExamples.size)
            sampleExamples.forEach {
                dest.writeSerializable(it)
            }
        }
        // userLevel is written through Java serialization, so UserLevel must be Serializable.
        dest.writeSerializable(userLevel)
        dest.writeInt(startIndex)
        dest.writeString(problemSort)
        // These last three writes must stay in this order to match readInt, readString and
        // createStringArrayList in the CREATOR.
        dest.writeStringList(sampleSentences)
    }
}
