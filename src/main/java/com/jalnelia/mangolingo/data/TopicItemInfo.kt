/*
 * Pairs an item id with its instruction and problem, read by Gson from the id, instruction and
 * problem JSON keys.
 */
package com.jalnelia.mangolingo.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class TopicItemInfo(
    @SerializedName("id") val topicItemId: Int,
    @SerializedName(value = "instruction") val instruction: TopicItemInstructionInfo,
    @SerializedName("problem") val problem: TopicItemProblemInfo
) : Serializable
