package topic

import com.jalnelia.mangolingo.data.entity.remote_config.RemoteConfigTopicInfo
import com.jalnelia.mangolingo.data.entity.topic.SubTopicInfo

/** Orders sub topics listed in the remote config topic infos before the others. */
class SubTopicComparator<T>(val topicInfos: List<RemoteConfigTopicInfo>) : Comparator<T> {
    /**
     * Comparing b's membership before a's places listed sub topics first; ties return 0, so a
     * stable sort keeps their order.
     */
    override fun compare(a: T, b: T): Int = compareValues(
        (b as SubTopicInfo).topicId in topicInfos.map { it.subTopicId },
        (a as SubTopicInfo).topicId in topicInfos.map { it.subTopicId }
    )
}
