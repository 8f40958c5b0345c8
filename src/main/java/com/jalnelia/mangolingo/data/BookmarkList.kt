/*
 * Carries one user's bookmarks, one nullable list per kind, so they can be passed both as
 * Gson-mapped JSON and as an Android Parcel. writeToParcel writes the user id first. It then
 * writes the five lists in a fixed order, each as a presence flag, a size and the elements.
 * CREATOR.createFromParcel reads them back in that same order. Problems are written as Parcelables
 * and the other kinds through Java serialization, so each side has to use the matching read and
 * write calls.
 */
package com.jalnelia.mangolingo.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class BookmarkList(
    @SerializedName("user_id")
    val userId: String? = null,
    @SerializedName("bookmark_patterns")
    val patterns: List<BookmarkPattern>? = null,
    @SerializedName("bookmark_pattern_examples")
    val patternExamples: List<BookmarkPatternExample>? = null,
    @SerializedName("bookmark_problems")
    val problems: List<BookmarkProblem>? = null,
    @SerializedName("bookmark_topic_items")
    val topicItems: List<BookmarkTopicItem>? = null,
    @SerializedName("bookmark_words")
    val words: List<BookmarkWord>? = null,
) : Serializable, Parcelable {
    /**
     * No special objects such as file descriptors are written, so the contents bitmask is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each list follows the same layout: an Int flag where 0 means null, then the size and the
     * elements only when the flag is 1. For example, patterns = [a, b] writes 1, 2, a, b, while
     * null writes just 0. createFromParcel must read in exactly this order, or every later read
     * lands on the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        if (patterns != null) {
            // 1 marks a present list, followed by its size
            dest.writeInt(1)
            dest.writeInt(patterns.size)
            patterns.forEach(dest::writeSerializable)
        } else {
            dest.writeInt(0)
        }
        // An empty list writes 1 then 0, so it reads back as an empty list and not as null.
        if (patternExamples != null) {
            dest.writeInt(1)
            dest.writeInt(patternExamples.size)
            patternExamples.forEach(dest::writeSerializable)
        } else {
            dest.writeInt(0)
        }
        if (problems != null) {
            dest.writeInt(1)
            dest.writeInt(problems.size)
            // writeParcelable puts the class name before each element, so the reader must use
            // readParcelable with a class loader, not readSerializable.
            problems.forEach { dest.writeParcelable(it, flags) }
        } else {
            dest.writeInt(0)
        }
        if (topicItems != null) {
            dest.writeInt(1)
            dest.writeInt(topicItems.size)
            topicItems.forEach(dest::writeSerializable)
        } else {
            dest.writeInt(0)
        }
        if (words != null) {
            dest.writeInt(1)
            dest.writeInt(words.size)
            words.forEach(dest::writeSerializable)
        } else {
            dest.writeInt(0)
        }
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
     * framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<BookmarkList> {
        /**
         * Mirrors writeToParcel step by step: the user id, then patterns, pattern examples,
         * problems, topic items and words. A flag of 0 gives null, and any nonzero flag is
         * followed by a size and that many elements.
         */
        override fun createFromParcel(parcel: Parcel): BookmarkList {
            val userId = parcel.readString()
            val patterns = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<BookmarkPattern>(size).apply {
                    repeat(size) {
                        this.add(parcel.readSerializable() as BookmarkPattern)
                    }
                }
            } else null
            val patternExamples = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<BookmarkPatternExample>(size).apply {
                    repeat(size) {
                        this.add(parcel.readSerializable() as BookmarkPatternExample)
                    }
                }
            } else null
            val problems = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<BookmarkProblem>(size).apply {
                    repeat(size) {
                        // The BookmarkList class loader resolves the class name written by
                        // writeParcelable. If readParcelable returns null, the non-null cast
                        // throws.
                        this.add(parcel.readParcelable<BookmarkProblem>(BookmarkList::class.java.classLoader) as BookmarkProblem)
                    }
                }
            } else null
            val topicItems = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<BookmarkTopicItem>(size).apply {
                    repeat(size) {
                        this.add(parcel.readSerializable() as BookmarkTopicItem)
                    }
                }
            } else null
            val words = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<BookmarkWord>(size).apply {
                    repeat(size) {
                        this.add(parcel.readSerializable() as BookmarkWord)
                    }
                }
            } else null
            return BookmarkList(
                userId,
                patterns,
                patternExamples,
                problems,
                topicItems,
                words,
            )
        }

        /**
         * The framework uses this to build typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<BookmarkList?> {
            return arrayOfNulls(size)
        }
    }
}
