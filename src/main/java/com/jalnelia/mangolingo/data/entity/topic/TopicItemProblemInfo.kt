/*
 * Describes the problem part of a topic item: a type string plus free-form JSON objects for
 * problem and answer data, which the accessor methods read by key. JsonObject cannot go into a
 * Parcel directly, so both objects travel as JSON text and are parsed back with the shared gson
 * instance. After a parcel round trip both objects are non-null, even if they were null before.
 */
package com.jalnelia.mangolingo.data.entity.topic

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.jalnelia.mangolingo.data.gson

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class TopicItemProblemInfo(
    @Expose
    @SerializedName("type")
    val type: String,
    @Expose
    @SerializedName("problem_data")
    val problemData: JsonObject? = null,
    @Expose
    @SerializedName("answer_data")
    val answerData: JsonObject? = null,
) : Serializable, Parcelable {

    // JSON data travels as strings; missing or unparsable data becomes an empty object
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString()?.let {
            // Gson returns null when it parses an empty string, so a null object that was written
            // as "" falls through to the empty JsonObject.
            gson.fromJson(it, JsonObject::class.java)
        } ?: JsonObject(),
        parcel.readString()?.let {
            gson.fromJson(it, JsonObject::class.java)
        } ?: JsonObject()
    )

    override fun describeContents(): Int = 0

    // Null JSON data is written as an empty string
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        // The fields go out as type, problem data, then answer data, which is the order the parcel
        // constructor reads them.
        parcel?.writeString(type)
        parcel?.writeString(problemData?.toString() ?: "")
        parcel?.writeString(answerData?.toString() ?: "")
    }

    /**
     * Each accessor asserts that its JSON object is non-null, so it throws on an instance built
     * with that data missing. A missing key yields null, but a value of the wrong JSON kind makes
     * the as-conversion throw.
     */
    fun answerWord(): String? = answerData!!.get("word")?.asString

    fun problemSentence(): String? = problemData!!.get("sentence")?.asString

    fun problemWord(): String? = problemData!!.get("word")?.asString

    fun problemWordIndex(): Int? = problemData!!.get("word_index")?.asInt

    fun problemWordList(): JsonArray? = problemData!!.get("word_list")?.asJsonArray

    companion object {
        @JvmField
        val CREATOR = TopicItemProblemInfoCreator()
    }

    class TopicItemProblemInfoCreator : Parcelable.Creator<TopicItemProblemInfo> {

        override fun createFromParcel(parcel: Parcel): TopicItemProblemInfo {
            return TopicItemProblemInfo(parcel)
        }

        override fun newArray(size: Int): Array<TopicItemProblemInfo?> = arrayOfNulls(size)
    }
}
