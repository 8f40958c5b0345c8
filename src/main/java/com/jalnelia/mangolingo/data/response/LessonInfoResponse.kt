/*
 * Carries a lesson's pattern, problem lists, user level and samples as Gson reads them, and copies
 * them across a Parcel by hand. Each nullable member the code handles itself is written behind an
 * int flag (0 absent, 1 present), and lists add a size before their items. sampleSentences and
 * userLevel instead rely on Parcel's string-list and serializable calls, which encode null on
 * their own. CREATOR reads in the same order that writeToParcel writes, so changing the order on
 * only one side misaligns every later read.
 */
package com.jalnelia.mangolingo.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.data.entity.lesson.SamplePatternExample
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.user_level.UserLevel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class LessonInfoResponse(
    @Expose
    @SerializedName("lesson_id")
    val id: Int = 0,
    @Expose
    @SerializedName("index")
    val index: Int = 0,
    @Expose
    @SerializedName("pattern_info")
    val patternInfo: PatternInfo? = null,
    @Expose
    @SerializedName("problems")
    var problems: List<ProblemInfo>? = null,
    @Expose
    @SerializedName("user_level")
    val userLevel: UserLevel? = null,
    @Expose
    @SerializedName("manual_pattern_problems")
    var manualPatternProblems: List<ProblemInfo>? = null,
    @Expose
    @SerializedName("sample_sentences")
    val sampleSentences: List<String>? = null,
    @Expose
    @SerializedName("sample_pattern_examples")
    val samplePatternExamples: List<SamplePatternExample>? = null,
) : Serializable, Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeInt(index)
        if (patternInfo == null) {
            writeInt(0)
        } else {
            writeInt(1)
            patternInfo.writeToParcel(this, flags)
        }
        // Copies the var into a local so the null check smart-casts; the property itself could be
        // reassigned between the check and its use.
        val problems = problems
        if (problems == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(problems.size)
            // writeParcelable stores each item's class name before its data, which readParcelable
            // needs in order to find the class.
            problems.forEach { writeParcelable(it, flags) }
        }
        // No flag is written here because writeSerializable encodes null itself; this matches the
        // nullable cast on the read side.
        writeSerializable(userLevel)
        val manualPatternProblems = manualPatternProblems
        if (manualPatternProblems == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(manualPatternProblems.size)
            manualPatternProblems.forEach { writeParcelable(it, flags) }
        }
        // writeStringList writes a length of -1 for null, which createStringArrayList turns back
        // into null, so this list also needs no flag.
        writeStringList(sampleSentences)
        if (samplePatternExamples == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(samplePatternExamples.size)
            samplePatternExamples.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LessonInfoResponse> = object : Parcelable.Creator<LessonInfoResponse> {
            override fun createFromParcel(source: Parcel): LessonInfoResponse = LessonInfoResponse(
                source.readInt(),
                source.readInt(),
                source.readInt().takeIf { it != 0 }?.let { PatternInfo.CREATOR.createFromParcel(source) },
                source.readInt().takeIf { it != 0 }?.let {
                    // The size is read only after a nonzero flag; for example, flag 1 then size 2
                    // reads two ProblemInfo entries.
                    val size = source.readInt()
                    ArrayList<ProblemInfo>(size).apply {
                        repeat(size) {
                            // This class's loader is passed so the class name stored by
                            // writeParcelable can be resolved to ProblemInfo.
                            add(source.readParcelable<ProblemInfo>(LessonInfoResponse::class.java.classLoader)!!)
                        }
                    }
                },
                source.readSerializable() as UserLevel?,
                source.readInt().takeIf { it != 0 }?.let {
                    // The manual problems are read the same way as the problems above, but they
                    // must come after userLevel, as the writer emits them.
                    val size = source.readInt()
                    ArrayList<ProblemInfo>(size).apply {
                        repeat(size) {
                            add(source.readParcelable<ProblemInfo>(LessonInfoResponse::class.java.classLoader)!!)
                        }
                    }
                },
                source.createStringArrayList(),
                source.readInt().takeIf { it != 0 }?.let {
                    // The sample examples are the last field read, so the flag, the size and each
                    // example's own layout must match the writer exactly.
                    val size = source.readInt()
                    ArrayList<SamplePatternExample>(size).apply {
                        repeat(size) { add(SamplePatternExample.CREATOR.createFromParcel(source)) }
                    }
                },
            )

            override fun newArray(size: Int): Array<LessonInfoResponse?> = arrayOfNulls(size)
        }
    }
}
