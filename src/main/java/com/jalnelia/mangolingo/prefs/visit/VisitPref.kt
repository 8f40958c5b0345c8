/*
 * Stores visit history, streaks, daily-goal progress, message rotation and free training
 * allowances in a preferences helper, using one string key per value from the companion object.
 * The streak checks in visitApp and getDailyGoalsCompleted put both the stored time and the
 * current time through resetToDailyCutoff and then move each back one day, so the two are compared
 * on the same day grid. Free training counts default to RemoteConfig's dailyTrainingChance while
 * unset, go down by one for each completed training and are refilled by the
 * initializeTrainingChance overloads. Message indices are picked at random per WelbeVelType and
 * checked against the size of each string-array resource when read. The user level comment is
 * stored as JSON that wraps a second JSON string, and it is checked for required keys before use.
 */
package com.jalnelia.mangolingo.prefs.visit

import android.content.Context
import androidx.annotation.Keep
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.PlacementReportInfo
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.db.WelbeVelType
import com.jalnelia.mangolingo.prefs.RemoteConfig
import com.google.gson.JsonObject
import app.model.LessonPart
import app.prefs.SharedPrefsHelper
import app.util.daysBetween
import app.util.resetToDailyCutoff
import java.util.Calendar
import java.util.Date
import kotlin.random.Random

@Keep
class VisitPref(private val context: Context) : SharedPrefsHelper() {
    override val prefName: String = "com.jalnelia.mangolingo.prefs.VisitPref"

    /**
     * Returns the study board visit time stored before this call, so a caller can compare the
     * previous visit with now. An unset key reads as 0 and gives the epoch date. With update true
     * it also records the current time as the new visit.
     */
    fun checkWelbeVelVisit(update: Boolean = true): Date {
        // Filled from storage before the update below, so the returned value is always the
        // previous visit and never the one written here.
        val lastCompleteAt = Calendar.getInstance()
        lastCompleteAt.timeInMillis = getLong(context, STUDY_BOARD_VISIT_AT)
        if (update) {
            apply(context) {
                putLong(STUDY_BOARD_VISIT_AT, Date().time)
                // The first-visit key is written only while it still reads 0, so later visits
                // leave an already stored first-visit time unchanged.
                val firstVisitAt = getLong(context, STUDY_BOARD_FIRST_VISIT_AT)
                if (firstVisitAt == 0L) {
                    putLong(STUDY_BOARD_FIRST_VISIT_AT, lastCompleteAt.timeInMillis)
                }
            }
        }
        return lastCompleteAt.time
    }

    /**
     * Uses up one free training for the given part. An unset count starts from the remote default,
     * so with dailyTrainingChance 3 the first call stores 2. There is no lower bound, and repeated
     * calls can push the count below zero.
     */
    fun completeTrainingNonSubs(part: LessonPart) {
        val key =
            when (part) {
                LessonPart.PART_VOCABULARY -> NON_SUBS_TRAINING_V_COUNT
                LessonPart.PART_GRAMMAR -> NON_SUBS_TRAINING_G_COUNT
                LessonPart.PART_SPEAKING -> NON_SUBS_TRAINING_S_COUNT
                LessonPart.PART_LISTENING -> NON_SUBS_TRAINING_L_COUNT
            }
        val remoteConfig = RemoteConfig(context)
        // The remote default is only a fallback here and is not written back unless the decrement
        // below runs.
        val originValue = getInt(context, key, remoteConfig.dailyTrainingChance.toInt())
        apply(context) {
            putInt(key, originValue.minus(1))
        }
    }

    /**
     * Builds the daily-goal streak state. firstCompleted is true only when no completion time has
     * ever been stored. In that case the calendar keeps the current time, so dayDiff is measured
     * from today against today.
     */
    fun getDailyGoalsCompleted(): CompleteDailyGoalsData {
        val dailyGoalsCompletedAt = Calendar.getInstance()
        val completedAtMillis = getLong(context, DAILY_GOALS_COMPLETED_AT)
        if (completedAtMillis > 0) {
            dailyGoalsCompletedAt.timeInMillis = completedAtMillis
        }
        val firstCompleted = completedAtMillis == 0L
        // Both calendars get the same cutoff and the same one-day shift, so only whole cutoff days
        // count. Two completions a few hours apart on the same cutoff day produce the same
        // normalized value.
        dailyGoalsCompletedAt.resetToDailyCutoff()
        dailyGoalsCompletedAt.add(Calendar.DAY_OF_YEAR, -1)
        val now = Calendar.getInstance()
        now.resetToDailyCutoff()
        now.add(Calendar.DAY_OF_YEAR, -1)
        val dayDiff = now.daysBetween(dailyGoalsCompletedAt)
        val continuousCount =
            getInt(context, DAILY_GOALS_CONTINUOUS_COMPLETED_COUNT, 0)
        // A streak holds only when at most one cutoff day has passed and at least one completion
        // has been counted, so a stored count of 0 never counts as continuous.
        val isContinuous = dayDiff <= 1 && continuousCount > 0
        return CompleteDailyGoalsData(firstCompleted, continuousCount, dayDiff, isContinuous)
    }

    /**
     * Depends on getUserLevelCommentCache for the key check, then decodes the inner JSON string as
     * the report. A decode failure gives null instead of an exception.
     */
    fun getPlacementReportInfo(): PlacementReportInfo? {
        val cache = getUserLevelCommentCache()
        return if (cache != null) {
            val result = kotlin.runCatching {
                gson.fromJson(
                    cache.jsonString,
                    PlacementReportInfo::class.java,
                )
            }
            result.getOrNull()
        } else {
            null
        }
    }

    fun getRecommendedTrainingPart(): LessonPart {
        // A null read is folded into the empty string, so an unset value and an empty value both
        // reach the vocabulary branch.
        val recommendedTrainingPartStr = getString(context, RECOMMENDED_TRAINING_PART, "") ?: ""
        return when (recommendedTrainingPartStr) {
            // Unset reads as vocabulary; a stored part is its code (updatedRecommendedTrainingPart).
            "", LessonPart.PART_VOCABULARY.code -> LessonPart.PART_VOCABULARY
            LessonPart.PART_GRAMMAR.code -> LessonPart.PART_GRAMMAR
            LessonPart.PART_SPEAKING.code -> LessonPart.PART_SPEAKING
            LessonPart.PART_LISTENING.code -> LessonPart.PART_LISTENING
            else -> throw IllegalArgumentException("practice part null")
        }
    }

    /**
     * Returns the stored message index for the type only while it is a valid position in that
     * type's string array. Otherwise it returns 0. For example, a stored 4 with an array of 3
     * gives 0, and an empty array also gives 0.
     */
    fun getWelbeVelMessageIndex(welbeVelType: WelbeVelType): Int {
        val (key, id) = getWelbeVelKeyAndArrayId(welbeVelType)
        val value = getInt(context, key, 0)
        val messages = context.resources.getStringArray(id)
        return if (value in messages.indices) {
            value
        } else {
            0
        }
    }

    /**
     * Returns the raw visit time written by checkWelbeVelVisit. When the key is unset the calendar
     * is set to the epoch, not to the current time.
     */
    fun getWelbeVelVisitAt(): Calendar {
        val before = Calendar.getInstance()
        val value = getLong(context, STUDY_BOARD_VISIT_AT)
        before.timeInMillis = value
        return before
    }

    /**
     * Decodes the outer cache object, then parses its jsonString again as a generic JSON object.
     * The cache is accepted only when that inner object has both "vgsl" and "level". Missing keys
     * give null, and so does any parse error or null inner string, which runCatching absorbs.
     */
    fun getUserLevelCommentCache(): UserLevelCommentCache? {
        val jsonString = getString(context, USER_LEVEL_COMMENT, null)
        return if (jsonString != null) {
            val result = kotlin.runCatching {
                val cacheData = gson.fromJson(jsonString, UserLevelCommentCache::class.java)
                val resultJsonObject =
                    gson.fromJson(cacheData.jsonString, JsonObject::class.java)
                if (!resultJsonObject.has("vgsl") ||
                    !resultJsonObject.has("level")
                ) {
                    null
                } else {
                    cacheData
                }
            }
            result.getOrNull()
        } else {
            null
        }
    }

    /**
     * Refills all four free training counts with the current remote default. Each key goes through
     * its own apply block and reads RemoteConfig again.
     */
    fun initializeTrainingChance() {
        val keys = listOf(
            NON_SUBS_TRAINING_V_COUNT,
            NON_SUBS_TRAINING_G_COUNT,
            NON_SUBS_TRAINING_S_COUNT,
            NON_SUBS_TRAINING_L_COUNT,
        )
        for (key in keys) {
            apply(context) {
                val remoteConfig = RemoteConfig(context)
                putInt(key, remoteConfig.dailyTrainingChance.toInt())
            }
        }
    }

    /**
     * True when the stored completion time is later than the previous day's cutoff boundary, using
     * the same shift as the streak checks. An unset key reads as the epoch, which is never after
     * the boundary, so the result is false.
     */
    fun isWelbeVelAllDone(): Boolean {
        val standardTime = Calendar.getInstance()
        standardTime.resetToDailyCutoff()
        standardTime.add(Calendar.DAY_OF_YEAR, -1)
        val welbeVelAllDoneAt = Calendar.getInstance()
        welbeVelAllDoneAt.timeInMillis = getLong(context, STUDY_BOARD_COMPLETE_AT)
        return welbeVelAllDoneAt.after(standardTime)
    }

    /**
     * Treats an unset count as the remote default, so a fresh install has chances left unless
     * dailyTrainingChance is 0. Any stored value of 0 or below means none are left.
     */
    fun isTrainingChanceRemainingForNonSubs(part: LessonPart): Boolean {
        val key =
            when (part) {
                LessonPart.PART_VOCABULARY -> NON_SUBS_TRAINING_V_COUNT
                LessonPart.PART_GRAMMAR -> NON_SUBS_TRAINING_G_COUNT
                LessonPart.PART_SPEAKING -> NON_SUBS_TRAINING_S_COUNT
                LessonPart.PART_LISTENING -> NON_SUBS_TRAINING_L_COUNT
            }
        val remoteConfig = RemoteConfig(context)
        val originValue = getInt(context, key, remoteConfig.dailyTrainingChance.toInt())
        return originValue > 0
    }

    /**
     * Stores the day boundary rather than the actual time, together with the level and the report
     * serialized as a JSON string inside the outer JSON. getUserLevelCommentCache reads this back
     * only if the serialized report contains "vgsl" and "level".
     */
    fun setUserLevelCommentCache(level: String, placementReportInfo: PlacementReportInfo) {
        val standardTime = Calendar.getInstance()
        standardTime.resetToDailyCutoff()
        standardTime.add(Calendar.DAY_OF_YEAR, -1)
        apply(context) {
            val cache = UserLevelCommentCache(
                standardTime.timeInMillis,
                level,
                gson.toJson(placementReportInfo)
            )
            putString(USER_LEVEL_COMMENT, gson.toJson(cache))
        }
    }

    /**
     * Sets the next routine time to three hours from now, so a call at 22:30 stores 01:30 on the
     * next calendar day.
     */
    fun updateNextRoutineAvailableTime() {
        val date = Calendar.getInstance()
        date.add(Calendar.HOUR, 3)
        val time = date.timeInMillis
        apply(context) {
            putLong(NEXT_ROUTINE_AVAILABLE_AT, time)
        }
    }

    /**
     * Picks a new random message index for every WelbeVelType, each within its own array. An empty
     * array stores 0, and each type is written in a separate apply block.
     */
    fun updateWelbeVelMessageIndex() {
        for (type in WelbeVelType.values()) {
            val (key, id) = getWelbeVelKeyAndArrayId(type)
            val messages = context.resources.getStringArray(id)
            val index = messages.indices.randomOrNull() ?: 0
            apply(context) { putInt(key, index) }
        }
    }

    /**
     * Updates the app-visit streak on every call. It compares the stored visit boundary with
     * today's boundary and then stores today's boundary and the new count.
     */
    fun visitApp(): VisitAppData {
        val now = Calendar.getInstance()
        val lastAppVisitAt = getLong(context, APP_VISIT_AT)
        // When no visit is stored, the calendar keeps the current time. After the normalization
        // below it equals today, so a first visit always gives dayDiff 0 and a count of 1.
        if (lastAppVisitAt > 0) {
            now.timeInMillis = lastAppVisitAt
        }
        val isFirstVisit = lastAppVisitAt == 0L
        now.resetToDailyCutoff()
        // A stored visit is already the cutoff of the day before it; only the current time moves back.
        if (isFirstVisit) now.add(Calendar.DAY_OF_YEAR, -1)
        val today = Calendar.getInstance()
        today.resetToDailyCutoff()
        today.add(Calendar.DAY_OF_YEAR, -1)
        // today is normalized the same way, so its value is exactly what gets stored below. The
        // next call can then compare it directly.
        val dayDiff = today.daysBetween(now)
        var visitCount = 1
        val isConsecutive: Boolean
        // 같은 날이면 횟수 유지, 하루 차이면 연속 방문으로 증가, 그 외에는 1로 초기화
        when (dayDiff) {
            0 -> {
                // The default of 1 covers the first visit, where no count has been stored yet.
                visitCount = getInt(context, APP_VISIT_COUNT, visitCount)
                isConsecutive = true
            }
            1 -> {
                // Example: a stored count of 4 from the previous cutoff day becomes 5.
                visitCount = getInt(context, APP_VISIT_COUNT, visitCount) + 1
                isConsecutive = true
            }
            else -> {
                // Any other difference, including a gap of three days or a negative value, leaves
                // visitCount at 1 and ends the streak.
                isConsecutive = false
            }
        }
        // Both values are written on every call, including repeat visits on the same day, so the
        // stored boundary always moves to today.
        apply(context) {
            putInt(APP_VISIT_COUNT, visitCount)
            putLong(APP_VISIT_AT, today.timeInMillis)
        }
        return VisitAppData(
            visitCount,
            dayDiff,
            isConsecutive,
            isFirstVisit,
        )
    }

    /**
     * Refills only the given part's free training count with the remote default. The other three
     * parts keep their current values.
     */
    fun initializeTrainingChance(part: LessonPart) {
        val key = when (part) {
            LessonPart.PART_VOCABULARY -> NON_SUBS_TRAINING_V_COUNT
            LessonPart.PART_GRAMMAR -> NON_SUBS_TRAINING_G_COUNT
            LessonPart.PART_SPEAKING -> NON_SUBS_TRAINING_S_COUNT
            LessonPart.PART_LISTENING -> NON_SUBS_TRAINING_L_COUNT
        }
        apply(context) {
            val remoteConfig = RemoteConfig(context)
            putInt(key, remoteConfig.dailyTrainingChance.toInt())
        }
    }

    fun checkFirstBookmarkWelbeVelDone(): Boolean {
        return getBoolean(context, STUDY_BOARD_FIRST_BOOKMARK, false)
    }

    /**
     * An unset key gives Date(0), so callers see the epoch rather than null.
     */
    fun getDailyGoalsCompletedVisitAt(): Date {
        val completedAt = getLong(context, DAILY_GOALS_COMPLETED_VISIT_AT)
        return Date(completedAt)
    }

    fun getDailyGoalsUpdatedAt(): Date {
        val updatedAt = getLong(context, DAILY_GOALS_UPDATED_AT)
        return Date(updatedAt)
    }

    /**
     * Returns 0 until updateNextRoutineAvailableTime has stored a time.
     */
    fun getNextRoutineAvailableTime(): Long {
        return getLong(context, NEXT_ROUTINE_AVAILABLE_AT, 0L)
    }

    fun getWelbeVelFirstVisitAt(): Long {
        return getLong(context, STUDY_BOARD_FIRST_VISIT_AT)
    }

    fun getWelbeVelTrainingPartTypeIndex(): Int {
        return getInt(context, STUDY_BOARD_TRAINING_TYPE_INDEX, 0)
    }

    fun getWelcomeCardVisitAt(): Date {
        val welcomeCardVisitAt = getLong(context, WELCOME_CARD_VISIT_AT)
        return Date(welcomeCardVisitAt)
    }

    fun isFirstLessonPaywall(): Boolean {
        return getBoolean(context, VISIT_FIRST_LESSON_PAYWALL, false)
    }

    /**
     * Clears every key in this store, not just the keys listed in the companion object.
     */
    fun removeAll() {
        removeAll(context)
    }

    /**
     * Records the caller's streak count together with the current raw time. getDailyGoalsCompleted
     * later normalizes that time to cutoff days.
     */
    fun setDailyGoalsCompleted(continuousCount: Int) {
        apply(context) {
            putInt(DAILY_GOALS_CONTINUOUS_COMPLETED_COUNT, continuousCount)
            putLong(DAILY_GOALS_COMPLETED_AT, Date().time)
        }
    }

    fun setDailyGoalsCompletedVisitAt() {
        apply(context) {
            putLong(DAILY_GOALS_COMPLETED_VISIT_AT, Date().time)
        }
    }

    fun setDailyGoalsUpdatedAt() {
        // Writes through the helper's commit instead of apply, unlike most setters here.
        commit(context) {
            putLong(DAILY_GOALS_UPDATED_AT, Date().time)
        }
    }

    fun setFirstBookmarkWelbeVelDone() {
        apply(context) {
            putBoolean(STUDY_BOARD_FIRST_BOOKMARK, true)
        }
    }

    fun setFirstLessonPaywall() {
        apply(context) {
            putBoolean(VISIT_FIRST_LESSON_PAYWALL, true)
        }
    }

    fun setShouldShowInAppReview(bool: Boolean) {
        apply(context) {
            putBoolean(SHOULD_SHOW_IN_APP_REVIEW, bool)
        }
    }

    fun setWelbeVelAllDone() {
        apply(context) {
            putLong(STUDY_BOARD_COMPLETE_AT, Date().time)
        }
    }

    fun setWelcomeCardVisitAt() {
        commit(context) {
            putLong(WELCOME_CARD_VISIT_AT, Date().time)
        }
    }

    fun shouldShowInAppReview(): Boolean {
        return getBoolean(context, SHOULD_SHOW_IN_APP_REVIEW, false)
    }

    /**
     * Clears only the study board visit and completion times and the four free training counts.
     * App visits, daily goals and message indices stay as they are.
     */
    fun testClear() {
        apply(context) {
            remove(STUDY_BOARD_VISIT_AT)
            remove(STUDY_BOARD_COMPLETE_AT)
            remove(NON_SUBS_TRAINING_V_COUNT)
            remove(NON_SUBS_TRAINING_G_COUNT)
            remove(NON_SUBS_TRAINING_S_COUNT)
            remove(NON_SUBS_TRAINING_L_COUNT)
        }
    }

    /**
     * Stores 0, 1 or 2, since nextInt(3) excludes its upper bound.
     */
    fun updateWelbeVelTrainingTypeIndex() {
        apply(context) { putInt(STUDY_BOARD_TRAINING_TYPE_INDEX, Random.nextInt(3)) }
    }

    /**
     * Stores the part's code string, which getRecommendedTrainingPart matches back to a
     * LessonPart.
     */
    fun updatedRecommendedTrainingPart(vgslPart: LessonPart) {
        apply(context) {
            putString(RECOMMENDED_TRAINING_PART, vgslPart.code)
        }
    }

    /**
     * Maps each WelbeVelType to its stored index key and its string-array resource. Because the
     * when is used as an expression over every type, a new type must get a branch here before the
     * code compiles.
     */
    private fun getWelbeVelKeyAndArrayId(welbeVelType: WelbeVelType): Pair<String, Int> {
        return when (welbeVelType) {
            WelbeVelType.VisitApp ->
                STUDY_BOARD_VISIT_APP_MESSAGE_INDEX to R.array.study_board_visit_app_message_array
            WelbeVelType.VisitAppContinuous ->
                STUDY_BOARD_VISIT_APP_CONTINUOUS_MESSAGE_INDEX to R.array.study_board_visit_app_continuous_message_array
            WelbeVelType.VisitAppAfterLongTime ->
                STUDY_BOARD_VISIT_APP_AFTER_LONG_TIME_MESSAGE_INDEX to R.array.study_board_visit_app_after_long_time_message_array
            WelbeVelType.CompleteLesson ->
                STUDY_BOARD_COMPLETE_LESSON_MESSAGE_INDEX to R.array.study_board_complete_lesson_message_array
            WelbeVelType.CompleteLessonWarmUpPart ->
                STUDY_BOARD_COMPLETE_LESSON_WARM_UP_MESSAGE_INDEX to R.array.study_board_complete_lesson_warm_up_part_array
            WelbeVelType.CompleteLessonGrammarVocabularyPart -> {
                STUDY_BOARD_COMPLETE_LESSON_GRAMMAR_VOCABULARY_MESSAGE_INDEX to
                    R.array.study_board_complete_lesson_grammar_vocabulary_part_array
            }
            WelbeVelType.CompleteLessonListeningPart ->
                STUDY_BOARD_COMPLETE_LESSON_LISTENING_MESSAGE_INDEX to R.array.study_board_complete_lesson_listening_part_array
            WelbeVelType.CompleteLessonSpeakingPart ->
                STUDY_BOARD_COMPLETE_LESSON_SPEAKING_MESSAGE_INDEX to R.array.study_board_complete_lesson_speaking_part_array
            WelbeVelType.CompleteLessonWritingPart ->
                STUDY_BOARD_COMPLETE_LESSON_WRITING_MESSAGE_INDEX to R.array.study_board_complete_lesson_writing_part_array
            WelbeVelType.CompleteLessonReviewPart ->
                STUDY_BOARD_COMPLETE_REVIEW_ANSWER_MESSAGE_INDEX to R.array.study_board_complete_lesson_review_part_array
            WelbeVelType.CompleteCheckupTest ->
                STUDY_BOARD_COMPLETE_CHECKUP_MESSAGE_INDEX to R.array.study_board_complete_checkup_message_array
            WelbeVelType.CompleteLevelTest -> {
                STUDY_BOARD_COMPLETE_LEVEL_TEST_MESSAGE_INDEX to R.array.study_board_complete_level_test_message_array
            }
            WelbeVelType.CompleteExtraTraining ->
                STUDY_BOARD_COMPLETE_EXTRA_TRAINING_MESSAGE_INDEX to R.array.study_board_complete_extra_training_message_array
        }
    }

    companion object {
        /**
         * Holds an absolute time in milliseconds, three hours after the last update.
         */
        private const val NEXT_ROUTINE_AVAILABLE_AT = "next_routine_available_at"

        // 방문 기록
        private const val APP_VISIT_AT = "app_visit_at"
        /**
         * Counts consecutive cutoff days with a visit. It is reset to 1 after any gap longer than
         * one day.
         */
        private const val APP_VISIT_COUNT = "app_visit_count"

        private const val WELCOME_CARD_VISIT_AT = "welcome_card_visit_at"

        /**
         * Holds the raw current time from checkWelbeVelVisit, not a normalized day boundary.
         */
        private const val STUDY_BOARD_VISIT_AT = "study_board_visit_at"
        private const val STUDY_BOARD_FIRST_VISIT_AT = "study_board_first_visit_at"
        private const val STUDY_BOARD_FIRST_BOOKMARK = "study_board_first_bookmark"
        /**
         * Holds the raw time from setWelbeVelAllDone. isWelbeVelAllDone compares it with the
         * previous day's boundary.
         */
        private const val STUDY_BOARD_COMPLETE_AT = "study_board_complete_at"
        private const val STUDY_BOARD_TRAINING_TYPE_INDEX = "study_board_training_type_index"
        private const val STUDY_BOARD_VISIT_APP_MESSAGE_INDEX = "study_board_visit_app_message_index"
        private const val STUDY_BOARD_VISIT_APP_CONTINUOUS_MESSAGE_INDEX = "study_board_visit_app_continuous_message_index"
        private const val STUDY_BOARD_VISIT_APP_AFTER_LONG_TIME_MESSAGE_INDEX =
            "study_board_visit_app_after_long_time_message_index"
        private const val STUDY_BOARD_COMPLETE_LESSON_MESSAGE_INDEX = "study_board_complete_lesson_message_index"
        private const val STUDY_BOARD_COMPLETE_LESSON_WARM_UP_MESSAGE_INDEX =
            "study_board_complete_lesson_message_index"
        private const val STUDY_BOARD_COMPLETE_LESSON_GRAMMAR_VOCABULARY_MESSAGE_INDEX =
            "study_board_complete_lesson_message_index"
        private const val STUDY_BOARD_COMPLETE_LESSON_LISTENING_MESSAGE_INDEX =
            "study_board_complete_lesson_message_index"
        private const val STUDY_BOARD_COMPLETE_LESSON_SPEAKING_MESSAGE_INDEX =
            "study_board_complete_lesson_message_index"
        private const val STUDY_BOARD_COMPLETE_LESSON_WRITING_MESSAGE_INDEX =
            "study_board_complete_lesson_message_index"
        private const val STUDY_BOARD_COMPLETE_CHECKUP_MESSAGE_INDEX =
            "study_board_complete_checkup_message_index"
        private const val STUDY_BOARD_COMPLETE_REVIEW_ANSWER_MESSAGE_INDEX =
            "study_board_complete_review_answer_message_index"
        private const val STUDY_BOARD_COMPLETE_SUBTOPIC_MESSAGE_INDEX =
            "study_board_complete_subtopic_message_index"
        private const val STUDY_BOARD_COMPLETE_LEVEL_TEST_MESSAGE_INDEX =
            "study_board_complete_level_test_message_index"
        private const val STUDY_BOARD_COMPLETE_PRACTICE_MESSAGE_INDEX =
            "study_board_complete_practice_message_index"
        private const val STUDY_BOARD_COMPLETE_SUBTOPIC_TODO_MESSAGE_INDEX =
            "study_board_complete_subtopic_todo_message_index"
        private const val STUDY_BOARD_COMPLETE_PRACTICE_TODO_MESSAGE_INDEX =
            "study_board_complete_practice_todo_message_index"
        private const val STUDY_BOARD_COMPLETE_PRACTICE_TODO_B_MESSAGE_INDEX =
            "study_board_complete_practice_todo_b_message_index"
        private const val STUDY_BOARD_COMPLETE_PRACTICE_TODO_C_MESSAGE_INDEX =
            "study_board_complete_practice_todo_c_message_index"
        private const val STUDY_BOARD_HIGH_SCORE_PRACTICE_MESSAGE_INDEX =
            "study_board_high_score_practice_message_index"
        private const val STUDY_BOARD_ACHIEVE_COMBOS_MESSAGE_INDEX =
            "study_board_achieve_combos_message_index"
        private const val STUDY_BOARD_ACHIEVE_MEDAL_MESSAGE_INDEX =
            "study_board_achieve_medal_message_index"
        private const val STUDY_BOARD_COMPLETE_REVISIT_LESSON_MESSAGE_INDEX =
            "study_board_complete_revisit_lesson_message_index"
        private const val STUDY_BOARD_ADD_BOOKMARKS_MESSAGE_INDEX = "study_board_add_bookmarks_message_index"
        private const val STUDY_BOARD_COMPLETE_EXTRA_TRAINING_MESSAGE_INDEX =
            "study_board_complete_extra_training_message_index"

        /**
         * Raw completion time in milliseconds. A value of 0 marks that goals were never completed.
         */
        private const val DAILY_GOALS_COMPLETED_AT = "daily_goals_completed_at"
        private const val DAILY_GOALS_COMPLETED_VISIT_AT = "daily_goals_completed_visit_at"
        private const val DAILY_GOALS_CONTINUOUS_COMPLETED_COUNT = "daily_goals_continuous_completed_count"
        private const val DAILY_GOALS_UPDATED_AT = "daily_goals_updated_at"

        // 비구독자 연습 횟수
        private const val NON_SUBS_TRAINING_V_COUNT = "non_subs_training_v_count"
        /**
         * Like the vocabulary count above, these counts can become negative because decrements
         * have no floor.
         */
        private const val NON_SUBS_TRAINING_G_COUNT = "non_subs_training_g_count"
        private const val NON_SUBS_TRAINING_S_COUNT = "non_subs_training_s_count"
        private const val NON_SUBS_TRAINING_L_COUNT = "non_subs_training_l_count"

        // 추천 연습 파트
        private const val RECOMMENDED_TRAINING_PART = "recommended_training_part"

        // 유저 레벨 코멘트 캐시
        private const val USER_LEVEL_COMMENT = "user_level_comment"

        // in app review
        private const val SHOULD_SHOW_IN_APP_REVIEW = "should_show_in_app_review"

        // 첫 레슨용 페이월
        private const val VISIT_FIRST_LESSON_PAYWALL = "visit_first_lesson_paywall"
    }
}
