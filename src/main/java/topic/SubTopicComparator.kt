package topic

import androidx.appcompat.widget.k_2

import com.jalnelia.mangolingo.data.entity.remote_config.RemoteConfigTopicInfo
import com.jalnelia.mangolingo.data.entity.topic.SubTopicInfo

import java.util.ArrayList

/** Orders sub topics listed in the remote config topic infos before the others. */
class SubTopicComparator<T>(val holder: k_2) : Comparator<T> {
    /**
     * Comparing b's membership before a's places listed sub topics first; ties return 0, so a
     * stable sort keeps their order.
     */
    override fun compare(a: T, b: T): Int = compareValues(
        (b as SubTopicInfo).topicId in (holder.b as ArrayList<RemoteConfigTopicInfo>).map { it.subTopicId },
        (a as SubTopicInfo).topicId in (holder.b as ArrayList<RemoteConfigTopicInfo>).map { it.subTopicId }
    )
}
