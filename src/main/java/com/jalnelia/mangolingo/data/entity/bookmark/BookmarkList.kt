/*
 * Groups a user's bookmarks by kind into five nullable lists that Gson parses and that can also
 * travel across Parcels. writeToParcel writes userId and then each list in a fixed order, and
 * BookmarkListParcelCreator reads them back in that same order, so the two must change together. A
 * null list and an empty list stay distinct: null writes only a 0 flag, while an empty list writes
 * a 1 and then size 0. Problems travel as Parcelable, while the other four kinds travel as
 * Serializable.
 */
package com.jalnelia.mangolingo.data.entity.bookmark

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

@Keep
data class BookmarkList(
    @Expose
    @SerializedName("user_id")
    val userId: String? = null,
    @Expose
    @SerializedName("bookmark_patterns")
    val patterns: List<BookmarkPattern>? = null,
    @Expose
    @SerializedName("bookmark_pattern_examples")
    val patternExamples: List<BookmarkPatternExample>? = null,
    @Expose
    @SerializedName("bookmark_problems")
    val problems: List<BookmarkProblem>? = null,
    @Expose
    @SerializedName("bookmark_topic_items")
    val topicItems: List<BookmarkTopicItem>? = null,
    @Expose
    @SerializedName("bookmark_words")
    val words: List<BookmarkWord>? = null
) : Serializable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    class BookmarkListParcelCreator : Parcelable.Creator<BookmarkList> {
        override fun createFromParcel(parcel: Parcel) = BookmarkList(
            parcel.readString(),
            if (parcel.readInt() == 0) null else {
                // For example, flag 1, size 2 and then two serialized patterns rebuild a two-item
                // list, with capacity preallocated to that size.
                val size = parcel.readInt()
                ArrayList<BookmarkPattern>(size).apply {
                    repeat(size) {
                        // The cast throws ClassCastException if reads fall out of step with writes
                        // and another kind of object is read here.
                        add(parcel.readSerializable() as BookmarkPattern)
                    }
                }
            },
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<BookmarkPatternExample>(size).apply {
                    repeat(size) {
                        add(parcel.readSerializable() as BookmarkPatternExample)
                    }
                }
            },
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<BookmarkProblem>(size).apply {
                    repeat(size) {
                        // Problems were written with writeParcelable, so they must be read with
                        // readParcelable and a class loader, not with readSerializable.
                        add(
                            parcel.readParcelable<BookmarkProblem>(
                                BookmarkList::class.java.classLoader
                            ) as BookmarkProblem
                        )
                    }
                }
            },
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<BookmarkTopicItem>(size).apply {
                    repeat(size) {
                        add(parcel.readSerializable() as BookmarkTopicItem)
                    }
                }
            },
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<BookmarkWord>(size).apply {
                    repeat(size) {
                        add(parcel.readSerializable() as BookmarkWord)
                    }
                }
            },
        )
        override fun newArray(size: Int): Array<BookmarkList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookmarkList> = BookmarkListParcelCreator()
    }

    // Each list is written as a presence flag (0 or 1), then its size and items.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // userId comes first and has no presence flag; Parcel.writeString accepts null and
        // readString returns it as null.
        dest.writeString(userId)
        // let returns the Unit from forEach, which is never null, so the ?: branch writes 0 only
        // when the list itself is null.
        patterns?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { pattern ->
                dest.writeSerializable(pattern)
            }
        } ?: dest.writeInt(0)
        patternExamples?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { patternExample ->
                dest.writeSerializable(patternExample)
            }
        } ?: dest.writeInt(0)
        // flags is passed down so each problem writes itself under the same write flags.
        problems?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { problem ->
                dest.writeParcelable(problem, flags)
            }
        } ?: dest.writeInt(0)
        topicItems?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { topicItem ->
                dest.writeSerializable(topicItem)
            }
        } ?: dest.writeInt(0)
        words?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { word ->
                dest.writeSerializable(word)
            }
        } ?: dest.writeInt(0)
    }
}
