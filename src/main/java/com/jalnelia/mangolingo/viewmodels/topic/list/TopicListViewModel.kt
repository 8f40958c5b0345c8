/*
 * Supplies the topic list screen with booster games, topic infos and an ad-timestamp refresh
 * signal. getTrainingGameList refreshes the user's subscription and, for unsubscribed users with
 * ads enabled, flags each of the four lesson parts by whether visitRepository has bookmarked it.
 * getTopicList fetches the daily list before reading the cache. refreshAdTimestamp pushes its
 * result into a replaying shared flow, which isSuccessfulRepositoryRefresh hands out.
 */
package com.jalnelia.mangolingo.viewmodels.topic.list

import app.ad2.AdRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import carousel.prefs.CarouselStore
import com.jalnelia.mangolingo.data.entity.topic.TopicInfo
import com.jalnelia.mangolingo.db.resolveSubscribeState
import menu.update.MenuUpdateRepository
import app.model.LessonPart
import brirobex.ColorSeedProvider
import app.subscription.SubscriptionRepository
import app.topic.BoosterTrainingGame
import app.repository.topic.TopicRepository2
import app.user.UserRepository
import app.util.onSuccess

class TopicListViewModel(
        val subscribeRepository: SubscriptionRepository,
        val topicRepository: TopicRepository2,
        val userRepository: UserRepository,
        val carouselRepository: CarouselStore,
        val colorRepository: ColorSeedProvider,
        val visitRepository: MenuUpdateRepository,
        val adRepository: AdRepository
) : ViewModel() {

    private val topicParts = listOf(
            LessonPart.PART_VOCABULARY,
            LessonPart.PART_GRAMMAR,
            LessonPart.PART_SPEAKING,
            LessonPart.PART_LISTENING
    )

    suspend fun getTrainingGameList(): List<BoosterTrainingGame> {
        val result = subscribeRepository.refreshSubscription(userRepository.getUser())
        // When onSuccess(null) returns false, the user counts as not subscribed; otherwise
        // entitlement comes from the resolved state of the result's value.
        val isSubscribed = if (result.onSuccess(null)) {
            result.getOrNull()!!.resolveSubscribeState().isEntitled()
        } else {
            false
        }

        return topicParts.map {
            // Example: with no subscription, ads on and VOCABULARY not bookmarked, this gives
            // BoosterTrainingGame(VOCABULARY, true). Subscribed users, or any user with ads off,
            // get false for every part.
            if (!isSubscribed && adRepository.isAdEnabled()) {
                BoosterTrainingGame(it, !visitRepository.isBookmarked(it))
            } else {
                BoosterTrainingGame(it, false)
            }
        }
    }

    /**
     * Each call builds a new LiveData, so every call fetches the topic list again (the server's
     * `topic/topic_list` fills the local cache) and reads the cached topic infos.
     */
    fun getTopicList(): LiveData<List<TopicInfo>> = liveData<List<TopicInfo>>(viewModelScope.coroutineContext) {
        topicRepository.getTopicList(userRepository.getUser(), "daily")
        emit(topicRepository.getTopicInfos().orEmpty())
    }

    /** The topics the booster tab shows when the server gives none. */
    fun getDefaultTopicArray(): List<TopicInfo> = DEFAULT_TOPICS.map { TopicInfo(topicName = it) }

    /**
     * replay = 1 lets a collector that subscribes after refreshAdTimestamp still receive the
     * latest result.
     */
    private val adTimestampRefresh = MutableSharedFlow<Boolean>(replay = 1)

    /** Re-reads the ad timestamps of the sub-topics; [isSuccessfulRepositoryRefresh] emits true once they are read. */
    fun refreshAdTimestamp() = viewModelScope.launch {
        // asFlow().first() suspends until adTimestamps holds a value; a null first value emits
        // false.
        adTimestampRefresh.emit(adRepository.adTimestamps.asFlow().first() != null)
    }

    fun isSuccessfulRepositoryRefresh(): Flow<Boolean> = adTimestampRefresh

    companion object {
        private val DEFAULT_TOPICS = listOf("Daily life", "Emotions", "Business", "Leisure")
    }
}
