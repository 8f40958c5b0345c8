/*
 * Holds the result of a checkup test (score, pass flag, medal, time and the words and videos used)
 * and carries it either as JSON through the shared gson instance or across an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel form one wire format: fields go out and come back in
 * the same fixed order, and each list is framed as a presence flag, then a count, then its
 * elements. A field added or moved in one method must be matched in the other, or every later read
 * is misaligned.
 */
package com.jalnelia.mangolingo.repositories

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.PatternExampleInfo
import com.jalnelia.mangolingo.db.SimpleWord
import com.jalnelia.mangolingo.db.Word

@Keep
data class CompleteCheckupTestData(
    @SerializedName("score")
    var score: Int = 0,
    @SerializedName("pass")
    var pass: Boolean = false,
    @SerializedName("medal")
    var medal: Int = 0,
    @SerializedName("checkup_test_info")
    val checkUpTestInfo: CheckUpTestInfo? = null,
    @SerializedName("active_time")
    var activeTime: Long = 0,
    @SerializedName("word_list")
    val wordList: List<Word>? = ArrayList(),
    @SerializedName("simple_word_list")
    val simpleWordList: List<SimpleWord>? = ArrayList(),
    @SerializedName("video_list")
    val videoList: List<PatternExampleInfo>? = ArrayList(),
) : Parcelable {
    /**
     * Serializes through gson, so the output uses the SerializedName keys such as
     * "checkup_test_info" rather than the property names.
     */
    override fun toString(): String {
        return gson.toJson(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null list writes only 0, while an empty list writes 1 then 0, so null and empty stay
     * distinct after the round trip; a wordList of two entries writes 1, 2, then two parcelables.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(score)
            // pass travels as the int 1 or 0.
            writeInt(if (pass) 1 else 0)
            writeInt(medal)
            writeParcelable(checkUpTestInfo, flags)
            writeLong(activeTime)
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
                // Elements are written inline without a class name, so the reader must call
                // SimpleWord.CREATOR directly instead of readParcelable.
                simpleWordList.forEach { it.writeToParcel(parcel, 0) }
            } else {
                writeInt(0)
            }
            if (videoList != null) {
                writeInt(1)
                writeInt(videoList.size)
                // Video entries use Java serialization, so PatternExampleInfo must be
                // Serializable.
                videoList.forEach { writeSerializable(it) }
            } else {
                writeInt(0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CompleteCheckupTestData> {
        /**
         * The lists are filled with nullable element types and then cast to non-null List types;
         * the cast is not checked at runtime.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CompleteCheckupTestData {
            with(parcel) {
                val score = readInt()
                // Any non-zero int reads as true, matching the 1/0 written for pass.
                val pass = readInt() != 0
                val medal = readInt()
                // This class's loader lets readParcelable resolve the class name that
                // writeParcelable stored.
                val checkUpTestInfo = readParcelable<CheckUpTestInfo>(
                    CompleteCheckupTestData::class.java.classLoader
                )
                val activeTime = readLong()
                val wordList = if (readInt() != 0) {
                    val size = readInt()
                    ArrayList<Word?>(size).apply {
                        repeat(size) {
                            add(readParcelable(CompleteCheckupTestData::class.java.classLoader))
                        }
                    } as List<Word>
                } else {
                    null
                }
                val simpleWordList = if (readInt() != 0) {
                    val size = readInt()
                    ArrayList<SimpleWord>(size).apply {
                        repeat(size) { add(SimpleWord.CREATOR.createFromParcel(parcel)) }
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
                return CompleteCheckupTestData(
                    score = score,
                    pass = pass,
                    medal = medal,
                    checkUpTestInfo = checkUpTestInfo,
                    activeTime = activeTime,
                    wordList = wordList,
                    simpleWordList = simpleWordList,
                    videoList = videoList
                )
            }
        }

        override fun newArray(size: Int): Array<CompleteCheckupTestData?> = arrayOfNulls(size)
    }
}
