/*
 * Describes one problem through the fields passed up to SimpleProblemInfo, plus pattern data,
 * audio and per-attempt results such as correctness, score, hint and retry flags and lists of
 * words to review. Gson serializes the @Expose fields, and the JSON-object fields also cross the
 * Parcel as JSON strings through the shared gson instance. writeToParcel and the Parcel
 * constructor must keep one field order, and CREATOR only delegates to that constructor. clone
 * builds a copy whose JSON trees, word lists and pattern example info are copied rather than
 * shared.
 */
package com.jalnelia.mangolingo.data.entity.problem

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo
import com.jalnelia.mangolingo.data.entity.lesson.TranslatedManualPatternProblem
import com.jalnelia.mangolingo.data.entity.user.problem.SimpleProblemInfo
import com.jalnelia.mangolingo.data.gson
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class ProblemInfo(
    id: Int = 0,
    type: String?,
    problemData: JsonObject?,
    answerData: JsonObject?,
    difficulty: Int = 0,
    part: String? = null,

    @Expose
    @SerializedName("pattern_example_info")
    val patternExampleInfo: PatternExampleInfo? = null,

    @Expose
    @SerializedName("kind")
    val kind: String? = null,

    @Expose
    @SerializedName("level")
    val level: String? = null,

    @Expose
    @SerializedName("pattern_id")
    val patternId: Int = 0,

    @Expose
    @SerializedName("audio_url")
    val audioUrl: String? = null,

    @Expose
    @SerializedName("translated_manual_pattern_problem")
    val translatedManualPatternProblem: TranslatedManualPatternProblem? = null,

    @Expose
    var correct: Boolean? = null,

    @Expose
    var score: Int = 0,

    @Expose
    var toReviewWordListFromBProblem: MutableList<String>? = null,

    @Expose
    var toReviewWordListFromBAnswer: MutableList<String>? = null,

    @Expose
    var toReviewWordListFromE: MutableList<String>? = null,

    @Expose
    var toReviewWordListFromPartV: MutableList<String>? = null,

    @Expose
    var toReviewWordListFromOthers: MutableList<String>? = null,

    @Expose
    var correctSpeakingForTypeK: Boolean? = null,

    @Expose
    var isHintUsed: Boolean? = null,
    @Expose
    var isRetry: Boolean? = null,

    ) : SimpleProblemInfo(
    id = id,
    type = type,
    problemData = problemData,
    answerData = answerData,
    difficulty = difficulty,
    part = part
),
    Parcelable {
    override fun describeContents(): Int = 0
    // The field order here is the format that the Parcel constructor reads back, so adding,
    // removing or moving a field needs the same change there.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.id)
        // A null type is written as null, and the reading side accepts a null type.
        parcel.writeString(this.type)
        // Gson writes a null problemData as the text "null", and gson.fromJson turns that text
        // back into null on the reading side.
        parcel.writeString(gson.toJson(this.problemData))
        parcel.writeString(gson.toJson(this.answerData))
        parcel.writeInt(this.difficulty)
        parcel.writeString(this.part)
        // patternExampleInfo and translatedManualPatternProblem take the same JSON-string round
        // trip, so their parcel form follows their Gson field mapping.
        parcel.writeString(gson.toJson(this.patternExampleInfo))
        parcel.writeString(this.kind)
        parcel.writeString(this.level)
        parcel.writeInt(this.patternId)
        parcel.writeString(this.audioUrl)
        parcel.writeString(gson.toJson(this.translatedManualPatternProblem))
        // writeValue stores a type tag with the value, so a null Boolean comes back as null,
        // unlike the plain Int written for score.
        parcel.writeValue(this.correct)
        parcel.writeInt(this.score)
        parcel.writeValue(this.isHintUsed)
        parcel.writeValue(this.isRetry)
    }

    // Review word lists and correctSpeakingForTypeK are not carried through the parcel
    constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        type = parcel.readString(),
        problemData = gson.fromJson(parcel.readString(), JsonObject::class.java),
        answerData = gson.fromJson(parcel.readString(), JsonObject::class.java),
        difficulty = parcel.readInt(),
        part = parcel.readString(),
        patternExampleInfo = gson.fromJson(parcel.readString(), PatternExampleInfo::class.java),
        kind = parcel.readString(),
        level = parcel.readString(),
        patternId = parcel.readInt(),
        audioUrl = parcel.readString(),
        translatedManualPatternProblem = gson.fromJson(parcel.readString(), TranslatedManualPatternProblem::class.java)
    ) {
        // readValue returns Any?, and the safe cast leaves the field null when writeValue stored
        // null.
        this.correct = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        this.score = parcel.readInt()
        this.isHintUsed = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        this.isRetry = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    companion object {
        /**
         * String constants for values of the kind field.
         */
        const val KIND_PATTERN_PROBLEM = "pattern_problem"
        const val KIND_EVAL_PROBLEM = "eval_problem"

        @JvmField
        val CREATOR: Parcelable.Creator<ProblemInfo> = object : Parcelable.Creator<ProblemInfo> {
            // Delegates to the Parcel constructor, so the read order is defined in one place.
            override fun createFromParcel(parcel: Parcel): ProblemInfo {
                return ProblemInfo(parcel)
            }

            override fun newArray(size: Int): Array<ProblemInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Nested JSON is copied with deepCopy and the word lists with toMutableList, so edits to the
    // copy's problem data, answer data or lists leave this instance unchanged, while
    // translatedManualPatternProblem is passed as the same reference.
    override fun clone(): ProblemInfo {
        return ProblemInfo(
            id = this.id,
            type = this.type,
            problemData = this.problemData?.deepCopy(),
            answerData = this.answerData?.deepCopy(),
            difficulty = this.difficulty,
            part = this.part,
            patternExampleInfo = this.patternExampleInfo?.clone(),
            kind = this.kind,
            level = this.level,
            patternId = this.patternId,
            audioUrl = this.audioUrl,
            translatedManualPatternProblem = this.translatedManualPatternProblem,
            correct = this.correct,
            score = this.score,
            toReviewWordListFromBProblem = this.toReviewWordListFromBProblem?.toMutableList(),
            toReviewWordListFromBAnswer = this.toReviewWordListFromBAnswer?.toMutableList(),
            toReviewWordListFromE = this.toReviewWordListFromE?.toMutableList(),
            toReviewWordListFromPartV = this.toReviewWordListFromPartV?.toMutableList(),
            toReviewWordListFromOthers = this.toReviewWordListFromOthers?.toMutableList(),
            correctSpeakingForTypeK = this.correctSpeakingForTypeK,
            isHintUsed = this.isHintUsed,
            isRetry = this.isRetry
        )
    }
}
