/*
 * Extends SimpleProblemInfo's id, type, JSON problem and answer data, difficulty and part with
 * video, caption range, pattern and audio fields read from JSON. The video helpers choose between
 * the attached pattern example and the problem's own values. Mutable fields hold a correct flag, a
 * score, a speaking flag and five word lists. For Parcelable, gson turns the JSON-typed members
 * into strings, and writeToParcel and the Parcel constructor share one field order.
 */
package com.jalnelia.mangolingo.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.JsonObject

import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.repositories.SimpleProblemInfo

import java.io.Serializable

@Keep
class ProblemInfo(
    id: Int =0,
    type: String?,
    problemData: JsonObject?,
    answerData: JsonObject?,
    difficulty: Int = 0,
    part: String? = null,
    @SerializedName("video")
    val video: Video? = null,
    @SerializedName("pattern_example_info")
    val patternExampleInfo: PatternExampleInfo? = null,
    @SerializedName("caption_number_start")
    val captionNumberStart: Int = 0,
    @SerializedName("caption_number_end")
    val captionNumberEnd: Int = 0,
    @SerializedName("caption_time_start")
    val captionTimeStart: Long = 0,
    @SerializedName("caption_time_end")
    val captionTimeEnd: Long = 0,
    @SerializedName("kind")
    val kind: String? = null,
    @SerializedName("level")
    val level: String? = null,
    @SerializedName("pattern_id")
    val patternId: Int = 0,
    @SerializedName("audio_url")
    val audioUrl: String? = null
) : SimpleProblemInfo(id, type, problemData, answerData, difficulty, part),
    Serializable, Parcelable {
    /**
     * Prefers the pattern example's video. When there is no pattern example, or its video is null,
     * it falls back to this problem's own video.
     */
    fun video(): Video? {
        return patternExampleInfo?.video ?: video
    }

    /**
     * Once a pattern example is present, its captionStart is returned as is, even when null. For
     * example, captionStart 1200 with captionTimeStart 500 gives 1200, and with patternExampleInfo
     * null the same call gives 500.
     */
    fun videoStartTime(): Long? {
        return if (patternExampleInfo != null) patternExampleInfo.captionStart else captionTimeStart
    }

    /**
     * Follows the same rule as videoStartTime, with captionEnd and captionTimeEnd.
     */
    fun videoEndTime(): Long? {
        return if (patternExampleInfo != null) patternExampleInfo.captionEnd else captionTimeEnd
    }

    /**
     * Kept as a nullable Boolean so that an unset value stays distinct from false, and parceling
     * keeps that difference.
     */
    @SerializedName("correct")
    private var correct: Boolean? = null
    private var score = 0

    private var correctSpeakingForTypeK: Boolean? = null

    fun getCorrect(): Boolean? {
        return correct
    }

    fun setCorrect(correct: Boolean?) {
        this.correct = correct
    }

    fun getScore(): Int {
        return score
    }

    fun setScore(score: Int) {
        this.score = score
    }

    fun getCorrectSpeakingForTypeK(): Boolean? {
        return correctSpeakingForTypeK
    }

    fun setCorrectSpeakingForTypeK(correctSpeakingForTypeK: Boolean?) {
        this.correctSpeakingForTypeK = correctSpeakingForTypeK
    }

    /**
     * Each list stays null until its setter is called, and each getter returns the stored list
     * itself, so changes made through it show up in this object.
     */
    private var toReviewWordListFromPartV: ArrayList<String>? = null
    private var toReviewWordListFromBProblem: ArrayList<String>? = null
    private var toReviewWordListFromBAnswer: ArrayList<String>? = null
    private var toReviewWordListFromE: ArrayList<String>? = null
    private var toReviewWordListFromOthers: ArrayList<String>? = null
    fun getToReviewWordListFromPartV(): ArrayList<String>? {
        return toReviewWordListFromPartV
    }

    fun setToReviewWordListFromPartV(toReviewWordListFromPartV: ArrayList<String>?) {
        this.toReviewWordListFromPartV = toReviewWordListFromPartV
    }

    fun getToReviewWordListFromBProblem(): ArrayList<String>? {
        return toReviewWordListFromBProblem
    }

    fun setToReviewWordListFromBProblem(toReviewWordListFromBProblem: ArrayList<String>?) {
        this.toReviewWordListFromBProblem = toReviewWordListFromBProblem
    }

    fun getToReviewWordListFromBAnswer(): ArrayList<String>? {
        return toReviewWordListFromBAnswer
    }

    fun setToReviewWordListFromBAnswer(toReviewWordListFromBAnswer: ArrayList<String>?) {
        this.toReviewWordListFromBAnswer = toReviewWordListFromBAnswer
    }

    fun getToReviewWordListFromE(): ArrayList<String>? {
        return toReviewWordListFromE
    }

    fun setToReviewWordListFromE(toReviewWordListFromE: ArrayList<String>?) {
        this.toReviewWordListFromE = toReviewWordListFromE
    }

    fun getToReviewWordListFromOthers(): ArrayList<String>? {
        return toReviewWordListFromOthers
    }

    fun setToReviewWordListFromOthers(toReviewWordListFromOthers: ArrayList<String>?) {
        this.toReviewWordListFromOthers = toReviewWordListFromOthers
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. JsonObject, Video and
     * PatternExampleInfo travel as gson JSON strings and are parsed back, so a null member comes
     * back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        gson.fromJson(parcel.readString(), JsonObject::class.java),
        gson.fromJson(parcel.readString(), JsonObject::class.java),
        parcel.readInt(),
        parcel.readString(),
        gson.fromJson(parcel.readString(), Video::class.java),
        gson.fromJson(parcel.readString(), PatternExampleInfo::class.java),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
    ) {
        // Because writeValue stores a null as null, unset stays apart from false here, and as?
        // turns any other read value into null instead of throwing.
        correct = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        score = parcel.readInt()
    }

    /**
     * Adding or moving a field here needs the same change in the Parcel constructor, or every
     * later read takes the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(type)
        parcel.writeString(gson.toJson(problemData))
        parcel.writeString(gson.toJson(answerData))
        parcel.writeInt(difficulty)
        parcel.writeString(part)
        parcel.writeString(gson.toJson(video))
        parcel.writeString(gson.toJson(patternExampleInfo))
        parcel.writeInt(captionNumberStart)
        parcel.writeInt(captionNumberEnd)
        parcel.writeLong(captionTimeStart)
        parcel.writeLong(captionTimeEnd)
        parcel.writeString(kind)
        parcel.writeString(level)
        parcel.writeInt(patternId)
        parcel.writeString(audioUrl)
        parcel.writeValue(correct)
        parcel.writeInt(score)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion named CREATOR supplies the static field that Parcelable looks up. The
     * constructor it calls reads the parcel's fields in order.
     */
    companion object CREATOR : Parcelable.Creator<ProblemInfo> {
        override fun createFromParcel(parcel: Parcel): ProblemInfo {
            return ProblemInfo(parcel)
        }

        override fun newArray(size: Int): Array<ProblemInfo?> {
            return arrayOfNulls(size)
        }

        const val KIND_PATTERN_PROBLEM = "pattern_problem"
        const val KIND_EVAL_PROBLEM = "eval_problem"
    }
}
