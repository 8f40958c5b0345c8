/*
 * Stores one selected example of a pattern as Gson reads it, and is written to and read from a
 * Parcel both on its own and as an element of PatternInfo's selectedPatternExamples list. Equality
 * and hashing cover all three fields. writeToParcel fixes the order as markdown, then the presence
 * flag with the nested PatternExampleInfo, then the audio URL, and CREATOR must follow that order.
 */
package com.jalnelia.mangolingo.data.entity.lesson

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Selected pattern example: example markdown and its audio file
 * @property markdown markdown string
 * @property patternExampleInfo pattern example info
 * @property markdownAudioFileUrl markdown audio file URL
 */
@Keep
data class SelectedPatternExampleInfo(
        @Expose @SerializedName("markdown_text")
        val markdown: String? = null,
        @Expose @SerializedName("pattern_example_info")
        val patternExampleInfo: PatternExampleInfo? = null,
        @Expose @SerializedName("audio_file")
        val markdownAudioFileUrl: String? = null
) : Serializable, Parcelable {
    override fun toString(): String = "SelectedPatternExampleInfo(markdown=$markdown, patternExampleInfo=$patternExampleInfo, markdownAudioFileUrl=$markdownAudioFileUrl)"

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SelectedPatternExampleInfo

        if (markdown != other.markdown) return false
        if (patternExampleInfo != other.patternExampleInfo) return false
        if (markdownAudioFileUrl != other.markdownAudioFileUrl) return false

        return true
    }

    /**
     * With all three fields null the result is 0. Each step multiplies the running value by 31 and
     * then adds the next field's hash, or 0 for null.
     */
    override fun hashCode(): Int {
        var result = markdown?.hashCode() ?: 0
        result = 31 * result + (patternExampleInfo?.hashCode() ?: 0)
        result = 31 * result + (markdownAudioFileUrl?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(markdown)
            if (patternExampleInfo == null)
                writeInt(0)
            else {
                writeInt(1)
                patternExampleInfo.writeToParcel(this, flags)
            }
            // The audio URL comes after the nested data, so a reader must consume the whole
            // PatternExampleInfo before it can reach this string.
            writeString(markdownAudioFileUrl)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<SelectedPatternExampleInfo> {
            override fun createFromParcel(parcel: Parcel): SelectedPatternExampleInfo = parcel.run {
                // The three arguments are read left to right, matching the writes. A 0 flag skips
                // the nested reader and goes straight to the URL string.
                return@run SelectedPatternExampleInfo(readString(), if (readInt() == 0) null else PatternExampleInfo.CREATOR.createFromParcel(this), readString())
            }

            override fun newArray(size: Int): Array<SelectedPatternExampleInfo?> = arrayOfNulls(size)
        }
    }
}
