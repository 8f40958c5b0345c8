/*
 * Holds the outcome of one lesson round: its type and id, active time, the patterns, problems,
 * words and examples involved, pass flag, score, medal and themes. The Gson annotations map each
 * field to a snake_case JSON key, and the Parcelable methods let the object travel between Android
 * components. writeToParcel and createFromParcel must handle the fields in the same order. Each
 * list is written as a size followed by its entries. Each nullable theme field gets a 0/1 presence
 * flag before any data.
 */
package com.jalnelia.mangolingo.data.table

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import com.jalnelia.mangolingo.db.SimpleWord
import com.jalnelia.mangolingo.db.Word
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType

@Keep
data class LearningResultTable(
    @Expose @SerializedName("round") var round: Int = 0,
    @Expose @SerializedName("lesson_type") val lessonType: LessonType,
    @Expose @SerializedName("lesson_id") val lessonId: Int = 0,
    @Expose @SerializedName("active_time") val activeTime: Long,
    @Expose @SerializedName("pattern_list") val patternList: List<PatternInfo> = emptyList(),
    @Expose @SerializedName("problem_list") val problemList: List<ProblemInfo> = emptyList(),
    @Expose @SerializedName("word_list") val wordList: List<Word> = emptyList(),
    @Expose @SerializedName("simple_word_list") val simpleWordList: List<SimpleWord> = emptyList(),
    @Expose @SerializedName("pattern_example_list") val patternExampleList: List<PatternExampleInfo> = emptyList(),
    @Expose @SerializedName("pass") val pass: Boolean = false,
    @Expose @SerializedName("score") val score: Int = 0,
    @Expose @SerializedName("medal") val medal: Int = 0,
    @Expose @SerializedName("current_theme") val currentTheme: MainTheme? = null,
    @Expose @SerializedName("related_theme_list") val relatedThemeList: List<MainTheme>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes fields in exactly the order createFromParcel reads them; adding or reordering a field
     * on one side only shifts every later value and corrupts the read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(round)
        // LessonType goes through Java serialization, so the reader restores it with
        // readSerializable and a cast.
        writeSerializable(lessonType)
        writeInt(lessonId)
        writeLong(activeTime)
        // Size prefix, e.g. two patterns give 2 followed by two PatternInfo bodies; these bodies
        // carry no type header, so the reader relies on the count to know how many to decode.
        writeInt(patternList.size)
        patternList.forEach { it.writeToParcel(this, flags) }
        writeInt(problemList.size)
        // writeParcelable stores each entry's class name before its data, unlike the direct
        // writeToParcel lists, so this list and wordList must be read back with readParcelable.
        problemList.forEach { writeParcelable(it, flags) }
        writeInt(wordList.size)
        wordList.forEach { writeParcelable(it, flags) }
        writeInt(simpleWordList.size)
        simpleWordList.forEach { it.writeToParcel(this, flags) }
        writeInt(patternExampleList.size)
        patternExampleList.forEach { it.writeToParcel(this, flags) }
        // Boolean stored as an int; the reader treats any nonzero value as true.
        writeInt(if (pass) 1 else 0)
        writeInt(score)
        writeInt(medal)
        // Flag 0 means null and nothing follows; flag 1 means a MainTheme body follows.
        if (currentTheme == null) {
            writeInt(0)
        } else {
            writeInt(1)
            currentTheme.writeToParcel(this, flags)
        }
        // A null list writes only 0, while an empty list writes 1 then size 0, so null and empty
        // stay distinct after a round trip.
        if (relatedThemeList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(relatedThemeList.size)
            relatedThemeList.forEach { it.writeToParcel(this, flags) }
        }
    }

    /**
     * The companion is named CREATOR so the Android Parcelable machinery finds it as the static
     * CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<LearningResultTable> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): LearningResultTable {
            val round = parcel.readInt()
            // A parcel not laid out as writeToParcel wrote it fails here with a ClassCastException
            // or misreads every later field.
            val lessonType = parcel.readSerializable() as LessonType
            val lessonId = parcel.readInt()
            val activeTime = parcel.readLong()
            val patternListSize = parcel.readInt()
            val patternList = ArrayList<PatternInfo>(patternListSize)
            repeat(patternListSize) { patternList.add(PatternInfo.CREATOR.createFromParcel(parcel)) }
            // Parcelable entries are stored as read, including null ones
            val problemListSize = parcel.readInt()
            val problemList = ArrayList<ProblemInfo?>(problemListSize)
            repeat(problemListSize) {
                // This class's loader resolves the class name that writeParcelable stored ahead of
                // each entry.
                problemList.add(parcel.readParcelable(LearningResultTable::class.java.classLoader))
            }
            val wordListSize = parcel.readInt()
            val wordList = ArrayList<Word?>(wordListSize)
            repeat(wordListSize) {
                wordList.add(parcel.readParcelable(LearningResultTable::class.java.classLoader))
            }
            val simpleWordListSize = parcel.readInt()
            val simpleWordList = ArrayList<SimpleWord>(simpleWordListSize)
            repeat(simpleWordListSize) { simpleWordList.add(SimpleWord.CREATOR.createFromParcel(parcel)) }
            val patternExampleListSize = parcel.readInt()
            val patternExampleList = ArrayList<PatternExampleInfo>(patternExampleListSize)
            repeat(patternExampleListSize) {
                patternExampleList.add(PatternExampleInfo.CREATOR.createFromParcel(parcel))
            }
            val pass = parcel.readInt() != 0
            val score = parcel.readInt()
            val medal = parcel.readInt()
            // The presence flag is read first, and a body is decoded only when the flag is
            // nonzero, matching the writer.
            val currentTheme: MainTheme? =
                if (parcel.readInt() == 0) null else MainTheme.CREATOR.createFromParcel(parcel)
            var relatedThemeList: ArrayList<MainTheme>? = null
            if (parcel.readInt() != 0) {
                val relatedThemeListSize = parcel.readInt()
                val themes = ArrayList<MainTheme>(relatedThemeListSize)
                repeat(relatedThemeListSize) { themes.add(MainTheme.CREATOR.createFromParcel(parcel)) }
                relatedThemeList = themes
            }

            // Arguments are positional and follow the constructor's parameter order; the casts to
            // non-null element lists are unchecked, which is what the Suppress annotation above
            // covers.
            return LearningResultTable(
                round,
                lessonType,
                lessonId,
                activeTime,
                patternList,
                problemList as List<ProblemInfo>,
                wordList as List<Word>,
                simpleWordList,
                patternExampleList,
                pass,
                score,
                medal,
                currentTheme,
                relatedThemeList
            )
        }

        /**
         * Required by Parcelable.Creator; returns an all-null array of the requested size.
         */
        override fun newArray(size: Int): Array<LearningResultTable?> {
            return arrayOfNulls(size)
        }
    }
}
