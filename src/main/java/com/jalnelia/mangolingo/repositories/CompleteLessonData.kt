/*
 * Holds the result of a finished lesson (lesson id and index, the main and pp problem lists,
 * score, pass flag, medal, time, words, videos and a pattern string) and carries it as JSON
 * through gson or across an Android Parcel. writeToParcel and CREATOR.createFromParcel form one
 * wire format: fields go out and come back in the same fixed order, each nullable Int and each
 * list is preceded by a 1/0 presence flag, and lists add a count before their elements. Any field
 * change must be made in both methods at the same position.
 */
package com.jalnelia.mangolingo.repositories

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.PatternExampleInfo
import com.jalnelia.mangolingo.data.ProblemInfo
import com.jalnelia.mangolingo.db.SimpleWord
import com.jalnelia.mangolingo.db.Word

@Keep
data class CompleteLessonData(
    @SerializedName("lesson_id")
    val lessonId: Int?,
    @SerializedName("index")
    val lessonIndex: Int?,
    @SerializedName("problem_list")
    var problemList: List<ProblemInfo>? = null,
    @SerializedName("pp_problem_list")
    var ppProblemList: List<ProblemInfo>? = null,
    @SerializedName("score")
    var score: Int = 0,
    @SerializedName("pass")
    var pass: Boolean = false,
    @SerializedName("medal")
    var medal: Int = 0,
    @SerializedName("active_time")
    var activeTime: Long = 0,
    @SerializedName("word_list")
    val wordList: List<Word>? = ArrayList(),
    @SerializedName("simple_word_list")
    val simpleWordList: List<SimpleWord>? = ArrayList(),
    @SerializedName("video_list")
    val videoList: List<PatternExampleInfo>? = ArrayList(),
    @SerializedName("pattern")
    val pattern: String? = null
) : Parcelable {

    /**
     * Output uses the SerializedName keys such as "lesson_id" and "pp_problem_list", not the
     * Kotlin property names.
     */
    override fun toString(): String {
        return gson.toJson(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order on the wire: lessonId, lessonIndex, problemList, ppProblemList, score, pass, medal,
     * activeTime, wordList, simpleWordList, videoList, pattern.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // A nullable Int takes one int when null (0) and two otherwise; lessonId 7 becomes 1
            // then 7.
            if (lessonId != null) {
                writeInt(1)
                writeInt(lessonId)
            } else {
                writeInt(0)
            }
            if (lessonIndex != null) {
                writeInt(1)
                writeInt(lessonIndex)
            } else {
                writeInt(0)
            }
            // problemList is a var, so Kotlin cannot smart-cast it after the null check and needs
            // !! on each use; the same holds for ppProblemList.
            if (problemList != null) {
                writeInt(1)
                writeInt(problemList!!.size)
                problemList!!.forEach { writeParcelable(it, flags) }
            } else {
                writeInt(0)
            }
            if (ppProblemList != null) {
                writeInt(1)
                writeInt(ppProblemList!!.size)
                ppProblemList!!.forEach { writeParcelable(it, flags) }
            } else {
                writeInt(0)
            }
            writeInt(score)
            writeInt(if (pass) 1 else 0)
            writeInt(medal)
            writeLong(activeTime)
            // A null list writes only 0 and an empty one writes 1 then 0, so the reader can tell
            // them apart.
            if (wordList != null) {
                writeInt(1)
                writeInt(wordList.size)
                wordList.forEach { writeParcelable(it, flags) }
            } else {
                writeInt(0)
            }
            if (simpleWordList != null) {
                writeInt(1)
                writeInt(simpleWordList.size)
                // Written inline without a class name; createFromParcel reads these back with
                // SimpleWord.CREATOR in the same order.
                simpleWordList.forEach { it.writeToParcel(parcel, 0) }
            } else {
                writeInt(0)
            }
            if (videoList != null) {
                writeInt(1)
                writeInt(videoList.size)
                // PatternExampleInfo goes through Java serialization here, unlike the other lists,
                // which use Parcelable.
                videoList.forEach { writeSerializable(it) }
            } else {
                writeInt(0)
            }
            // writeString records null itself, so pattern needs no separate presence flag.
            writeString(pattern)
        }
    }

    companion object CREATOR : Parcelable.Creator<CompleteLessonData> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CompleteLessonData {
            with(parcel) {
                // The flag is read first, and the id int is read only when the flag was non-zero,
                // mirroring writeToParcel.
                val lessonId = if (readInt() != 0) readInt() else null
                val lessonIndex = if (readInt() != 0) readInt() else null
                val problemList = if (readInt() != 0) {
                    val size = readInt()
                    // Filled with nullable elements because readParcelable returns a nullable
                    // type, then cast unchecked to List<ProblemInfo>.
                    ArrayList<ProblemInfo?>(size).apply {
                        repeat(size) {
                            add(readParcelable(CompleteLessonData::class.java.classLoader))
                        }
                    } as List<ProblemInfo>
                } else {
                    null
                }
                val ppProblemList = if (readInt() != 0) {
                    val size = readInt()
                    ArrayList<ProblemInfo?>(size).apply {
                        repeat(size) {
                            add(readParcelable(CompleteLessonData::class.java.classLoader))
                        }
                    } as List<ProblemInfo>
                } else {
                    null
                }
                val score = readInt()
                // Any non-zero int reads as true.
                val pass = readInt() != 0
                val medal = readInt()
                val activeTime = readLong()
                val wordList = if (readInt() != 0) {
                    val size = readInt()
                    ArrayList<Word?>(size).apply {
                        repeat(size) {
                            add(readParcelable(CompleteLessonData::class.java.classLoader))
                        }
                    } as List<Word>
                } else {
                    null
                }
                val simpleWordList = if (readInt() != 0) {
                    val size = readInt()
                    // Presized to the written count; a count of 0 gives back an empty ArrayList,
                    // not null.
                    ArrayList<SimpleWord>(size).apply {
                        repeat(size) {
                            add(SimpleWord.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else {
                    null
                }
                val videoList = if (readInt() != 0) {
                    val size = readInt()
                    ArrayList<PatternExampleInfo?>(size).apply {
                        repeat(size) {
                            add(readSerializable() as PatternExampleInfo?)
                        }
                    } as List<PatternExampleInfo>
                } else {
                    null
                }
                // readString returns null when writeString was given null.
                val pattern = readString()
                return CompleteLessonData(
                    lessonId = lessonId,
                    lessonIndex = lessonIndex,
                    problemList = problemList,
                    ppProblemList = ppProblemList,
                    score = score,
                    pass = pass,
                    medal = medal,
                    activeTime = activeTime,
                    wordList = wordList,
                    simpleWordList = simpleWordList,
                    videoList = videoList,
                    pattern = pattern
                )
            }
        }

        /**
         * Required by Parcelable.Creator for arrays; every slot starts null.
         */
        override fun newArray(size: Int): Array<CompleteLessonData?> = arrayOfNulls(size)
    }
}
