/*
 * Records a sub-topic under the REWARD_SUB_TOPIC_24_HOURS ad type, valid until now plus 24 hours.
 * It formats that expiry with the server UTC date format and stores the string form of
 * SubTopicAdData built from the sub-topic's name, id and sub-name.
 */
package app.topic

import ads.AdType
import com.jalnelia.mangolingo.data.entity.ad.SubTopicAdData
import com.jalnelia.mangolingo.data.entity.topic.SubTopicInfo
import com.jalnelia.mangolingo.viewmodels.topic.list.TopicListViewModel
import java.util.Calendar
import app.util.utcServerDateFormat

class SetSubTopicAvailableCoroutine(
    private val subTopic: SubTopicInfo,
    private val viewModel: TopicListViewModel
) {
    suspend fun invokeSuspend() {
        val instance = Calendar.getInstance()
        instance.add(Calendar.HOUR, 24)
        val time = instance.time
        val availableUntilString = utcServerDateFormat.format(time)
        val value = SubTopicAdData(
            subTopic.topicName, subTopic.topicId, subTopic.subTopicName
        ).toString()
        viewModel.adRepository.saveAdData(
            AdType.REWARD_SUB_TOPIC_24_HOURS,
            value,
            availableUntilString
        )
    }
}
