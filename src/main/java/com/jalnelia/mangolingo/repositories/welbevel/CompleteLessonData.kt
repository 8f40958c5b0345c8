/*
 * Holds the outcome of a lesson (score, medal, pass flag and active time) together with the
 * problem, word, video and theme data used in it. It moves between components as a Parcel or
 * through Java serialization, and toString produces JSON via the shared gson instance.
 * writeToParcel lays the fields down in one fixed order, and LessonDataCreator.createFromParcel
 * reads them back in that same order. Nothing in the stream names the fields, so adding, removing
 * or reordering a field on only one side shifts every later read. Nullable values are preceded by
 * an int flag: 0 for null, 1 for present.
 */
package com.jalnelia.mangolingo.repositories.welbevel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.db.SimpleWord
import com.jalnelia.mangolingo.db.Word
import java.io.Serializable

@Keep
data class CompleteLessonData(
    @Expose
    @SerializedName("lesson_id")
    val lessonId: Int?,
    @Expose
    @SerializedName("problem_list")
    var problemList: List<ProblemInfo>? = null,
    @Expose
    @SerializedName("pp_problem_list")
    var ppProblemList: List<ProblemInfo>? = null,
    @Expose
    @SerializedName("score")
    var score: Int = 0,
    @Expose
    @SerializedName("pass")
    var pass: Boolean = false,
    @Expose
    @SerializedName("medal")
    var medal: Int = 0,
    @Expose
    @SerializedName("active_time")
    var activeTime: Long = 0L,
    @Expose
    @SerializedName("word_list")
    val wordList: List<Word>? = arrayListOf(),
    @Expose
    @SerializedName("simple_word_list")
    val simpleWordList: List<SimpleWord>? = arrayListOf(),
    @Expose
    @SerializedName("video_list")
    val videoList: List<PatternExampleInfo>? = arrayListOf(),
    @Expose
    @SerializedName("pattern")
    val pattern: String? = null,
    @Expose
    @SerializedName("pattern_id")
    val patternId: Int? = null,
    @Expose
    @SerializedName("round")
    val round: Int? = null,
    @Expose
    @SerializedName("main_theme")
    val mainTheme: MainTheme? = null
) : Serializable, Parcelable {

    override fun toString(): String {
        return gson.toJson(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable Ints such as lessonId become a flag followed by the value. A lessonId of 7 is
     * written as 1, 7, and a null one as 0 alone.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val v__lessonId = this.lessonId
        if (v__lessonId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(v__lessonId)
        }
        // The problem lists and wordList store each element with writeParcelable, which records
        // the element's class so that readParcelable can rebuild it with the class loader.
        val v__problemList = this.problemList
        if (v__problemList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(v__problemList.size)
            val listIterator = v__problemList.listIterator()
            while (listIterator.hasNext()) out.writeParcelable(listIterator.next(), flags)
        }
        val v__ppProblemList = this.ppProblemList
        if (v__ppProblemList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(v__ppProblemList.size)
            val listIterator = v__ppProblemList.listIterator()
            while (listIterator.hasNext()) out.writeParcelable(listIterator.next(), flags)
        }
        // Primitive fields carry no null flag. pass is stored as 1 or 0, and activeTime as a long,
        // so the reader must call readLong at exactly this spot.
        out.writeInt(this.score)
        out.writeInt(if (this.pass) 1 else 0)
        out.writeInt(this.medal)
        out.writeLong(this.activeTime)
        val v__wordList = this.wordList
        if (v__wordList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(v__wordList.size)
            val listIterator = v__wordList.listIterator()
            while (listIterator.hasNext()) out.writeParcelable(listIterator.next(), flags)
        }
        val v__simpleWordList = this.simpleWordList
        if (v__simpleWordList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(v__simpleWordList.size)
            val listIterator = v__simpleWordList.listIterator()
            // SimpleWord elements are written with their own writeToParcel and no class
            // information. The reader therefore has to know the type and use SimpleWord.CREATOR;
            // the same holds for videoList and mainTheme below.
            while (listIterator.hasNext()) listIterator.next().writeToParcel(out, flags)
        }
        val v__videoList = this.videoList
        if (v__videoList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(v__videoList.size)
            val listIterator = v__videoList.listIterator()
            while (listIterator.hasNext()) listIterator.next().writeToParcel(out, flags)
        }
        // writeString encodes null itself, so pattern needs no separate flag, unlike patternId and
        // round.
        out.writeString(this.pattern)
        val v__patternId = this.patternId
        if (v__patternId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(v__patternId)
        }
        val v__round = this.round
        if (v__round == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(v__round)
        }
        val v__mainTheme = this.mainTheme
        if (v__mainTheme == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            v__mainTheme.writeToParcel(out, flags)
        }
    }

    class LessonDataCreator : Parcelable.Creator<CompleteLessonData> {
        /**
         * Each list branch presizes the ArrayList to the stored count and adds exactly that many
         * elements. A count of 3 consumes three elements before the next field's flag is read.
         */
        override fun createFromParcel(parcel: Parcel): CompleteLessonData {
            
            val v__lessonId = if (parcel.readInt() == 0) null else
                parcel.readInt()
            
            val v__problemList = if (parcel.readInt() == 0) null else {
                val arrSize = parcel.readInt()
                java.util.ArrayList<ProblemInfo>(arrSize).apply {
                    repeat(arrSize) {
                        add(parcel.readParcelable<ProblemInfo>(CompleteLessonData::class.java.classLoader) as ProblemInfo)
                    }
                }
            }
            
            val v__ppProblemList = if (parcel.readInt() == 0) null else {
                val arrSize = parcel.readInt()
                java.util.ArrayList<ProblemInfo>(arrSize).apply {
                    repeat(arrSize) {
                        add(parcel.readParcelable<ProblemInfo>(CompleteLessonData::class.java.classLoader) as ProblemInfo)
                    }
                }
            }
            
            val v__score = parcel.readInt()
            
            // Any nonzero int counts as true, which matches the 1 or 0 written for pass.
            val v__pass = parcel.readInt() != 0
            
            val v__medal = parcel.readInt()
            
            val v__activeTime = parcel.readLong()
            
            val v__wordList = if (parcel.readInt() == 0) null else {
                val arrSize = parcel.readInt()
                java.util.ArrayList<Word>(arrSize).apply {
                    repeat(arrSize) {
                        add(parcel.readParcelable<Word>(CompleteLessonData::class.java.classLoader) as Word)
                    }
                }
            }
            
            val v__simpleWordList = if (parcel.readInt() == 0) null else {
                val arrSize = parcel.readInt()
                java.util.ArrayList<SimpleWord>(arrSize).apply {
                    // SimpleWord.CREATOR is called directly because the writer stored no class
                    // name for these elements. The same applies to videoList and to mainTheme
                    // below.
                    repeat(arrSize) { add(SimpleWord.CREATOR.createFromParcel(parcel)) }
                }
            }
            
            val v__videoList = if (parcel.readInt() == 0) null else {
                val arrSize = parcel.readInt()
                java.util.ArrayList<PatternExampleInfo>(arrSize).apply {
                    repeat(arrSize) { add(PatternExampleInfo.CREATOR.createFromParcel(parcel)) }
                }
            }
            
            val v__pattern = parcel.readString()
            
            val v__patternId = if (parcel.readInt() == 0) null else
                parcel.readInt()
            
            val v__round = if (parcel.readInt() == 0) null else
                parcel.readInt()
            
            // A flag of 1 means the MainTheme data follows inline, with no class name in front of
            // it.
            val v__mainTheme = if (parcel.readInt() == 0) null else {
                MainTheme.CREATOR.createFromParcel(parcel)
            }
            // Nulls read from the parcel are passed through as they are. A word or video list that
            // was null when written stays null instead of taking the constructor's empty-list
            // default.
            return CompleteLessonData(
                lessonId = v__lessonId,
                problemList = v__problemList,
                ppProblemList = v__ppProblemList,
                score = v__score,
                pass = v__pass,
                medal = v__medal,
                activeTime = v__activeTime,
                wordList = v__wordList,
                simpleWordList = v__simpleWordList,
                videoList = v__videoList,
                pattern = v__pattern,
                patternId = v__patternId,
                round = v__round,
                mainTheme = v__mainTheme
            )
        }

        override fun newArray(size: Int): Array<CompleteLessonData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompleteLessonData> = LessonDataCreator()
    }
}
