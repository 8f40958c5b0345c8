/*
 * Pairs a subtopic id and name, which Gson reads and writes under the keys "subtopic_id" and
 * "subtopic_name"; also Java-serializable.
 */
package com.jalnelia.mangolingo.repositories.push.condition

import androidx.annotation.Keep

import com.jalnelia.mangolingo.data.gson

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class TypeTopicData constructor(
    @SerializedName("subtopic_id")
    @Expose
    var subTopicId: Int,
    @SerializedName("subtopic_name")
    @Expose
    var subTopicName: String
) : Serializable {
    /**
     * Returns JSON from the shared gson instance instead of the generated data-class text.
     */
    override fun toString(): String {
        return gson.toJson(this)
    }
}
