package app.topic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.first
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

    /** The topic's name and description as the page header shows them, observed by the dispatchers. */
    val topicInfo: LiveData<TopicInfo?> get() = topicLiveData

    /** The page's rows (each sub-topic with its ad timestamp), observed by the dispatchers. */
    val subTopicProgress: LiveData<List<Pair<SubTopicInfo, AdTimestamp?>>> get() = subTopics

    private val index = topicIndex

    /** The topic this page lists, with its place among the topics; set by [load]. */
    lateinit var topic: TopicHeader

    /** The rows the page's list holds: the first sub-topic list that [load] got, kept up to date by [updateSubTopic]. */
    val subTopicWithAd = mutableListOf<Pair<SubTopicInfo, AdTimestamp?>>()

    /** Waits for the topic and its first list of sub-topics. */
    suspend fun load() {
        val info = topicLiveData.asFlow().first()
        topic = TopicHeader(info?.topicName.orEmpty(), info?.description, index)
        subTopicWithAd.clear()
        subTopicWithAd.addAll(subTopics.asFlow().first())
    }

    /** Puts [subTopic] in place of the row with its id (a sub-topic unlocked by a rewarded ad). */
    fun updateSubTopic(subTopic: SubTopicInfo) {
        val i = subTopicWithAd.indexOfFirst { it.first.topicId == subTopic.topicId }
        if (i >= 0) subTopicWithAd[i] = subTopic to subTopicWithAd[i].second
    }

    /** The page header: [prefer] is the topic's place among the topics, which picks its colour tone. */
    class TopicHeader(val topicName: String, val description: String?, val prefer: Int)

    @JvmField val adTimestamps = adRepository.adTimestamps

    @JvmField val config = SubTopicConfig(configRepository)

    @JvmField val subTopics = MediatorLiveData<List<Pair<SubTopicInfo, AdTimestamp?>>>().apply {
        addSource(topicName, ::observeSubTopics)
        // Timestamp changes are reapplied to the latest sub-topic list; nothing is posted before
        // the first list arrives.
        addSource(adTimestamps) { timestamps ->
            topicName.value?.let {
                observeSubTopics(it)
            }
        }
    }

    private fun observeSubTopics(original: List<Pair<SubTopicInfo, AdTimestamp?>>) {
        config.apply {
            if (!isSubTopicDivider) {
                setValueWithTimestamp(original, adTimestamps.value)
                return
            }
            val dividedTopics = original.divideFreeAndPaidTopics()
            // Free topics are shown unlocked and capped at three.
            val fixed = dividedTopics.first.map { Pair(it.first, it.second) }.take(3)
            // At most two paid topics are kept, padded to two, and listed after the free ones.
            dividedTopics.second.take(2).fillPaddingSubTopics().run { fixed + this }.run {
                setValueWithTimestamp(this, adTimestamps.value)
            }
        }
    }

    private fun setValueWithTimestamp(
        original: List<Pair<SubTopicInfo, AdTimestamp?>>, timestamps: List<AdTimestamp>?
    ) {
        subTopics.value = mergeSubTopics(original, timestamps)
    }

    /** The sub topics with their ad timestamps applied (ObserverRouter's sub-topic case posts it too). */
    fun mergeSubTopics(
        original: List<Pair<SubTopicInfo, AdTimestamp?>>, timestamps: List<AdTimestamp>?
    ): List<Pair<SubTopicInfo, AdTimestamp?>> {
        // Null entries from the timestamp mutation are dropped before posting.
        val mutated = original.mutateTimestamps(timestamps, ::setAvailableUntilHelper)?.filterNotNull()
        return mutated.ifNullOrEmpty { original }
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
