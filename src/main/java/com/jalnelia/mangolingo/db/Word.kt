/*
 * Represents a dictionary word with its pronunciation, score, frequency and three raw JSON arrays
 * for definitions, corpus ranks and word aids. It moves between Parcel, Java serialization and
 * JSON text. Each path writes the arrays as JSON strings and parses them back with gson, so the
 * read side must keep the write side's order. equals compares all seven fields while hashCode uses
 * only word. clone deep-copies the arrays so that edits to a copy never reach the original.
 */
package com.jalnelia.mangolingo.db

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.gson
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.ObjectStreamField
import java.io.Serializable

@Keep
data class Word(
    @SerializedName("word") var word: String,
    @SerializedName("pron") var pronounce: String? = null,
    @SerializedName("score") var score: Int = 0,
    @SerializedName("frequency") var frequency: Float = 0F,
    @SerializedName("definitions") var defJson: JsonArray? = null,
    @SerializedName("corpus_ranks") var ranksJson: JsonArray? = null,
    @SerializedName("word_aids") var wordAidListJson: JsonArray? = null,
) : Parcelable, Serializable, Cloneable {

    /**
     * Reads in writeToParcel's order: word, pronounce, score, frequency, then definitions, ranks
     * and aids. word must not be null, or the !! throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readFloat(),
        gson.fromJson(parcel.readString(), JsonArray::class.java),
        gson.fromJson(parcel.readString(), JsonArray::class.java),
        gson.fromJson(parcel.readString(), JsonArray::class.java)
    )

    /**
     * Arrays compare by JsonArray equality, which is element by element, so two separately parsed
     * but identical arrays count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Word) return false
        if (word != other.word) return false
        if (pronounce != other.pronounce) return false
        if (score != other.score) return false
        if (frequency != other.frequency) return false
        if (defJson != other.defJson) return false
        if (ranksJson != other.ranksJson) return false
        if (wordAidListJson != other.wordAidListJson) return false
        return true
    }

    /**
     * Arrays are stored as string properties holding their JSON text, not as nested arrays. A null
     * array becomes the string "null", because gson.toJson(null) returns that text.
     */
    fun toJson(): String {
        val json = JsonObject()
        json.addProperty("word", word)
        json.addProperty("pron", pronounce)
        json.addProperty("score", score)
        json.addProperty("frequency", frequency)
        json.addProperty("definitions", gson.toJson(defJson))
        json.addProperty("corpus_ranks", gson.toJson(ranksJson))
        json.addProperty("word_aids", gson.toJson(wordAidListJson))
        return json.toString()
    }

    override fun toString(): String {
        return "Word(word=$word, pronounce=$pronounce, score=$score, frequency=$frequency, defJson=$defJson, ranksJson=$ranksJson, wordAidListJson=$wordAidListJson)"
    }

    /**
     * A null array is written as a null string, which gson reads back as null (the JSON text
     * null would not read as a JsonArray).
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(word)
        parcel.writeString(pronounce)
        parcel.writeInt(score)
        parcel.writeFloat(frequency)
        parcel.writeString(defJson?.let { gson.toJson(it) })
        parcel.writeString(ranksJson?.let { gson.toJson(it) })
        parcel.writeString(wordAidListJson?.let { gson.toJson(it) })
    }

    /**
     * Strings and numbers are immutable and shared, while deepCopy gives the clone its own arrays.
     */
    override fun clone(): Word {
        val clone = Word(
            word = this.word,
            pronounce = pronounce,
            score = score,
            frequency = frequency,
            defJson = this.defJson?.deepCopy(),
            ranksJson = this.ranksJson?.deepCopy(),
            wordAidListJson = this.wordAidListJson?.deepCopy()
        )
        return clone
    }

    override fun describeContents(): Int = 0

    /**
     * defaultWriteObject writes only the four serialPersistentFields. The three arrays then follow
     * as nullable JSON strings in the order definitions, ranks, aids.
     */
    private fun writeObject(out: ObjectOutputStream) {
        out.defaultWriteObject()
        out.writeObject(defJson?.let { gson.toJson(it) })
        out.writeObject(ranksJson?.let { gson.toJson(it) })
        out.writeObject(wordAidListJson?.let { gson.toJson(it) })
    }

    /**
     * Reads the arrays in exactly the order writeObject writes them.
     */
    private fun readObject(input: ObjectInputStream) {
        // The array properties are var so they can be assigned here, after the default fields are
        // restored.
        input.defaultReadObject()
        defJson = gson.fromJson(input.readObject() as String?, JsonArray::class.java)
        ranksJson = gson.fromJson(input.readObject() as String?, JsonArray::class.java)
        wordAidListJson = gson.fromJson(input.readObject() as String?, JsonArray::class.java)
    }

    /**
     * Uses only word, which keeps the hash contract: equal Words share the same word. Words that
     * differ only in other fields collide.
     */
    override fun hashCode(): Int {
        return word.hashCode()
    }

    /**
     * Named CREATOR so the Parcelable machinery finds it as the static Word.CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<Word> {
        override fun createFromParcel(parcel: Parcel): Word {
            return Word(parcel)
        }

        override fun newArray(size: Int): Array<Word?> {
            return arrayOfNulls(size)
        }

        /**
         * Keys read inside definition and word-aid objects. findAvailableDef and the helpers in
         * WordDataDBKt use PART_OF_SPEECH, DEFINITION and MEAN.
         */
        const val PART_OF_SPEECH = "partOfSpeech"
        const val PART_OF_SPEECH_ABBR = "pos"
        const val DEFINITION = "definition"
        const val SYNONYMS = "synonyms"
        const val EXAMPLES = "examples"
        const val RANK = "rank"
        const val MEAN = "trans_word"
        // Java serialization writes only these fields itself: JsonArray is not Serializable, so
        // writeObject adds the three arrays as JSON text.
        private val serialPersistentFields = arrayOf(
            ObjectStreamField("word", String::class.java),
            ObjectStreamField("pronounce", String::class.java),
            ObjectStreamField("score", Int::class.java),
            ObjectStreamField("frequency", Float::class.java),
        )
        val BAN_SIGN = arrayOf(".", "-", "'", "\"", ":", ";", "(", ")", "<", ">", "[", "]")
    }
}
