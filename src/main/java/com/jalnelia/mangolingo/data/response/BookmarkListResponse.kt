/*
 * Holds one user's bookmark lists of five kinds, filled from JSON by Gson and made Parcelable so
 * they can pass between Android components. The Parcel layout is the user id string followed by
 * the five lists in a fixed order, and the constructor must read exactly what writeToParcel
 * writes. The list helpers are private top-level functions, so they are visible only in this file
 * and do not clash with the helpers of the same names in AddedBookmarkItemsResponse.kt.
 */
package com.jalnelia.mangolingo.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkPattern
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkPatternExample
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkProblem
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkTopicItem
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkWord
import java.io.Serializable

@Keep
data class BookmarkListResponse(
    @Expose @SerializedName("user_id") val userId: String? = null,
    @Expose @SerializedName("bookmark_patterns") val patterns: List<BookmarkPattern>? = null,
    @Expose @SerializedName("bookmark_pattern_examples") val patternExamples: List<BookmarkPatternExample>? = null,
    @Expose @SerializedName("bookmark_problems") val problems: List<BookmarkProblem>? = null,
    @Expose @SerializedName("bookmark_topic_items") val topicItems: List<BookmarkTopicItem>? = null,
    @Expose @SerializedName("bookmark_words") val words: List<BookmarkWord>? = null) : Serializable, Parcelable {
    /**
     * readString can return null, which matches the nullable userId written first; the lists
     * follow in write order, with problems decoded through the Parcelable path.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        readSerializableList(parcel),
        readSerializableList(parcel),
        readParcelableList(parcel, BookmarkListResponse::class.java.classLoader),
        readSerializableList(parcel),
        readSerializableList(parcel)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(userId)
        writeSerializableList(this, patterns)
        writeSerializableList(this, patternExamples)
        writeParcelableList(this, problems, flags)
        writeSerializableList(this, topicItems)
        writeSerializableList(this, words)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookmarkListResponse> {
            override fun createFromParcel(source: Parcel): BookmarkListResponse = BookmarkListResponse(source)
            override fun newArray(size: Int): Array<BookmarkListResponse?> = arrayOfNulls(size)
        }
    }
}

// Lists are written as a presence flag (0 for null), then the size and the elements.
private fun writeSerializableList(dest: Parcel, list: List<*>?) {
    // Null gives a single 0; otherwise the flag 1, the size, then each element, so three topic
    // items become 1, 3 and three serialized objects.
    if (list == null) {
        dest.writeInt(0)
    } else {
        dest.writeInt(1)
        dest.writeInt(list.size)
        for (item in list) {
            dest.writeSerializable(item as Serializable?)
        }
    }
}

/**
 * Uses writeParcelable, which records each element's class name before its contents, and forwards
 * the flags given to writeToParcel.
 */
private fun writeParcelableList(dest: Parcel, list: List<*>?, flags: Int) {
    if (list == null) {
        dest.writeInt(0)
    } else {
        dest.writeInt(1)
        dest.writeInt(list.size)
        for (item in list) {
            dest.writeParcelable(item as Parcelable?, flags)
        }
    }
}

@Suppress("UNCHECKED_CAST")
private fun <T> readSerializableList(parcel: Parcel): List<T>? {
    if (parcel.readInt() == 0) {
        return null
    }
    // The loop runs exactly the stored size and consumes as many entries as the writer emitted, so
    // the next list is read from the right position.
    val size = parcel.readInt()
    val list = ArrayList<T>(size)
    var index = 0
    while (index != size) {
        list.add(parcel.readSerializable() as T)
        index++
    }
    return list
}

@Suppress("UNCHECKED_CAST")
private fun <T> readParcelableList(parcel: Parcel, loader: ClassLoader?): List<T>? {
    if (parcel.readInt() == 0) {
        return null
    }
    val size = parcel.readInt()
    val list = ArrayList<T>(size)
    var index = 0
    while (index != size) {
        list.add(parcel.readParcelable<Parcelable>(loader) as T)
        index++
    }
    return list
}
