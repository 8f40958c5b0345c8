/*
 * Stores visit, study-board and training state in one preferences file named after this object's
 * class, reading through the getters and writing through the apply edit block from BasePref.
 * Timestamps are kept as epoch milliseconds and turned back into Calendar or Date values, with day
 * boundaries taken from startOfDay. Non-subscriber training chances are four counters, one per
 * VgslPart, which initializeTrainingChance refills from RemoteConfig and completeTrainingNonSubs
 * counts down. Message variety for each WelbeVelType comes from a stored random index into a
 * string array resource, checked against that array's size on read.
 */
package com.jalnelia.mangolingo.prefs

import android.content.Context
import androidx.annotation.Keep
import com.google.gson.JsonObject
import core.app.common.ext.dayDiff
import core.app.common.ext.startOfDay
import core.app.common.pref.BasePref
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.PlacementReportInfo
import com.jalnelia.mangolingo.data.VgslPart
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.db.WelbeVelType
import java.util.Calendar
import java.util.Date
import kotlin.random.Random

@Keep
object VisitPref : BasePref() {
    /**
     * The file name is the fully qualified class name of this object, so renaming or moving it
     * points every read at a different, empty file.
     */
    override val prefName = javaClass.name

    private const val VISIT_FIRST_LESSON_PAYWALL = "visit_first_lesson_paywall"

    private const val STUDY_BOARD_VISIT_AT = "study_board_visit_at"
    private const val STUDY_BOARD_FIRST_VISIT_AT = "study_board_first_visit_at"
    private const val STUDY_BOARD_COMPLETE_AT = "study_board_complete_at"
    private const val NON_SUBS_TRAINING_V_COUNT = "non_subs_training_v_count"
    private const val NON_SUBS_TRAINING_G_COUNT = "non_subs_training_g_count"
    private const val NON_SUBS_TRAINING_S_COUNT = "non_subs_training_s_count"
    private const val NON_SUBS_TRAINING_L_COUNT = "non_subs_training_l_count"
    private const val APP_VISIT_AT = "app_visit_at"
    private const val APP_VISIT_COUNT = "app_visit_count"

    private const val TRAINING_OPENED = "training_opened"

    private const val STUDY_BOARD_VISIT_APP_MESSAGE_INDEX = "study_board_visit_app_message_index"
    private const val STUDY_BOARD_VISIT_APP_CONTINUOUS_MESSAGE_INDEX = "study_board_visit_app_continuous_message_index"
    private const val STUDY_BOARD_VISIT_APP_AFTER_LONG_TIME_MESSAGE_INDEX = "study_board_visit_app_after_long_time_message_index"
    private const val STUDY_BOARD_COMPLETE_LESSON_MESSAGE_INDEX = "study_board_complete_lesson_message_index"
    private const val STUDY_BOARD_COMPLETE_REVISIT_LESSON_MESSAGE_INDEX = "study_board_complete_revisit_lesson_message_index"
    private const val STUDY_BOARD_COMPLETE_REVIEW_ANSWER_MESSAGE_INDEX = "study_board_complete_review_answer_message_index"
    private const val STUDY_BOARD_COMPLETE_CHECKUP_MESSAGE_INDEX = "study_board_complete_checkup_message_index"
    private const val STUDY_BOARD_COMPLETE_LEVEL_TEST_MESSAGE_INDEX = "study_board_complete_level_test_message_index"
    private const val STUDY_BOARD_COMPLETE_PRACTICE_TODO_MESSAGE_INDEX = "study_board_complete_practice_todo_message_index"
    private const val STUDY_BOARD_COMPLETE_PRACTICE_TODO_B_MESSAGE_INDEX = "study_board_complete_practice_todo_b_message_index"
    private const val STUDY_BOARD_COMPLETE_PRACTICE_TODO_C_MESSAGE_INDEX = "study_board_complete_practice_todo_c_message_index"
    private const val STUDY_BOARD_COMPLETE_SUBTOPIC_TODO_MESSAGE_INDEX = "study_board_complete_subtopic_todo_message_index"
    private const val STUDY_BOARD_COMPLETE_SUBTOPIC_MESSAGE_INDEX = "study_board_complete_subtopic_message_index"
    private const val STUDY_BOARD_COMPLETE_PRACTICE_MESSAGE_INDEX = "study_board_complete_practice_message_index"
    private const val STUDY_BOARD_HIGH_SCORE_PRACTICE_MESSAGE_INDEX = "study_board_high_score_practice_message_index"
    private const val STUDY_BOARD_ACHIEVE_COMBOS_MESSAGE_INDEX = "study_board_achieve_combos_message_index"
    private const val STUDY_BOARD_ADD_BOOKMARKS_MESSAGE_INDEX = "study_board_add_bookmarks_message_index"
    private const val STUDY_BOARD_ACHIEVE_MEDAL_MESSAGE_INDEX = "study_board_achieve_medal_message_index"

    private const val STUDY_BOARD_FIRST_BOOKMARK = "study_board_first_bookmark"

    private const val STUDY_BOARD_TRAINING_TYPE_INDEX = "study_board_training_type_index"

    private const val USER_LEVEL_COMMENT = "user_level_comment"
    private const val RECOMMENDED_TRAINING_PART = "recommended_training_part"

    fun isFirstLessonPaywall(context: Context): Boolean = getBoolean(context, VISIT_FIRST_LESSON_PAYWALL, false)
    /**
     * This only ever writes true; nothing in this object sets the flag back to false.
     */
    fun setFirstLessonPaywall(context: Context) = apply(context) { putBoolean(VISIT_FIRST_LESSON_PAYWALL, true) }

    /**
     * Builds a new Calendar from the stored millis each call, so changing the returned object does
     * not change what is stored.
     */
    fun getWelbeVelVisitAt(context: Context): Calendar {
        val visitCal = Calendar.getInstance()
        visitCal.timeInMillis = getLong(context, STUDY_BOARD_VISIT_AT)
        return visitCal
    }

    fun getWelbeVelFirstVisitAt(context: Context): Long = getLong(context, STUDY_BOARD_FIRST_VISIT_AT)

    /**
     * Returns the previous visit time and, when update is true, records now as the latest visit;
     * pass false to peek without moving the stored time.
     */
    fun checkWelbeVelVisit(context: Context, update: Boolean = true): Date {
        val prevVisit = Calendar.getInstance()
        prevVisit.timeInMillis = getLong(context, STUDY_BOARD_VISIT_AT)
        if (update) {
            apply(context) {
                putLong(STUDY_BOARD_VISIT_AT, Date().time)
                // The first-visit slot takes the previous visit read above, not the current time,
                // so it holds the earlier of the two visits once filled. If that previous value is
                // itself 0, the slot stays 0 and is filled on a later call.
                if (getLong(context, STUDY_BOARD_FIRST_VISIT_AT) == 0L) {
                    putLong(STUDY_BOARD_FIRST_VISIT_AT, prevVisit.timeInMillis)
                }
            }
        }
        return prevVisit.time
    }

    fun getRecommendedTrainingPart(context: Context): VgslPart {
        // An absent key and a null stored string both fall back to the vocabulary part's code
        // before fromCode is called.
        val code = getString(context, RECOMMENDED_TRAINING_PART, VgslPart.PART_VOCABULARY.code) ?: VgslPart.PART_VOCABULARY.code
        return VgslPart.fromCode(code)
    }

    fun updatedRecommendedTrainingPart(context: Context, vgslPart: VgslPart) = apply(context) { putString(RECOMMENDED_TRAINING_PART, vgslPart.code) }

    /**
     * Reads the same validated cache as getUserLevelCommentCache and parses its embedded JSON; a
     * missing cache or any parse failure yields null instead of throwing.
     */
    fun getPlacementReportInfo(context: Context): PlacementReportInfo? {
        val cached = getUserLevelCommentCache(context)
        return runCatching {
            gson.fromJson(cached?.jsonString, PlacementReportInfo::class.java)
        }.getOrNull()
    }

    fun getUserLevelCommentCache(context: Context): UserLevelCommentCache? {
        // Parsing runs inside runCatching, so malformed stored JSON or a null embedded string
        // returns null rather than crashing the caller.
        val str = getString(context, USER_LEVEL_COMMENT, null) ?: return null
        return runCatching {
            val cache = gson.fromJson(str, UserLevelCommentCache::class.java)
            val jsonObject = gson.fromJson(cache.jsonString, JsonObject::class.java)
            // A cached report without both fields is treated as invalid
            if (jsonObject.has("vgsl") && jsonObject.has("level")) {
                cache
            } else {
                null
            }
        }.getOrNull()
    }

    /**
     * The stored timestamp is the start of the day before the save, not the save time: saved at
     * 15:00 on the 10th, it reads as 00:00 on the 9th. The report is serialized to a JSON string
     * and nested inside the cache object's JSON.
     */
    fun setUserLevelCommentCache(context: Context, level: String, placementReportInfo: PlacementReportInfo) {
        val date = Calendar.getInstance()
        date.startOfDay()
        date.add(Calendar.DAY_OF_YEAR, -1)
        apply(context) {
            putString(USER_LEVEL_COMMENT, gson.toJson(UserLevelCommentCache(date.timeInMillis, level, gson.toJson(placementReportInfo))))
        }
    }

    /**
     * Any completion after 00:00 today counts. Done yesterday at 10:00 reads as not done today;
     * never set, the stored 0 reads as not done.
     */
    fun isWelbeVelAllDone(context: Context): Boolean {
        val todayDate = Calendar.getInstance()
        todayDate.startOfDay()

        val visitCal = Calendar.getInstance()
        visitCal.timeInMillis = getLong(context, STUDY_BOARD_COMPLETE_AT)
        return visitCal.after(todayDate)
    }

    /**
     * Stores the exact current time; isWelbeVelAllDone compares it against today's start, so the
     * flag lapses by itself at the next midnight.
     */
    fun setWelbeVelAllDone(context: Context) = apply(context) { putLong(STUDY_BOARD_COMPLETE_AT, Date().time) }

    fun isTrainingUnlocked(context: Context): Boolean = getBoolean(context, TRAINING_OPENED, false)

    fun setTrainingUnlocked(context: Context) = apply(context) { putBoolean(TRAINING_OPENED, true) }

    /**
     * Every counter is set to the same remote daily value, overwriting whatever was left, and each
     * key is written in its own edit.
     */
    fun initializeTrainingChance(context: Context) {
        listOf(NON_SUBS_TRAINING_V_COUNT, NON_SUBS_TRAINING_G_COUNT, NON_SUBS_TRAINING_S_COUNT, NON_SUBS_TRAINING_L_COUNT).forEach { key ->
            apply(context) { putInt(key, RemoteConfig.getDailyTrainingChance(context).toInt()) }
        }
    }

    fun isTrainingChanceRemainingForNonSubs(context: Context, part: VgslPart): Boolean {
        val key = when (part) {
            VgslPart.PART_VOCABULARY -> NON_SUBS_TRAINING_V_COUNT
            VgslPart.PART_GRAMMAR -> NON_SUBS_TRAINING_G_COUNT
            VgslPart.PART_SENTENCE -> NON_SUBS_TRAINING_S_COUNT
            VgslPart.PART_LISTENING -> NON_SUBS_TRAINING_L_COUNT
        }
        // A counter that was never written counts as the full daily chance, so before any
        // initialization the answer depends only on the remote value being above 0.
        return getInt(context, key, RemoteConfig.getDailyTrainingChance(context).toInt()) > 0
    }

    fun completeTrainingNonSubs(context: Context, part: VgslPart) {
        val key = when (part) {
            VgslPart.PART_VOCABULARY -> NON_SUBS_TRAINING_V_COUNT
            VgslPart.PART_GRAMMAR -> NON_SUBS_TRAINING_G_COUNT
            VgslPart.PART_SENTENCE -> NON_SUBS_TRAINING_S_COUNT
            VgslPart.PART_LISTENING -> NON_SUBS_TRAINING_L_COUNT
        }
        // The unset default matches the one used by the check above. With a daily chance of 3 and
        // nothing stored, one call stores 2, the next 1, then 0, after which the check returns
        // false.
        val count = getInt(context, key, RemoteConfig.getDailyTrainingChance(context).toInt())
        apply(context) { putInt(key, count - 1) }
    }

    /**
     * Pairs each type with its preference key and the string array resource whose entries the
     * stored index points into; the when covers every type, so a new WelbeVelType needs a new key
     * and array here.
     */
    private fun getWelbeVelKeyAndArrayId(welbeVelType: WelbeVelType) = when (welbeVelType) {
        WelbeVelType.VISIT_APP -> STUDY_BOARD_VISIT_APP_MESSAGE_INDEX to R.array.study_board_visit_app_message_array
        WelbeVelType.VISIT_APP_CONTINUOUS -> STUDY_BOARD_VISIT_APP_CONTINUOUS_MESSAGE_INDEX to R.array.study_board_visit_app_continuous_message_array
        WelbeVelType.VISIT_APP_AFTER_LONG_TIME -> STUDY_BOARD_VISIT_APP_AFTER_LONG_TIME_MESSAGE_INDEX to R.array.study_board_visit_app_after_long_time_message_array
        WelbeVelType.COMPLETE_LESSON -> STUDY_BOARD_COMPLETE_LESSON_MESSAGE_INDEX to R.array.study_board_complete_lesson_message_array
        WelbeVelType.COMPLETE_REVISIT_LESSON -> STUDY_BOARD_COMPLETE_REVISIT_LESSON_MESSAGE_INDEX to R.array.study_board_complete_revisit_lesson_message_array
        WelbeVelType.COMPLETE_REVIEW_ANSWER -> STUDY_BOARD_COMPLETE_REVIEW_ANSWER_MESSAGE_INDEX to R.array.study_board_complete_review_answer_message_array
        WelbeVelType.COMPLETE_CHECKUP -> STUDY_BOARD_COMPLETE_CHECKUP_MESSAGE_INDEX to R.array.study_board_complete_checkup_message_array
        WelbeVelType.COMPLETE_LEVEL_TEST -> STUDY_BOARD_COMPLETE_LEVEL_TEST_MESSAGE_INDEX to R.array.study_board_complete_level_test_message_array
        WelbeVelType.COMPLETE_PRACTICE_TODO -> STUDY_BOARD_COMPLETE_PRACTICE_TODO_MESSAGE_INDEX to R.array.study_board_complete_practice_todo_message_array
        WelbeVelType.COMPLETE_PRACTICE_TODO_B -> STUDY_BOARD_COMPLETE_PRACTICE_TODO_B_MESSAGE_INDEX to R.array.study_board_complete_practice_todo_b_message_array
        WelbeVelType.COMPLETE_PRACTICE_TODO_C -> STUDY_BOARD_COMPLETE_PRACTICE_TODO_C_MESSAGE_INDEX to R.array.study_board_complete_practice_todo_c_message_array
        WelbeVelType.COMPLETE_SUBTOPIC_TODO -> STUDY_BOARD_COMPLETE_SUBTOPIC_TODO_MESSAGE_INDEX to R.array.study_board_complete_subtopic_todo_message_array
        WelbeVelType.COMPLETE_SUBTOPIC -> STUDY_BOARD_COMPLETE_SUBTOPIC_MESSAGE_INDEX to R.array.study_board_complete_subtopic_message_array
        WelbeVelType.COMPLETE_PRACTICE -> STUDY_BOARD_COMPLETE_PRACTICE_MESSAGE_INDEX to R.array.study_board_complete_practice_message_array
        WelbeVelType.HIGH_SCORE_PRACTICE -> STUDY_BOARD_HIGH_SCORE_PRACTICE_MESSAGE_INDEX to R.array.study_board_high_score_practice_message_array
        WelbeVelType.ACHIEVE_COMBOS -> STUDY_BOARD_ACHIEVE_COMBOS_MESSAGE_INDEX to R.array.study_board_achieve_combos_message_array
        WelbeVelType.ADD_BOOKMARKS -> STUDY_BOARD_ADD_BOOKMARKS_MESSAGE_INDEX to R.array.study_board_add_bookmarks_message_array
        WelbeVelType.ACHIEVE_MEDAL -> STUDY_BOARD_ACHIEVE_MEDAL_MESSAGE_INDEX to R.array.study_board_achieve_medal_message_array
    }

    fun getWelbeVelMessageIndex(context: Context, welbeVelType: WelbeVelType): Int {
        val (key, arrayId) = getWelbeVelKeyAndArrayId(welbeVelType)
        val value = getInt(context, key, 0)
        val array = context.resources.getStringArray(arrayId)
        // An unset key reads 0, and a stored index outside the array, such as 5 for a four-item
        // array, also falls back to 0.
        return if (array.indices.contains(value)) value else 0
    }

    /**
     * Picks a fresh random index for every type in one pass; an empty array has no indices, so 0
     * is stored for it.
     */
    fun updateWelbeVelMessageIndex(context: Context) {
        WelbeVelType.entries.forEach { welbeVelType ->
            val (key, arrayId) = getWelbeVelKeyAndArrayId(welbeVelType)
            val array = context.resources.getStringArray(arrayId)
            val index = array.indices.randomOrNull() ?: 0
            apply(context) { putInt(key, index) }
        }
    }

    fun getWelbeVelTrainingPartTypeIndex(context: Context): Int {
        return getInt(context, STUDY_BOARD_TRAINING_TYPE_INDEX, 0)
    }

    fun updateWelbeVelTrainingTypeIndex(context: Context) {
        // Stores a value from 0 to 2 inclusive; readers get 0 until this has run once.
        apply(context) { putInt(STUDY_BOARD_TRAINING_TYPE_INDEX, Random.nextInt(3)) }
    }

    fun setFirstBookmarkWelbeVelDone(context: Context) {
        apply(context) { putBoolean(STUDY_BOARD_FIRST_BOOKMARK, true) }
    }

    fun checkFirstBookmarkWelbeVelDone(context: Context): Boolean {
        return getBoolean(context, STUDY_BOARD_FIRST_BOOKMARK, false)
    }

    /**
     * Clears only the visit time, the completion time and the four training counters; the
     * first-visit time, flags, message indices and the level cache stay.
     */
    fun testClear(context: Context) = apply(context) {
        remove(STUDY_BOARD_VISIT_AT)
        remove(STUDY_BOARD_COMPLETE_AT)
        remove(NON_SUBS_TRAINING_V_COUNT)
        remove(NON_SUBS_TRAINING_G_COUNT)
        remove(NON_SUBS_TRAINING_S_COUNT)
        remove(NON_SUBS_TRAINING_L_COUNT)
    }

    /**
     * Tracks a streak of consecutive days. Example: a visit on the 10th stores 00:00 on the 9th.
     * Another visit that day compares the 9th with the 9th and keeps the count. A visit on the
     * 11th compares the 10th with the 9th, one day apart, and adds one. A visit on the 13th
     * compares the 12th with the 9th and resets to 1.
     */
    fun visitApp(context: Context): VisitAppData {
        val prevVisit = Calendar.getInstance()
        val prevVisitInMillis = getLong(context, APP_VISIT_AT)
        // With nothing stored, prevVisit keeps the current time, which becomes the start of
        // yesterday below.
        if (prevVisitInMillis > 0L) {
            prevVisit.timeInMillis = prevVisitInMillis
        }
        // On a first visit, prevVisit ends up equal to startOfYesterday, so the difference is 0
        // and the count reads its default of 1.
        val isAppVisitFirst = prevVisitInMillis == 0L
        prevVisit.startOfDay()
        // A stored visit is already the start of the day before it; only the current time moves back.
        if (isAppVisitFirst) prevVisit.add(Calendar.DAY_OF_YEAR, -1)
        val startOfYesterday = Calendar.getInstance()
        startOfYesterday.startOfDay()
        startOfYesterday.add(Calendar.DAY_OF_YEAR, -1)

        // Same day keeps the count, the next day extends it, anything else starts over
        val dateDiff = startOfYesterday.dayDiff(prevVisit)
        var isNotDuplicated: Boolean
        // Any other difference, including a negative one after the device clock moves back, lands
        // in the reset branch.
        val appVisitCount = when (dateDiff) {
            0 -> {
                isNotDuplicated = true
                getInt(context, APP_VISIT_COUNT, 1)
            }

            1 -> {
                isNotDuplicated = true
                getInt(context, APP_VISIT_COUNT, 1) + 1
            }

            else -> {
                // This is the only branch that sets the flag false; both same-day and next-day
                // visits set it true.
                isNotDuplicated = false
                1
            }
        }

        apply(context) {
            putInt(APP_VISIT_COUNT, appVisitCount)
            // This stores the start of the day before the visit; the next call compares it as it is.
            putLong(APP_VISIT_AT, startOfYesterday.timeInMillis)
        }

        // The returned difference is the raw dayDiff value, so callers can tell a same-day revisit
        // (0) from a streak extension (1).
        return VisitAppData(appVisitCount, dateDiff, isNotDuplicated, isAppVisitFirst)
    }
}
