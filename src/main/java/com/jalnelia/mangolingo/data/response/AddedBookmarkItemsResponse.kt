/*
 * Holds five kinds of bookmark entries returned after bookmarks are added, filled from JSON by
 * Gson and made Parcelable so they can move between Android components. A Parcel carries no field
 * names, so writeToParcel and the private Parcel constructor must visit the five lists in one
 * fixed order. Problems go through the Parcelable helpers and the other four lists through the
 * Serializable ones, and each write helper must stay symmetric with its read helper.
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
data class AddedBookmarkItemsResponse(
    @Expose @SerializedName("bookmark_patterns") val patterns: List<BookmarkPattern>? = null,
    @Expose @SerializedName("bookmark_pattern_examples") val patternExamples: List<BookmarkPatternExample>? = null,
    @Expose @SerializedName("bookmark_problems") val problems: List<BookmarkProblem>? = null,
    @Expose @SerializedName("bookmark_topic_items") val topicItems: List<BookmarkTopicItem>? = null,
    @Expose @SerializedName("bookmark_words") val words: List<BookmarkWord>? = null) : Serializable, Parcelable {
    /**
     * Reads in the order writeToParcel writes: patterns, examples, problems, topic items, words.
     */
    private constructor(parcel: Parcel) : this(
        readSerializableList(parcel),
        readSerializableList(parcel),
        readParcelableList(parcel, AddedBookmarkItemsResponse::class.java.classLoader),
        readSerializableList(parcel),
        readSerializableList(parcel)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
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
        val CREATOR = object : Parcelable.Creator<AddedBookmarkItemsResponse> {
            override fun createFromParcel(source: Parcel): AddedBookmarkItemsResponse = AddedBookmarkItemsResponse(source)
            override fun newArray(size: Int): Array<AddedBookmarkItemsResponse?> = arrayOfNulls(size)
        }
    }
}

// Lists are written as a presence flag (0 for null), then the size and the elements.
private fun writeSerializableList(dest: Parcel, list: List<*>?) {
    // Example: a two-word list is stored as 1, 2 and then two serialized items; an empty list is
    // stored as 1, 0 and reads back as an empty list, not null.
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
 * writeParcelable stores each element's class name before its contents and passes the caller's
 * flags on.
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
    // A 0 flag means the list was null, and no size follows it.
    if (parcel.readInt() == 0) {
        return null
    }
    val size = parcel.readInt()
    val list = ArrayList<T>(size)
    var index = 0
    while (index != size) {
        list.add(parcel.readSerializable() as T)
        index++
    }
    return list
}

/**
 * The loader resolves the class name that writeParcelable stored before each element.
 */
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
