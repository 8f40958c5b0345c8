/*
 * Pairs a markdown text with an optional PatternExampleInfo, read by Gson from the keys
 * markdown_text and pattern_example, and carries both through a Parcel. Equality and the hash both
 * use the two fields, and CREATOR reads the same layout that writeToParcel writes.
 */
package com.jalnelia.mangolingo.data.entity.lesson

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class SamplePatternExample(
        @Expose @SerializedName("markdown_text") val markdown: String? = null,
        @Expose @SerializedName("pattern_example") val patternExampleInfo: PatternExampleInfo? = null
) : Serializable, Parcelable {

    override fun toString(): String = "SamplePatternExample(markdown=$markdown, patternExampleInfo=$patternExampleInfo)"

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SamplePatternExample

        if (markdown != other.markdown) return false
        if (patternExampleInfo != other.patternExampleInfo) return false

        return true
    }

    /**
     * Combines the two field hashes with the factor 31 and treats null as 0, so equal instances
     * get equal hashes.
     */
    override fun hashCode(): Int {
        var result = markdown?.hashCode() ?: 0
        result = 31 * result + (patternExampleInfo?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(markdown)
            // A null patternExampleInfo is written as a single 0. Otherwise a 1 comes before its
            // nested data, and createFromParcel checks that flag before it calls
            // PatternExampleInfo.CREATOR.
            if (patternExampleInfo == null)
                writeInt(0)
            else {
                writeInt(1)
                patternExampleInfo.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<SamplePatternExample> {
            override fun createFromParcel(parcel: Parcel): SamplePatternExample = parcel.run {
                return@run SamplePatternExample(readString(), if (readInt() == 0) null else PatternExampleInfo.CREATOR.createFromParcel(this))
            }

            override fun newArray(size: Int): Array<SamplePatternExample?> = arrayOfNulls(size)
        }
    }
}
