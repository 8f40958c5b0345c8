/*
 * Holds one video's metadata, read by Gson from JSON keys such as video_id and file_name, and
 * passes it between Android components as a Parcelable or Serializable. equals and hashCode cover
 * all seven properties, so copies with the same values act as one key in sets and maps.
 * writeToParcel and VideoCreator must keep the same field order, because a Parcel is read back
 * strictly in the order it was written.
 */
package com.jalnelia.mangolingo.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Video(
    @SerializedName("video_id")
    @Expose
    var id: Int,

    @SerializedName("orig_video_id")
    @Expose
    var origId: String,

    @SerializedName("title")
    @Expose
    var title: String,

    @SerializedName("publisher")
    @Expose
    var publisher: String?,

    @SerializedName("creator_name")
    @Expose
    var creatorName: String?,

    @SerializedName("author_thumbnail")
    @Expose
    var authorThumbnailUrl: String?,

    @SerializedName("file_name")
    @Expose
    var fileName: String?,
) : Serializable, Parcelable, Cloneable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Video
        if (id != other.id) return false
        if (origId != other.origId) return false
        if (title != other.title) return false
        if (publisher != other.publisher) return false
        if (creatorName != other.creatorName) return false
        if (authorThumbnailUrl != other.authorThumbnailUrl) return false
        if (fileName != other.fileName) return false
        return true
    }

    /**
     * Starts from id and folds in each property with the multiplier 31; a null string adds 0, so
     * videos whose nullable fields are all null still hash consistently.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + origId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (publisher?.hashCode() ?: 0)
        result = 31 * result + (creatorName?.hashCode() ?: 0)
        result = 31 * result + (authorThumbnailUrl?.hashCode() ?: 0)
        result = 31 * result + (fileName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Video(id=$id, origId=$origId, title=$title, publisher=$publisher, creatorName=$creatorName, authorThumbnailUrl=$authorThumbnailUrl, fileName=$fileName)"
    }

    /**
     * Builds a new Video from the same property references instead of calling Object.clone, so the
     * strings are shared, not copied.
     */
    public override fun clone(): Video = Video(
        id = id,
        origId = origId,
        title = title,
        publisher = publisher,
        creatorName = creatorName,
        authorThumbnailUrl = authorThumbnailUrl,
        fileName = fileName,
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(origId)
        out.writeString(title)
        out.writeString(publisher)
        out.writeString(creatorName)
        out.writeString(authorThumbnailUrl)
        out.writeString(fileName)
    }

    class VideoCreator : Parcelable.Creator<Video> {
        /**
         * Passes the values by position in exactly the order writeToParcel wrote them; reordering
         * either side shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): Video {
            return Video(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<out Video?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Video> = VideoCreator()
    }
}
