/*
 * Carries one pattern record mapped from JSON keys, and can pass between Android components as
 * Serializable or as Parcelable. writeToParcel and the Parcel constructor must agree field by
 * field. Numbers and strings go as plain values, and the tags, example lists and dialogs go as
 * JSON text produced and parsed with gson. The translated pattern goes as a Serializable. CREATOR
 * lets Android rebuild instances from a Parcel, and equality and hashing rest on the id alone.
 */
package com.jalnelia.mangolingo.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

import java.io.Serializable

@Keep
data class PatternInfo(
    @SerializedName("pattern_id")
    val id: Int = 0,
    @SerializedName("pattern_code")
    val patternCode: String? = null,
    @SerializedName("difficulty")
    val difficulty: Int = 0,
    @SerializedName("display_string")
    val displayString: String?,
    @SerializedName("guide_example_markdown")
    val markdown: String?,
    @SerializedName("usage")
    val usage: String?,
    @SerializedName("tags")
    val tags: Array<String>? = null,
    @SerializedName("selected_pattern_examples")
    val selectedPatternExamples: ArrayList<SelectedPatternExampleInfo>? = null,
    @SerializedName("translated_pattern_examples")
    val translatedPatternExamples: ArrayList<TranslatedPatternExampleInfo>? = null,
    @SerializedName("translated_pattern")
    val translatedPattern: TranslatedPattern? = null,
    @SerializedName("dialogs")
    val dialogs: List<String>? = null,
) : Serializable, Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later read onto the wrong field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        gson.fromJson(
            parcel.readString(), object : TypeToken<Array<String>>() {}.type
        ),
        gson.fromJson(
            parcel.readString(),
            object : TypeToken<ArrayList<SelectedPatternExampleInfo>>() {}.type
        ),
        gson.fromJson(
            parcel.readString(),
            object : TypeToken<ArrayList<TranslatedPatternExampleInfo>>() {}.type
        ),
        parcel.readSerializable() as TranslatedPattern?,
        gson.fromJson(
            parcel.readString(),
            object : TypeToken<ArrayList<String>>() {}.type
        )
    ) {
    }

    /**
     * Only the id counts, so two records with the same id but different text or examples are
     * equal, and a set or map keeps just one of them.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is PatternInfo -> id == other.id
            else -> false
        }
    }

    /**
     * Hashes the id alone to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    // Arrays and lists are written as JSON strings
    override fun writeToParcel(dst: Parcel, flags: Int) {
        dst.writeInt(id)
        dst.writeString(patternCode)
        dst.writeInt(difficulty)
        dst.writeString(displayString)
        dst.writeString(markdown)
        dst.writeString(usage)
        // A null array or list is written as the JSON text null, which gson reads back as null.
        dst.writeString(gson.toJson(tags))
        dst.writeString(gson.toJson(selectedPatternExamples))
        dst.writeString(gson.toJson(translatedPatternExamples))
        // Uses Java serialization, so the constructor casts the value it reads back to
        // TranslatedPattern.
        dst.writeSerializable(translatedPattern)
        dst.writeString(gson.toJson(dialogs))
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Overridden so tags prints its elements through contentToString rather than the array's
     * identity.
     */
    override fun toString(): String {
        return "PatternInfo(id=$id, patternCode=$patternCode, difficulty=$difficulty, displayString=$displayString, markdown=$markdown, usage=$usage, tags=${tags?.contentToString()}, selectedPatternExamples=$selectedPatternExamples, translatedPatternExamples=$translatedPatternExamples, translatedPattern=$translatedPattern, dialogs=$dialogs)"
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * unpacking looks up.
     */
    companion object CREATOR : Parcelable.Creator<PatternInfo> {
        override fun createFromParcel(parcel: Parcel): PatternInfo {
            return PatternInfo(parcel)
        }

        override fun newArray(size: Int): Array<PatternInfo?> {
            return arrayOfNulls(size)
        }
    }

}
