/*
 * Describes one example sentence for a pattern: its source video, caption number, start and end
 * caption times, the sentence, a translation and an image URL. Gson fills it from JSON, and it can
 * be cloned or written to a Parcel. Nested objects are not written with writeParcelable; each goes
 * inline after a 0/1 presence flag, and createFromParcel reads the same flags and fields in the
 * same order.
 */
package com.jalnelia.mangolingo.data.entity.lesson

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.entity.Video
import java.io.Serializable

@Keep
data class PatternExampleInfo(
    @SerializedName("pattern_example_id") @Expose val id: Int = 0,
    @SerializedName("video_id") @Expose val videoId: Int = 0,
    @SerializedName("video") @Expose val video: Video? = null,
    @SerializedName("caption_number") @Expose val captionNumber: Int = 0,
    @SerializedName("caption_time_second_start") @Expose val captionStart: Long = 0,
    @SerializedName("caption_time_second_end") @Expose val captionEnd: Long = 0,
    @SerializedName("sentence") @Expose val sentence: String? = null,
    @SerializedName("translated_pattern_example") @Expose val translatedPatternExample: TranslatedPatternExample? = null,
    @SerializedName("image") @Expose val imageUrl: String? = null,
) : Serializable, Parcelable, Cloneable {

    /**
     * Only the video is copied through its own clone. The clone and the original keep pointing to
     * the same TranslatedPatternExample object.
     */
    public override fun clone(): PatternExampleInfo {
        return PatternExampleInfo(
            id,
            videoId,
            video?.clone(),
            captionNumber,
            captionStart,
            captionEnd,
            sentence,
            translatedPatternExample,
            imageUrl
        )
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(videoId)
        if (video == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Because no class name is stored here, the reader must call Video.CREATOR directly
            // after it sees the flag 1.
            video.writeToParcel(parcel, flags)
        }
        parcel.writeInt(captionNumber)
        parcel.writeLong(captionStart)
        parcel.writeLong(captionEnd)
        parcel.writeString(sentence)
        if (translatedPatternExample == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The translation uses the same scheme: flag 1, then its fields inline, read back by
            // TranslatedPatternExample.CREATOR.
            translatedPatternExample.writeToParcel(parcel, flags)
        }
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PatternExampleInfo> {
        override fun createFromParcel(parcel: Parcel): PatternExampleInfo {
            // Kotlin evaluates arguments from left to right, so these reads follow the write order
            // exactly. If the constructor parameters were reordered, every later field would be
            // read from the wrong place in the Parcel.
            return PatternExampleInfo(
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else Video.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else TranslatedPatternExample.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PatternExampleInfo?> {
            return arrayOfNulls(size)
        }
    }
}
