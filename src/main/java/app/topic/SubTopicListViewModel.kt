package app.topic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.ad2.AdRepository
import app.repository.topic.TopicRepository2
import com.jalnelia.mangolingo.data.entity.ad.AdTimestamp
import com.jalnelia.mangolingo.data.entity.topic.SubTopicInfo
import com.jalnelia.mangolingo.data.entity.topic.TopicInfo
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import brirobex.AppFacade
import brirobex.ColorSeedProvider

class SubTopicListViewModel @AssistedInject constructor(
    @Assisted topicIndex: Int,
    configRepository: AppFacade,
    adRepository: AdRepository,
    private val topicRepository: TopicRepository2,
    private val colorRepository: ColorSeedProvider
) : ViewModel() {
    private val topicLiveData: LiveData<TopicInfo?> = liveData {
        val topicInfos = topicRepository.getTopicInfos()
        // Null when the topic list is missing or the index is out of range.
        emit(topicInfos?.getOrNull(topicIndex))
    }

    private val topicName: LiveData<List<Pair<SubTopicInfo, AdTimestamp?>>> =
        topicLiveData.switchMap {
            topicRepository.observeSubTopics(it?.topicName ?: "").map { list -> list.map { s -> Pair<SubTopicInfo, AdTimestamp?>(s, null) } }
        }

    private val adTimestamps = adRepository.adTimestamps

    private val config = SubTopicConfig(configRepository)

    private val subTopics = MediatorLiveData<List<Pair<SubTopicInfo, AdTimestamp?>>>().apply {
        addSource(topicName, ::observeSubTopics)
        // Timestamp changes are reapplied to the latest sub-topic list; nothing is posted before
        // the first list arrives.
        addSource(adTimestamps) { timestamps ->
            topicName.value?.let {
                setValueWithTimestamp(it, timestamps)
            }
        }
    }

    private fun observeSubTopics(original: List<Pair<SubTopicInfo, AdTimestamp?>>) {
        config.apply {
            if (!isSubTopicDivider) {
                setValueWithTimestamp(original, adTimestamps.value)
                subTopics.value = original
                return
            }
            val dividedTopics = original.divideFreeAndPaidTopics()
            // Free topics are shown unlocked and capped at three.
            val fixed = dividedTopics.first.map { Pair(it.first, it.second) }.take(3)
            // At most two paid topics are kept, padded to two, and listed after the free ones.
            dividedTopics.second.take(2).fillPaddingSubTopics().run { fixed + this }.run {
                setValueWithTimestamp(this, adTimestamps.value)
                subTopics.value = this
            }
        }
    }

    private fun setValueWithTimestamp(
        original: List<Pair<SubTopicInfo, AdTimestamp?>>, timestamps: List<AdTimestamp>?
    ) {
        // Null entries from the timestamp mutation are dropped before posting.
        val mutated = original.mutateTimestamps(timestamps, ::setAvailableUntilHelper)?.filterNotNull()
        subTopics.value = mutated.ifNullOrEmpty { original }
    }

    private fun List<Pair<SubTopicInfo, AdTimestamp?>>.divideFreeAndPaidTopics() = run {
        val freeTopicNames = listOf(config.mainTextId)
        // Only sub-topics named mainTextId count as free.
        partition { it.first.subTopicName in freeTopicNames }
    }

    private fun List<Pair<SubTopicInfo, AdTimestamp?>>.fillPaddingSubTopics() = run {
        // Pads with placeholders (id -1) so there are exactly two: none present gives two pads,
        // one gives one.
        if (size < 2) {
            val paddingSubTopic = SubTopicInfo(-1, "padding", "padding")
            plus(
                List(2 - size) { Pair(paddingSubTopic, null) }
            )
        } else this
    }
}
