/*
 * Holds one lesson pattern as Gson reads it from the keys in its SerializedName annotations, and
 * moves it between Android components as a Parcel. writeToParcel writes a fixed sequence of
 * values, and CREATOR reads them back in the same sequence. Nested objects are handed to the
 * writeToParcel and CREATOR of SelectedPatternExampleInfo, TranslatedPattern and PatternDialogs,
 * so any field that is added or moved must be changed on both sides. Equality and hashing look
 * only at id, and clone gives a copy whose lists and tags array are new containers.
 */
package com.jalnelia.mangolingo.data.entity.lesson

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Arrays

@Keep
data class PatternInfo(
    @Expose @SerializedName("pattern_id") val id: Int = 0,
    @Expose @SerializedName("pattern_code") val patternCode: String? = null,
    @Expose @SerializedName("difficulty") val difficulty: Int = 0,
    @Expose @SerializedName("display_string") val displayString: String?,
    @Expose @SerializedName("guide_example_markdown") val markdown: String?,
    @Expose @SerializedName("guide_example_image") val imageUrl: String? = null,
    @Expose @SerializedName("usage") val usage: String?,
    @Expose @SerializedName("tags") val tags: Array<String>? = null,
    @Expose @SerializedName("selected_pattern_examples") val selectedPatternExamples: MutableList<SelectedPatternExampleInfo?>? = null,
    @Expose @SerializedName("translated_pattern") val translatedPattern: TranslatedPattern? = null,
    @Expose @SerializedName("translated_dialogs") val translatedDialogs: MutableList<String?>? = null,
    @Expose @SerializedName("dialogs") val dialogs: MutableList<String?>? = null,
    @Expose @SerializedName("pattern_dialogs") val patternDialogs: PatternDialogs? = null,
    @Expose @SerializedName("audio_file_guide_example_markdown") val markdownAudioFileUrl: String? = null
) : Serializable, Parcelable, Cloneable {

    /**
     * Prints tags through Arrays.toString so the array shows its contents and not the array's
     * identity string.
     */
    override fun toString(): String = "PatternInfo(id=$id, patternCode=$patternCode, difficulty=$difficulty, displayString=$displayString, markdown=$markdown, imageUrl=$imageUrl, usage=$usage, tags=${Arrays.toString(tags)}, selectedPatternExamples=$selectedPatternExamples, translatedPattern=$translatedPattern, translatedDialogs=$translatedDialogs, dialogs=$dialogs, patternDialogs=$patternDialogs, markdownAudioFileUrl=$markdownAudioFileUrl)"

    override fun describeContents(): Int = 0

    /**
     * Each nullable object is written as a presence int, 0 for null, or 1 followed by its own
     * data. Strings, the string array and the string lists rely on Parcel's own null handling
     * instead.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with (out) {
            writeInt(id)
            writeString(patternCode)
            writeInt(difficulty)
            writeString(displayString)
            writeString(markdown)
            writeString(imageUrl)
            writeString(usage)
            writeStringArray(tags)
            if (selectedPatternExamples == null)
                writeInt(0)
            else {
                // presence flag and size, then each element with its own null flag
                writeInt(1)
                writeInt(selectedPatternExamples.size)
                // For the list [a, null] the stream gets 1, 2, 1, the fields of a, then 0.
                for (info in selectedPatternExamples) {
                    if (info == null)
                        writeInt(0)
                    else {
                        writeInt(1)
                        info.writeToParcel(out, flags)
                    }
                }
            }
            if (translatedPattern == null)
                writeInt(0)
            else {
                writeInt(1)
                translatedPattern.writeToParcel(out, flags)
            }
            writeStringList(translatedDialogs)
            writeStringList(dialogs)
            if (patternDialogs == null)
                writeInt(0)
            else {
                writeInt(1)
                patternDialogs.writeToParcel(out, flags)
            }
            writeString(markdownAudioFileUrl)
        }
    }

    /**
     * The tags array and the three lists are copied, so adding to or removing from the clone
     * leaves this instance unchanged. The list elements themselves are shared, and
     * translatedPattern and patternDialogs go through their own clone.
     */
    public override fun clone(): PatternInfo = PatternInfo(id, patternCode, difficulty, displayString, markdown, imageUrl, usage, tags?.clone(), selectedPatternExamples = selectedPatternExamples?.toMutableList(), translatedPattern = translatedPattern?.clone(), translatedDialogs = translatedDialogs?.toMutableList(), dialogs = dialogs?.toMutableList(), patternDialogs = patternDialogs?.clone(), markdownAudioFileUrl = markdownAudioFileUrl)


    /**
     * Two instances with the same id are equal even when every other field differs. In sets and
     * map keys, a pattern with changed content therefore counts as the one already present.
     */
    override fun equals(other: Any?): Boolean = if(other is PatternInfo) id == other.id else false

    override fun hashCode(): Int = id.hashCode()



    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<PatternInfo> {
            override fun createFromParcel(parcel: Parcel): PatternInfo = parcel.run {
                // Kotlin evaluates these arguments left to right, so each read lines up with the
                // write at the same position in writeToParcel. In the list argument the presence
                // int is read first, then the size passed to MutableList, then one flag and an
                // optional element for each index.
                return@run PatternInfo(readInt(), readString(), readInt(), readString(), readString(), readString(), readString(), createStringArray(),
                    if (readInt() == 0) null else MutableList(readInt()) { if (readInt() == 0) null else SelectedPatternExampleInfo.CREATOR.createFromParcel(this) },
                    if (readInt() == 0) null else TranslatedPattern.CREATOR.createFromParcel(this),
                    createStringArrayList(), createStringArrayList(),
                    if (readInt() == 0) null else PatternDialogs.CREATOR.createFromParcel(this),
                    readString())
            }

            override fun newArray(size: Int): Array<PatternInfo?> = arrayOfNulls(size)
        }
    }
}
