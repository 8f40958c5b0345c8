/*
 * Runs a topic's problem sequence. At start, a topic not yet selected goes through a subscription
 * check and a reset submission, while a selected topic runs InitializeLambda straight away.
 * problemIndex points into topicItems: publishProblem emits that item into currentProblem with a
 * READY status, and submit rewrites that status as right or wrong. nextProblem hands the advance
 * to NextProblemLambda, and checkCompletedSubTopic updates the alarm-condition progress for the
 * sub-topic. Work runs in viewModelScope coroutines, so the calls return before their effects
 * land.
 */
package app.topic.problem

import app.alarm.AlarmRepository2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bookmark.repository.BookmarkDataSource
import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import com.jalnelia.mangolingo.data.entity.topic.SubTopicInfo
import com.jalnelia.mangolingo.data.entity.topic.TopicItemInfo
import com.jalnelia.mangolingo.data.entity.topic.TopicItemInfoStatus
import com.jalnelia.mangolingo.db.resolveSubscribeState
import kotlinx.coroutines.launch
import app.lesson2.LessonDataSource
import livedata.setResultValue
import app.selleno.ConditionalPushSource
import app.subscription.SubscriptionRepository
import app.repository.topic.TopicRepository2
import app.user.UserRepository
import app.util.delay3Seconds
import app.util.isNetworkError
import app.util.onSuccess
import app.util.resetToDailyCutoff
import java.util.Calendar

class DraleDorViewModel(
    val topicId: Int,
    val topicName: String,
    val bookmarkRepository: BookmarkDataSource,
    val userRepository: UserRepository,
    val alarmRepository: AlarmRepository2,
    val topicRepository: TopicRepository2,
    private val userSubscribeRepository: SubscriptionRepository,
    private val conditionalPushRepository: ConditionalPushSource,
    val lessonRepository: LessonDataSource
) : ViewModel() {

    var topicIndex = 0
    /**
     * Position in topicItems that publishProblem reads and submit records. It must be within the
     * list's bounds when publishProblem runs, because that method indexes without a check.
     */
    var problemIndex: Int = 0

    val bookmarks = MutableLiveData<MutableList<Bookmark>>()
    val topicItems = MutableLiveData<List<TopicItemInfo>>()

    val isLoading = MutableLiveData(false)

    val subTopic = MutableLiveData<SubTopicInfo?>()
    /**
     * Returns the same LiveData object as subTopic, not a separate one.
     */
    val subTopicInfo get() = subTopic

    /**
     * Fixed once at construction. The stored daily count is kept only if the last try is not
     * earlier than one day before today's cutoff; otherwise the count starts at 0.
     */
    val dailyTriedCount = run {
        val updatedAt = lessonRepository.lastExerciseTriedAt
        val last = Calendar.getInstance()
            .apply { resetToDailyCutoff(); add(Calendar.DAY_OF_YEAR, -1) }.time
        if (last.after(updatedAt)) {
            0
        } else {
            lessonRepository.dailyTriedExerciseCount
        }
    }

    init {
        initialize()
    }

    val currentProblem = MutableLiveData<Result<Pair<TopicItemInfo, TopicItemInfoStatus>>>()
    val progress = MutableLiveData<Pair<Int, Int>>()
    val isReady = MutableLiveData(false)

    private fun initialize() = viewModelScope.launch {
        // The reset branch also ends by running InitializeLambda, so both branches load through
        // it.
        if (!topicRepository.isSelectedTopic(topicId)) {
            // 신규로 주제 시작한 경우 주제 시작 처리
            /* 유저가 요금제에 가입했는지 확인한다.*/
            checkUserSubscription()
            /* 유저의 주제 상태를 리셋한다.*/
            resetUserTopic()
        } else InitializeLambda(this@DraleDorViewModel)()
    }

    fun getProblemType(index: Int): String? {
        // Returns null when the list is unloaded or empty, or when the index is outside 0 until
        // size.
        if (topicItems.value.isNullOrEmpty() || index < 0 || index >= topicItems.value!!.size) return null
        return topicItems.value!![index].problem.type
    }

    fun indexOfTopicItem(topicItemId: Int): Int {
        // Returns -1 when the items are not loaded or when no item has that id.
        return topicItems.value?.indexOfFirst { it.topicItemId == topicItemId } ?: -1
    }

    fun getTopicItem(index: Int): TopicItemInfo? {
        if (topicItems.value.isNullOrEmpty() || index < 0 || index >= topicItems.value!!.size) return null
        return topicItems.value!![index]
    }

    fun publishProblem()= viewModelScope.launch {
        val t = topicItems.value ?: return@launch
        val v = t[problemIndex]
        // Progress is the share of problems before this one, so index 2 of 10 items gives 0.2.
        currentProblem.value = Result.success(
            Pair(
                v,
                TopicItemInfoStatus(
                    problemIndex,
                    problemIndex.toFloat() / t.size,
                    AnswerState.READY
                )
            )
        )
    }

    fun submit(isCorrect: Boolean = true) = viewModelScope.launch {
        val value = currentProblem.value ?: return@launch
        val v = value.getOrNull()
        val t = topicItems.value ?: return@launch
        // The status inside the Result is changed in place. For a failed Result these updates are
        // skipped, but the Result is still passed on.
        v?.second?.problemIndex = problemIndex
        if (isCorrect) {
            // Counts the answered problem, so index 2 of 10 now gives 0.3.
            v?.second?.progressInTopic = (problemIndex + 1).toFloat() / t.size
            v?.second?.problemState = AnswerState.ANSWER_RIGHT
            updateSelleNo(false)
        } else {
            v?.second?.problemState = AnswerState.ANSWER_WRONG
        }
        value.setResultValue(currentProblem)
    }

    /**
     * 주제의 probleme 완료 시 알람 조건의 진행률 업데이트
     */
    private fun updateSelleNo(isTypeI: Boolean) = viewModelScope.launch {
        // Only checkCompletedSubTopic passes true, so only that path reaches the update.
        if (!isTypeI) return@launch
        val info = topicRepository.getSubTopic(topicId) ?: return@launch
        // A missing sub-topic name is sent as an empty string.
        val sub = info.subTopicName ?: ""
        conditionalPushRepository.updateTypeE(info.topicId, sub)
    }

    private suspend fun checkUserSubscription(){
        val user = userRepository.getUser()
        val res = userSubscribeRepository.refreshSubscription(user)
        val isUserSubscriptionActive = res.onSuccess(null) && res.getOrNull()!!.resolveSubscribeState().isEntitled()
        // When the refreshed subscription does not resolve to an entitled state, the topic is
        // marked selected at this point.
        if (!isUserSubscriptionActive)
            topicRepository.selectTopic(topicId)
    }

    suspend fun resetUserTopic(){
        val user = userRepository.getUser()
        var res = topicRepository.submitTopic(user, topicId)
        // 네트워크 오류인 동안 대기 후 다시 제출한다
        while (res.isNetworkError().also { it.delay3Seconds() }){
            val uRes = userRepository.getUser()
            res = topicRepository.submitTopic(uRes, topicId)
        }
        // Loads the topic's items once the reset is submitted.
        InitializeLambda(this)()
    }

    /** Records the answered problem, then shows the next one or ends the sub-topic. */
    fun nextProblem() = viewModelScope.launch { NextProblemLambda(this@DraleDorViewModel)() }

    /** The sub-topic is finished: its alarm condition progresses. */
    fun checkCompletedSubTopic() = updateSelleNo(true)
}
