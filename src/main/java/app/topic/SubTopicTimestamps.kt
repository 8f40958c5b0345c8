package app.topic

import ads.AdType
import com.jalnelia.mangolingo.data.entity.ad.AdTimestamp
import com.jalnelia.mangolingo.data.entity.ad.SubTopicAdData
import com.jalnelia.mangolingo.data.entity.topic.SubTopicInfo

/** Each sub-topic paired through [pick] with the timestamps; null while there are none. */
fun List<Pair<SubTopicInfo, AdTimestamp?>>.mutateTimestamps(
    timestamps: List<AdTimestamp>?,
    pick: (Pair<SubTopicInfo, AdTimestamp?>, List<AdTimestamp>) -> Pair<SubTopicInfo, AdTimestamp?>?,
): List<Pair<SubTopicInfo, AdTimestamp?>?>? = timestamps?.let { list -> map { pick(it, list) } }

/** The sub-topic with the reward-ad window saved for it (SetSubTopicAvailableCoroutine's ad data). */
fun setAvailableUntilHelper(
    pair: Pair<SubTopicInfo, AdTimestamp?>,
    timestamps: List<AdTimestamp>,
): Pair<SubTopicInfo, AdTimestamp?> {
    val subTopic = pair.first
    val adData = SubTopicAdData(subTopic.topicName, subTopic.topicId, subTopic.subTopicName).toString()
    return subTopic to timestamps.firstOrNull { it.type == AdType.REWARD_SUB_TOPIC_24_HOURS && it.adData == adData }
}

fun <T> List<T>?.ifNullOrEmpty(default: () -> List<T>): List<T> = if (isNullOrEmpty()) default() else this
