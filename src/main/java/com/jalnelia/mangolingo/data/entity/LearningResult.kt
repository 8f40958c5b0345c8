/*
 * Carries the outcome of a lesson round in two wire forms: its type, timing, pass flag, score and
 * medal, the pattern, problem, word and example items involved, and optional themes. Gson maps it
 * to snake_case JSON keys through @SerializedName, while the Parcelable side flattens it for
 * Android Parcels. writeToParcel and the Parcel constructor share one field order, so adding,
 * removing or reordering a property needs the same change in both, or every later value is read
 * from the wrong offset.
 */
package com.jalnelia.mangolingo.data.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import com.jalnelia.mangolingo.db.SimpleWord
import com.jalnelia.mangolingo.db.Word
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class LearningResult(
    @SerializedName("round") @Expose var round: Int = 0,
    @SerializedName("lesson_type") @Expose val lessonType: LessonType,
    @SerializedName("lesson_id") @Expose val lessonId: Int = 0,
    @SerializedName("active_time") @Expose val activeTime: Long,
    @SerializedName("pattern_list") @Expose val patternList: List<PatternInfo> = emptyList(),
    @SerializedName("problem_list") @Expose val problemList: List<ProblemInfo> = emptyList(),
    @SerializedName("word_list") @Expose val wordList: List<Word> = emptyList(),
    @SerializedName("simple_word_list") @Expose val simpleWordList: List<SimpleWord> = emptyList(),
    @SerializedName("pattern_example_list") @Expose val patternExampleList: List<PatternExampleInfo> = emptyList(),
    @SerializedName("pass") @Expose val pass: Boolean = false,
    @SerializedName("score") @Expose val score: Int = 0,
    @SerializedName("medal") @Expose val medal: Int = 0,
    @SerializedName("current_theme") @Expose val currentTheme: MainTheme? = null,
    @SerializedName("related_theme_list") @Expose val relatedThemeList: List<MainTheme>? = null
): Parcelable {
    // Each list is read as its size followed by its elements; nullable values carry a 0/1 presence flag.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readSerializable() as LessonType,
        parcel.readInt(),
        parcel.readLong(),
        List(parcel.readInt()) { PatternInfo.CREATOR.createFromParcel(parcel) },
        List(parcel.readInt()) { parcel.readParcelable<ProblemInfo>(LearningResult::class.java.classLoader)!! },
        List(parcel.readInt()) { parcel.readParcelable<Word>(LearningResult::class.java.classLoader)!! },
        List(parcel.readInt()) { SimpleWord.CREATOR.createFromParcel(parcel) },
        List(parcel.readInt()) { PatternExampleInfo.CREATOR.createFromParcel(parcel) },
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else MainTheme.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { MainTheme.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(round)
        parcel.writeSerializable(lessonType)
        parcel.writeInt(lessonId)
        parcel.writeLong(activeTime)
        parcel.writeInt(patternList.size)
        // Elements go out bare through their own writeToParcel, with no class name, so the reader
        // must rebuild them with PatternInfo.CREATOR; a list of two writes 2 and then two bodies.
        patternList.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(problemList.size)
        // writeParcelable adds the class name before each element, which is why the constructor
        // reads these with readParcelable and the class loader.
        problemList.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(wordList.size)
        wordList.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(simpleWordList.size)
        simpleWordList.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(patternExampleList.size)
        patternExampleList.forEach { it.writeToParcel(parcel, flags) }
        // Stored as 1 or 0; the reader takes any nonzero value as true.
        parcel.writeInt(if (pass) 1 else 0)
        parcel.writeInt(score)
        parcel.writeInt(medal)
        if (currentTheme == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            currentTheme.writeToParcel(parcel, flags)
        }
        // A non-null list writes a flag of 1 and then its size, so an empty list gives 1, 0 and
        // reads back empty, while null gives only 0.
        if (relatedThemeList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(relatedThemeList.size)
            relatedThemeList.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static CREATOR field to rebuild instances; createFromParcel defers to
     * the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<LearningResult> {
        override fun createFromParcel(parcel: Parcel): LearningResult {
            return LearningResult(parcel)
        }

        override fun newArray(size: Int): Array<LearningResult?> {
            return arrayOfNulls(size)
        }
    }
}
