/*
 * Holds one video record decoded from JSON by Gson, mapping snake_case keys to properties, and
 * lets it move between Android components as a Parcel or through Java serialization. Equality and
 * hashing are written by hand so that the interests array is judged by its elements. writeToParcel
 * and CREATOR.createFromParcel are a pair that must stay in step. Fields are written and read
 * purely by position, so adding, removing or reordering a property means changing both in the same
 * way.
 */
package com.jalnelia.mangolingo.data.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class VideoResponse(
    @SerializedName("video_id")
    @Expose
    var id: Int,

    @SerializedName("orig_video_id")
    @Expose
    var origId: String,

    @SerializedName("category_id")
    @Expose
    var categoryId: String? = null,

    @SerializedName("title")
    @Expose
    var title: String,

    @SerializedName("publisher")
    @Expose
    var publisher: String?,

    @SerializedName("creator_id")
    @Expose
    var creatorId: String? = null,

    @SerializedName("creator_name")
    @Expose
    var creatorName: String?,

    @SerializedName("author_thumbnail")
    @Expose
    var authorThumbnailUrl: String?,

    @SerializedName("duration")
    @Expose
    var duration: String? = null,

    @SerializedName("orig_view_count")
    @Expose
    var viewCount: String? = null,

    @SerializedName("tags")
    @Expose
    var tags: String? = null,

    @SerializedName("markup")
    @Expose
    var markup: Boolean = false,

    @SerializedName("cc_timeline")
    @Expose
    var ccTimeline: Boolean = false,

    @SerializedName("cc_text")
    @Expose
    var ccText: Boolean = false,

    @SerializedName("markup_timeline")
    @Expose
    var markupTimeline: Boolean = false,

    @SerializedName("markup_text")
    @Expose
    var markupText: Boolean = false,

    @SerializedName("default_lang")
    @Expose
    var defaultLang: String? = null,

    @SerializedName("cc_language")
    @Expose
    var ccLanguage: String? = null,

    @SerializedName("file_name")
    @Expose
    var fileName: String?,

    @SerializedName("video_word_count")
    @Expose
    var videoWordCount: String? = null,

    @SerializedName("cc_word_count")
    @Expose
    var ccWordCount: String? = null,

    @SerializedName("edu_check")
    @Expose
    var eduCheck: Boolean = false,

    @SerializedName("interests")
    @Expose
    var interests: Array<Int>? = null
) : Serializable, Parcelable {

    // The interests array is compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        // The same reference is equal without checking any fields. The class check then rejects
        // null and any object that is not a VideoResponse.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        // The check above guarantees this cast succeeds; it only lets the compiler read other's
        // fields.
        other as VideoResponse

        if (id != other.id) return false
        if (origId != other.origId) return false
        if (categoryId != other.categoryId) return false
        if (title != other.title) return false
        if (publisher != other.publisher) return false
        if (creatorId != other.creatorId) return false
        if (creatorName != other.creatorName) return false
        if (authorThumbnailUrl != other.authorThumbnailUrl) return false
        if (duration != other.duration) return false
        if (viewCount != other.viewCount) return false
        if (tags != other.tags) return false
        if (markup != other.markup) return false
        if (ccTimeline != other.ccTimeline) return false
        if (ccText != other.ccText) return false
        if (markupTimeline != other.markupTimeline) return false
        if (markupText != other.markupText) return false
        if (defaultLang != other.defaultLang) return false
        if (ccLanguage != other.ccLanguage) return false
        if (fileName != other.fileName) return false
        if (videoWordCount != other.videoWordCount) return false
        if (ccWordCount != other.ccWordCount) return false
        if (eduCheck != other.eduCheck) return false
        // On nullable arrays, contentEquals treats two nulls as equal but a null and an empty
        // array as different.
        if (!interests.contentEquals(other.interests)) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from id and folds in each field with the usual multiply-by-31 step, in the same
        // order as equals; a null field adds 0. Every field that equals compares feeds in, so
        // equal objects hash alike.
        var result = id
        result = 31 * result + origId.hashCode()
        result = 31 * result + (categoryId?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + (publisher?.hashCode() ?: 0)
        result = 31 * result + (creatorId?.hashCode() ?: 0)
        result = 31 * result + (creatorName?.hashCode() ?: 0)
        result = 31 * result + (authorThumbnailUrl?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + (viewCount?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + markup.hashCode()
        result = 31 * result + ccTimeline.hashCode()
        result = 31 * result + ccText.hashCode()
        result = 31 * result + markupTimeline.hashCode()
        result = 31 * result + markupText.hashCode()
        result = 31 * result + (defaultLang?.hashCode() ?: 0)
        result = 31 * result + (ccLanguage?.hashCode() ?: 0)
        result = 31 * result + (fileName?.hashCode() ?: 0)
        result = 31 * result + (videoWordCount?.hashCode() ?: 0)
        result = 31 * result + (ccWordCount?.hashCode() ?: 0)
        result = 31 * result + eduCheck.hashCode()
        // contentHashCode matches the content comparison in equals. Hashing the array reference
        // would give equal objects different hashes.
        result = 31 * result + (interests?.contentHashCode() ?: 0)
        return result
    }

    // Writes fields strictly in the order createFromParcel reads them; flags is not used.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(origId)
        parcel.writeString(categoryId)
        parcel.writeString(title)
        parcel.writeString(publisher)
        parcel.writeString(creatorId)
        parcel.writeString(creatorName)
        parcel.writeString(authorThumbnailUrl)
        parcel.writeString(duration)
        parcel.writeString(viewCount)
        parcel.writeString(tags)
        // Booleans go out as an int, 1 for true and 0 for false. The reader treats any nonzero
        // value as true.
        parcel.writeInt(if (markup) 1 else 0)
        parcel.writeInt(if (ccTimeline) 1 else 0)
        parcel.writeInt(if (ccText) 1 else 0)
        parcel.writeInt(if (markupTimeline) 1 else 0)
        parcel.writeInt(if (markupText) 1 else 0)
        parcel.writeString(defaultLang)
        parcel.writeString(ccLanguage)
        parcel.writeString(fileName)
        parcel.writeString(videoWordCount)
        parcel.writeString(ccWordCount)
        parcel.writeInt(if (eduCheck) 1 else 0)
        // Interests is written as a presence flag, then its size and elements. A null array
        // becomes the single int 0, while [3, 7] becomes 1, 2, 3, 7.
        if (interests == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(interests!!.size)
            for (i in interests!!)
                parcel.writeInt(i.toInt())
        }
    }

    // Zero signals that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up to
    // rebuild parcelled objects.
    companion object CREATOR : Parcelable.Creator<VideoResponse> {
        override fun createFromParcel(parcel: Parcel): VideoResponse {
            // The arguments are positional constructor parameters, so their order mirrors
            // writeToParcel. The !! on the second and fourth reads requires origId and title to be
            // present, and a null there throws. For interests, the flag is read first; if it is
            // nonzero, the size follows and the Array builder reads that many ints in index order.
            return VideoResponse(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else Array(parcel.readInt()) { parcel.readInt().toInt() })
        }

        /**
         * Gives Android an empty array of the requested size, typed to hold parcelled
         * VideoResponse objects.
         */
        override fun newArray(size: Int): Array<VideoResponse?> {
            return arrayOfNulls(size)
        }
    }
}
