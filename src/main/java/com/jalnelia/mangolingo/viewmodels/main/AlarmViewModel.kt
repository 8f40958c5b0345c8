/*
 * Turns an alarm into one signal for the screen. processAlarm picks a path by alarm type and
 * either sets one of three LiveData fields or stores a target page in the SavedStateHandle, which
 * targetPage exposes. The card pack and review-note paths first load the home card on the IO
 * dispatcher and emit only when it shows something to open. Bookmark alarms need a non-empty
 * bookmark store, and null or disabled alarms emit nothing. Values are set on viewModelScope's
 * main context, so they are assigned directly rather than posted.
 */
package com.jalnelia.mangolingo.viewmodels.main

import app.alarm.AlarmRepository2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.bookmark.repository.BookmarkDataSource
import com.google.gson.JsonObject
import com.jalnelia.mangolingo.data.entity.user_home_card.CardPackStatus
import com.jalnelia.mangolingo.data.entity.user_home_card.UserHomeCard
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.db.Alarm
import com.jalnelia.mangolingo.db.AlarmState
import com.jalnelia.mangolingo.db.AlarmType
import com.jalnelia.mangolingo.db.SelleNoType
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType
import app.guide.GuideLinePreferenceStore
import app.userhome.UserHomeCardRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.main.PageType
import app.repository.topic.TopicRepository2
import app.viewmodels.main.deleteAllAlarm
import app.viewmodels.main.readAllAlarm as markAllRead

class AlarmViewModel(
    private val savedStateHandle: SavedStateHandle,
    val alarmRepository: AlarmRepository2,
    guidelineRepository: GuideLinePreferenceStore,
    private val obveRioRepository: UserHomeCardRepository,
    private val bookmarkRepository: BookmarkDataSource,
    private val topicRepository: TopicRepository2
): ViewModel() {
    /**
     * Shared by three paths (bookmark, review note and recent patterns); clearReviewAlarm resets
     * it to null.
     */
    val reviewAlarm = MutableLiveData<Alarm?>()
    val cardPackAlarm = MutableLiveData<Alarm?>()
    val checkUpAlarm = MutableLiveData<Alarm?>()

    /**
     * The reminder count is read for every non-null alarm, including disabled ones, so this must
     * stay ahead of the state check.
     */
    fun processAlarm(alarm: Alarm?) = viewModelScope.launch {
        alarm?.let {
            alarmRepository.getReminderCount(alarmId = it.id)
        }

        if (alarm == null || alarm.state == AlarmState.DISABLED) {
            return@launch
        }

        // Each branch emits at most one value; a branch whose check fails emits nothing and leaves
        // the other fields untouched.
        when (alarm.type) {
            AlarmType.TYPE_VISIT_BOOKMARK -> {
                emitBookmarkAlarm(alarm)
            }
            AlarmType.TYPE_VISIT_CARD_PACK -> {
                moveToCardPack(alarm)
            }
            AlarmType.TYPE_VISIT_PRACTICE -> {
                checkUpAlarm.value = alarm
            }
            AlarmType.TYPE_VISIT_REVIEW_NOTE -> {
                emitWrongProblemAlarm(alarm)
            }
            AlarmType.TYPE_VISIT_RECENT_PATTERNS -> {
                reviewAlarm.value = alarm
            }

            AlarmType.TYPE_CONDITIONAL_PUSH -> {
                // Only TYPE_A, TYPE_B and TYPE_E lead anywhere; any other value is ignored.
                when (alarm.selleNoType) {
                    SelleNoType.TYPE_A -> {
                        moveToMain()
                    }

                    SelleNoType.TYPE_B -> {
                        moveToCardPack(alarm)
                    }

                    SelleNoType.TYPE_E -> {
                        moveToLessonPack()
                    }

                    else -> {}
                }
            }

            else -> {
                // The alarm data is parsed as JSON and checked for a "page" key. A parse error, a
                // missing body or a non-string value throws inside runCatching and is dropped, so
                // no page is set.
                runCatching {
                    val data = gson.fromJson(alarm.data, JsonObject::class.java)
                    if (data.has("page")) {
                        val page = data["page"].asString
                        setTargetPage(PageType.fromValue(page))
                    }
                }
            }
        }
    }

    private fun moveToMain() {
        setTargetPage(PageType.PURCHASE_TRIAL)
    }

    private fun moveToLessonPack() {
        setTargetPage(PageType.TOPIC)
    }

    private suspend fun emitWrongProblemAlarm(alarm: Alarm) {
        val homeCard = checkCardPack() ?: return
        // Emits only while some wrong problems are unvisited: with 3 wrong problems and 2 visited,
        // 2 < 3 emits, and with 3 visited it does not. A null visited list counts as 0.
        if (homeCard.wrongProblemList.list.isNotEmpty() && ((homeCard.visitedWrongProblemList?.size ?: 0) < homeCard.wrongProblemList.list.size)) {
            reviewAlarm.value = alarm
        }
    }

    private suspend fun emitBookmarkAlarm(alarm: Alarm) {
        // Bookmark alarms are surfaced through reviewAlarm, and only when the bookmark store is
        // not empty.
        if (!bookmarkRepository.isEmpty()) {
            reviewAlarm.value = alarm
        }
    }

    private suspend fun moveToCardPack(alarm: Alarm) {
        val homeCard = checkCardPack() ?: return

        // Null or empty data ends here without emitting, after the home card has already been
        // loaded.
        if (alarm.data.isNullOrEmpty()) {
            return
        }

        val data = gson.fromJson(alarm.data, JsonObject::class.java)

        if (!data.has("card_pack")) {
            return
        }

        val cardPack = ObveRioType.fromType(data["card_pack"].asString)

        val showCard = when(cardPack) {
            // True if any lesson entry's status string equals the Visible status.
            ObveRioType.LESSON -> homeCard.lessonIdStatusList.list.filter { it.status == CardPackStatus.Visible.string }.isNotEmpty()
            ObveRioType.REVIEW -> homeCard.showReviewCardPack()
            ObveRioType.CHECKUP_TEST -> homeCard.showCheckUpTest()
            // A null failed-lesson cache counts as nothing to show.
            ObveRioType.LESSON_HISTORY -> homeCard.failedLessonIdStatusListCache?.list?.isNotEmpty() ?: false
            ObveRioType.TOPIC -> !topicRepository.getUserTopics().isNullOrEmpty()
            // A null type from fromType is never shown.
            null -> false
            // Card pack types without their own check are always shown
            else -> true
        }

        if (!showCard) {
            return
        }

        cardPackAlarm.value = alarm
    }

    /**
     * Loads the home card on the IO dispatcher and turns a failed Result into null, which makes
     * each caller return without emitting.
     */
    private suspend fun checkCardPack(): UserHomeCard? {
        return withContext(Dispatchers.IO) {
            obveRioRepository.getCardById(0)
        }.getOrNull()
    }

    /** A tapped row of the alarm list opens its target like a tapped notification. */
    fun onAlarmClick(alarm: Alarm) = processAlarm(alarm)

    /** Every unread alarm is disabled (DeleteAllAlarmCoroutine); emits true when done. */
    fun deleteAll() = liveData(viewModelScope.coroutineContext) { deleteAllAlarm(this) }

    /** Every unread alarm is marked read (ReadAllAlarmCoroutine). */
    fun readAllAlarm() = viewModelScope.launch { markAllRead() }

    fun clearReviewAlarm() {
        reviewAlarm.value = null
    }

    /**
     * Stored in the SavedStateHandle under "target_page", so targetPage emits it and it is
     * restored with the saved state.
     */
    fun setTargetPage(page: PageType?) {
        savedStateHandle["target_page"] = page
    }

    /** The page set by [setTargetPage]; MainActivity opens it. */
    val targetPage = savedStateHandle.getLiveData<PageType?>("target_page")
}
