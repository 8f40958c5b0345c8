/*
 * Holds one word entry that gson fills from the keys word, pron, score, frequency, definitions,
 * corpus_ranks and word_aids, keeping the three nested arrays as raw JsonArray trees rather than
 * typed objects. The entry can cross Android component boundaries as a Parcelable and be stored
 * through Java serialization. Both paths turn each array into JSON text with the shared gson
 * instance and parse it back on the way in. As a result, the parcel constructor must mirror
 * writeToParcel and readObject must mirror writeObject field for field.
 */
package com.jalnelia.mangolingo.data.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.jalnelia.mangolingo.data.gson

import com.google.gson.JsonObject
import com.google.gson.JsonArray

import com.google.gson.annotations.SerializedName

import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.ObjectStreamField
import java.io.Serializable

@Keep
data class WordResponse(
    @SerializedName(value = "word")
    var word: String,
    @SerializedName(value = "pron")
    var pronounce: String? = null,
    @SerializedName("score")
    var score: Int = 0,
    @SerializedName("frequency")
    var frequency: Float = 0F,
    @SerializedName("definitions")
    var defJson: JsonArray? = null,
    @SerializedName("corpus_ranks")
    var ranksJson: JsonArray? = null,
    @SerializedName("word_aids")
    var wordAidListJson: JsonArray? = null,
) : Parcelable, Serializable {

  /**
   * Reads values in the same order writeToParcel writes them; the non-null assertion on word means
   * a parcel whose first string is null throws instead of building an entry.
   */
  constructor(
      parcel: Parcel
  ) : this(
      word = parcel.readString()!!,
      pronounce = parcel.readString(),
      score = parcel.readInt(),
      frequency = parcel.readFloat(),
      defJson = gson.fromJson(parcel.readString(), JsonArray::class.java),
      ranksJson = gson.fromJson(parcel.readString(), JsonArray::class.java),
      wordAidListJson = gson.fromJson(parcel.readString(), JsonArray::class.java),
  )

  /**
   * Naming the companion CREATOR gives the class the static CREATOR field Parcelable needs, so the
   * companion is both the creator and the holder of the key constants.
   */
  companion object CREATOR : Parcelable.Creator<WordResponse> {
    override fun createFromParcel(
        parcel: Parcel
    ): WordResponse {
      return WordResponse(parcel)
    }

    override fun newArray(size: Int): Array<WordResponse?> {
      return arrayOfNulls(size)
    }

    const val PART_OF_SPEECH = "partOfSpeech"
    const val PART_OF_SPEECH_ABBR = "pos"
    const val RANK = "rank"
    const val DEFINITION = "definition"
    const val MEAN = "trans_word"
    const val EXAMPLES = "examples"
    const val SYNONYMS = "synonyms"

    // Java serialization writes only these fields itself: JsonArray is not Serializable, so
    // writeObject adds the three arrays as JSON text.
    private val serialPersistentFields = arrayOf(
        ObjectStreamField("word", String::class.java),
        ObjectStreamField("pronounce", String::class.java),
        ObjectStreamField("score", Int::class.java),
        ObjectStreamField("frequency", Float::class.java),
    )

    private val BAN_SIGN =
        arrayOf<String>(
            ".",
            "-",
            "'",
            "\"",
            ":",
            ";",
            "(",
            ")",
            "<",
            ">",
            "[",
            "]",
        )
  }

  /**
   * Compares all seven properties; the JsonArray fields are compared by their element contents,
   * not by reference.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null) return false
    if (javaClass != other.javaClass) return false

    // The explicit cast is required because javaClass equality does not smart-cast other to this
    // type.
    other as com.jalnelia.mangolingo.data.response.WordResponse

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
   * The arrays go in as string values holding JSON text, not as nested arrays, so readers must
   * parse them a second time; a null array becomes the text null.
   */
  fun toJson(): String {
    val jsonObject = JsonObject()
    jsonObject.addProperty("word", word)
    jsonObject.addProperty("pron", pronounce)
    jsonObject.addProperty("score", score)
    jsonObject.addProperty("frequency", frequency)
    jsonObject.addProperty("definitions", gson.toJson(defJson))
    jsonObject.addProperty("corpus_ranks", gson.toJson(ranksJson))
    jsonObject.addProperty("word_aids", gson.toJson(wordAidListJson))

    return jsonObject.toString()
  }

  /**
   * Hashing only word still keeps the equals contract, because equal entries always share the same
   * word; entries differing only in other fields land in the same bucket.
   */
  override fun hashCode(): Int {
    return word.hashCode()
  }

  override fun toString(): String {
    return "WordResponse(word=$word" +
        ", pronounce=$pronounce" +
        ", score=$score" +
        ", frequency=$frequency" +
        ", defJson=$defJson" +
        ", ranksJson=$ranksJson" +
        ", wordAidListJson=$wordAidListJson" +
        ")"
  }

  /**
   * Order must match the parcel constructor; adding a field means changing both in step. A null
   * array is written as a null string, which gson reads back as null.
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
   * defaultWriteObject writes only the four fields in serialPersistentFields, then the three
   * arrays follow as strings, or as null references when absent.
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
    input.defaultReadObject()
    // A cast to String? lets a null written for a missing array pass through, and gson turns null
    // input back into a null array.
    defJson = gson.fromJson(input.readObject() as String?, JsonArray::class.java)
    ranksJson = gson.fromJson(input.readObject() as String?, JsonArray::class.java)
    wordAidListJson = gson.fromJson(input.readObject() as String?, JsonArray::class.java)
  }

  /**
   * No file descriptors are written, so no content flags are reported.
   */
  override fun describeContents(): Int {
    return 0
  }
}
