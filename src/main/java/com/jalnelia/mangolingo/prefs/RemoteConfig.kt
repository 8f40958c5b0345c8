/*
 * Mirrors Firebase Remote Config into preferences and serves typed reads of it. saveConfig copies
 * every parameter Firebase reports as text under the same key, and each getter later parses that
 * text back into a Boolean, Long, Int, raw String, JSON list or Gson object. The getters never
 * call Firebase, so until saveConfig has stored a key its getter yields a fixed default, false,
 * null or an empty list.
 */
package com.jalnelia.mangolingo.prefs

import android.content.Context
import androidx.annotation.Keep
import app.prefs.SharedPrefsHelper
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.entity.UserReview
import com.jalnelia.mangolingo.data.entity.remote_config.RemoteConfigTopicInfo
import com.jalnelia.mangolingo.data.entity.remote_config.RemoteConfigVocInfo
import com.jalnelia.mangolingo.db.IndexedProductId
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonObject
import org.json.JSONArray
import voc.VocType

@Keep
class RemoteConfig(private val context: Context): SharedPrefsHelper() {
    override val prefName: String
        get() = RemoteConfig::class.java.name

    /**
     * Returns null when the key was never stored, so absent can be told from false; a stored value
     * becomes true only for the text "true" in any letter case, so "1" or "yes" give false. The
     * default applies only if the key exists but getString yields null. Every caller here passes
     * no default and maps null to false.
     */
    private fun getAsBoolean(key: String, defaultValue: Boolean = false): Boolean? {
        var result: Boolean? = null
        if(contains(context, key)) result = getString(context, key, null)?.toBoolean() ?: defaultValue
        return result
    }

    /**
     * Parses the stored text as a whole-number Long; absence, "5.0", " 5" or "abc" all give null,
     * which lets each caller substitute its own default.
     */
    private fun getAsLongOrNull(key: String): Long?
    = getString(context, key, null)?.toLongOrNull()

    private fun getAsString(key: String): String? = getString(context, key, null)

    /**
     * Raw stored text, null when absent; any structure inside it is left for the caller to parse.
     */
    val carouselGuideLessonMessages: String?
        get() = getAsString(CAROUSEL_GUIDE_LESSON_MESSAGES)

    val carouselGuideMainMessages: String?
        get() = getAsString(CAROUSEL_GUIDE_MAIN_MESSAGES)

    val carouselGuideTrainingMessages: String?
        get() = getAsString(CAROUSEL_GUIDE_TRAINING_MESSAGES)

    /**
     * A stored "3" gives 3; an absent or non-integer value gives 5.
     */
    val dailyTrainingChance: Long
        get() = getAsLongOrNull(NON_SUBS_DAILY_TRAINING_CHANCE) ?: 5L

    /**
     * Read as a Long and narrowed with toInt, so "30" gives 30 and an absent or unparsable value
     * gives 50; the number is returned as stored, without clamping.
     */
    val discountInPercent: Int
        get() = getAsLongOrNull(DISCOUNT_IN_PERCENT)?.toInt() ?: 50

    val freeNewRoundLimit: Long
        get() = getAsLongOrNull(FREE_NEW_ROUND_LIMIT) ?: FREE_NEW_ROUND_LIMIT_DEFAULT

    /**
     * Expects a JSON array of objects and maps each through Gson in array order. Malformed text, a
     * non-object element or a Gson failure lands in the catch and yields null, while a stored "[]"
     * yields an empty list, so callers must handle both.
     */
    fun getSubscriptionPlanWithSortIndex(): List<IndexedProductId>? {
        return try {
            val planList = JSONArray(getAsString(SUBSCRIPTION_PLAN_LIST_SORTED))
            return (0 until planList.length()).map {
                val planItem = planList.getJSONObject(it)
                // Each org.json object is turned back into text so Gson can parse it into
                // IndexedProductId.
                gson.fromJson(planItem.toString(), IndexedProductId::class.java)
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returned as stored, without checking it against the two period constants; absence gives the
     * quarterly value.
     */
    val mainProductPeriodForIntro: String
        get() = getAsString(SPECIAL_OFFER_PRODUCT_PERIOD) ?: SPECIAL_OFFER_PRODUCT_PERIOD_3_MONTHS

    /**
     * Absent or non-integer text gives type 1; any other integer, even outside 1 to 3, passes
     * through unchanged.
     */
    val onboardingPlacementSuggestionType: Int
        get() = getAsLongOrNull(ONBOARDING_PLACEMENT_SUGGESTION_TYPE)?.toInt() ?: ONBOARDING_PLACEMENT_SUGGESTION_TYPE_1

    fun getTopicListForNonSubs(): ArrayList<RemoteConfigTopicInfo> {
        val trailLessonList = getAsString(NON_SUBS_TOPIC_LIST)
        val infoList = gson.fromJson(trailLessonList, JsonObject::class.java)

        val result: ArrayList<RemoteConfigTopicInfo> = ArrayList()
        // Expects {"topic_list": [...]}. Without that field (or a saved value) the result is empty.
        if(infoList?.has("topic_list") != true) return result
        // The field must hold a JSON array and each element a JSON object; otherwise asJsonArray
        // or the cast throws, and nothing in this method catches it.
        for (element in infoList.get("topic_list").asJsonArray) {
            val each = element as JsonObject
            // Elements Gson maps to null are skipped; the rest keep their array order.
            val config = gson.fromJson(each, RemoteConfigTopicInfo::class.java) ?: continue
            result.add(config)
        }

        return result
    }

    fun getUserReviewList(): List<UserReview> {
        val userReview = getAsString(USER_REVIEW_LIST)
        val infoList = gson.fromJson(userReview, JsonObject::class.java)

        val result: MutableList<UserReview> = mutableListOf()
        // The wrapper field has the same name as the pref key, e.g. {"user_review_list": [...]}.
        // Without that field (or a saved value) the result is empty.
        if(infoList?.has(USER_REVIEW_LIST) != true) return result
        // Same shape rules as the topic list: a non-array field or non-object element throws out
        // of this method, null mappings are skipped and order is kept.
        for (element in infoList.get(USER_REVIEW_LIST).asJsonArray) {
            val eachReview = element as JsonObject
            val userInfo = gson.fromJson(eachReview, UserReview::class.java) ?: continue
            result.add(userInfo)
        }

        return result
    }

    val userInterviewOriginalId: String?
        get() = getAsString(USER_INTERVIEW_ORIGINAL_ID)

    fun getVocInfo(vocType: VocType): RemoteConfigVocInfo? {
        // The when is used as an expression with no else branch, so adding a VocType entry
        // requires a matching key here before the code compiles.
        val vocKey = when (vocType) {
            VocType.FIRST_DONE_LESSON_RESULT_VOC -> VOC_FIRST_DONE_LESSON_RESULT
            VocType.DONE_TOPIC_RESULT_INTRO_TWICE_VOC -> VOC_DONE_TOPIC_RESULT_TWICE
            VocType.DONE_PLACEMENT_RESULT_VOC -> VOC_DONE_PLACEMENT_RESULT
            VocType.COACHS_COMMENT_INTRO_TWICE_VOC -> VOC_COACHS_COMMENT_TWICE
            VocType.DONE_REVIEW_NOTE_RESULT_VOC -> VOC_DONE_REVIEW_NOTE_RESULT
            VocType.FIRST_DONE_WELBEVEL_VOC -> VOC_FIRST_DONE_WELBEVEL
            VocType.DONE_TRAINING_GAME_INTRO_VOC -> VOC_DONE_TRAINING_GAME
            VocType.VISIT_SUBSCRIPTION_LIST_PAGE -> VOC_VISIT_SUBSCRIPTION_LIST_PAGE
            VocType.CHECK_SUBSCRIPTION -> VOC_CHECK_SUBSCRIPTION
        }
        // An absent key gives a null string, which Gson maps to a null result; malformed JSON
        // throws and the catch also returns null, so callers cannot tell the two cases apart.
        return try {
            gson.fromJson(getAsString(vocKey), RemoteConfigVocInfo::class.java)
        } catch (e: java.lang.Exception) { null }
    }

    val vocLinkProfilePage: String?
        get() = getAsString(VOC_LINK_PROFILE_PAGE)

    /**
     * Writes every parameter in one apply block, each as text from asString, so booleans and
     * numbers are stored as strings such as "true" or "5". This method only puts values and never
     * removes keys, so a value saved earlier stays readable after Firebase stops reporting it.
     */
    fun saveConfig()
    = apply(context) {
        FirebaseRemoteConfig.getInstance().all.forEach {
            putString(it.key, it.value.asString())
        }
    }

    /**
     * Each flag below reads its own key through getAsBoolean and maps null to false, so a flag is
     * off when its key is absent or holds anything but "true".
     */
    fun shouldShowBannerExercise(): Boolean = getAsBoolean(SHOW_BANNER_EXERCISE) ?: false

    fun shouldShowInterstitialRetryExercise(): Boolean
    = getAsBoolean(SHOW_INTERSTITIAL_RETRY_EXERCISE) ?: false

    fun shouldShowInterstitialTaskDone(): Boolean
    = getAsBoolean(SHOW_INTERSTITIAL_TASK_DONE) ?: false

    /**
     * Reads the study-board key, whose name differs from the method's.
     */
    fun shouldShowNativeWelbeVel(): Boolean
    = getAsBoolean(SHOW_NATIVE_STUDY_BOARD) ?: false

    fun shouldShowNativeTaskDone(): Boolean
    = getAsBoolean(SHOW_NATIVE_TASK_DONE) ?: false

    fun shouldShowNativeTaskResult(): Boolean
    = getAsBoolean(SHOW_NATIVE_TASK_RESULT) ?: false

    fun shouldShowRewardBookmark(): Boolean = getAsBoolean(SHOW_REWARD_BOOKMARK) ?: false

    fun shouldShowRewardRecentPattern(): Boolean
    = getAsBoolean(SHOW_REWARD_RECENT_PATTERN) ?: false

    fun shouldShowRewardRoutine(): Boolean = getAsBoolean(SHOW_REWARD_ROUTINE) ?: false

    fun shouldShowRewardRoutineResult(): Boolean
    = getAsBoolean(SHOW_REWARD_ROUTINE_RESULT) ?: false

    /**
     * Reads the study-note key, whose name differs from the method's.
     */
    fun shouldShowRewardLanreRix(): Boolean = getAsBoolean(SHOW_REWARD_STUDY_NOTE) ?: false

    fun shouldShowRewardTopic(): Boolean = getAsBoolean(SHOW_REWARD_TOPIC) ?: false

    fun shouldShowRewardTraining(): Boolean = getAsBoolean(SHOW_REWARD_TRAINING) ?: false

    fun shouldShowSubscriptionPlanIntroduction(): Boolean
    = getAsBoolean(SHOW_SUBSCRIPTION_PLAN_INTRODUCTION) ?: false

    fun shouldShowRewardRetryExercise(): Boolean
    = getAsBoolean(SHOW_REWARD_RETRY_EXERCISE) ?: false

    /**
     * Reads a different key from shouldShowInterstitialRetryExercise, so the two flags can
     * disagree.
     */
    fun showInterstitialAdWhenRetryExercise(): Boolean
    = getAsBoolean(SHOW_INTERSTITIAL_AD_WHEN_RETRY_EXERCISE) ?: false

    /**
     * Reads a different key from shouldShowNativeTaskDone, so the two flags can disagree.
     */
    fun showNativeAdDialogWhenTaskDone(): Boolean
    = getAsBoolean(SHOW_NATIVE_AD_DIALOG_WHEN_TASK_DONE) ?: false

    companion object {
        /**
         * Key strings must equal the Remote Config parameter names, because saveConfig stores
         * values under the names Firebase reports and the getters look them up by these constants.
         */
        private const val CAROUSEL_GUIDE_LESSON_MESSAGES = "carousel_guide_lesson_messages"
        private const val CAROUSEL_GUIDE_MAIN_MESSAGES = "carousel_guide_main_messages"
        private const val CAROUSEL_GUIDE_TRAINING_MESSAGES = "carousel_guide_training_messages"
        private const val DISCOUNT_IN_PERCENT = "discount_in_percent"
        private const val FIRST_LESSON_PAYWALL_TITLE = "first_lesson_paywall_title"
        private const val FREE_NEW_ROUND_LIMIT = "free_new_round_limit"
        private const val FREE_NEW_ROUND_LIMIT_DEFAULT: Long = 1
        private const val LESSON_PATTERN_INTRO_ORDER = "lesson_pattern_intro_order"
        private const val NON_SUBS_DAILY_TRAINING_CHANCE = "non_subs_daily_training_chance"
        private const val NON_SUBS_LESSON_LIMIT = "non_subs_lesson_limit"
        private const val NON_SUBS_TOPIC_LIST = "non_subs_topic_list"
        private const val ONBOARDING_LEVEL_TEST_PAYWALL_TITLE = "onboarding_level_test_paywall_title"
        private const val ONBOARDING_PLACEMENT_SUGGESTION_TYPE = "onboarding_placement_suggestion_type"
        /**
         * Named values for onboardingPlacementSuggestionType; its getter falls back to the first
         * but returns other integers unchanged.
         */
        const val ONBOARDING_PLACEMENT_SUGGESTION_TYPE_1 = 1
        const val ONBOARDING_PLACEMENT_SUGGESTION_TYPE_2 = 2
        const val ONBOARDING_PLACEMENT_SUGGESTION_TYPE_3 = 3
        const val SHOW_BANNER_EXERCISE = "show_banner_exercise_ad"
        private const val SHOW_FIRST_LESSON_PAYWALL = "show_first_lesson_paywall"
        const val SHOW_INTERSTITIAL_AD_WHEN_RETRY_EXERCISE = "show_interstitial_ad_when_retry_exercise"
        const val SHOW_INTERSTITIAL_RETRY_EXERCISE = "show_interstitial_retry_exercise_ad"
        const val SHOW_INTERSTITIAL_TASK_DONE = "show_interstitial_task_done_ad"
        const val SHOW_NATIVE_AD_DIALOG_WHEN_TASK_DONE = "show_native_ad_dialog_when_task_done"
        const val SHOW_NATIVE_STUDY_BOARD = "show_native_study_board_ad"
        const val SHOW_NATIVE_TASK_DONE = "show_native_task_done_ad"
        const val SHOW_NATIVE_TASK_RESULT = "show_native_task_result_ad"
        private const val SHOW_ONBOARDING_PAYWALL = "show_onboarding_paywall"
        private const val SHOW_STUDY_BOARD_LESSON_PATTERN = "show_study_board_lesson_pattern"
        const val SHOW_REWARD_BOOKMARK = "show_reward_bookmark_ad"
        const val SHOW_REWARD_RECENT_PATTERN = "show_reward_recent_pattern_ad"
        const val SHOW_REWARD_RETRY_EXERCISE = "show_reward_retry_exercise"
        const val SHOW_REWARD_ROUTINE = "show_reward_routine_ad"
        const val SHOW_REWARD_ROUTINE_RESULT = "show_reward_routine_result_ad"
        const val SHOW_REWARD_STUDY_NOTE = "show_reward_study_note_ad"
        const val SHOW_REWARD_TOPIC = "show_reward_topic_ad"
        const val SHOW_REWARD_TRAINING = "show_reward_training_ad"
        const val SHOW_SUBSCRIPTION_PLAN_INTRODUCTION = "show_subscription_plan_introduction"
        const val SPECIAL_OFFER_PRODUCT_PERIOD = "special_offer_product_period"
        const val SPECIAL_OFFER_PRODUCT_PERIOD_3_MONTHS = "pricing_quarterly"
        const val SPECIAL_OFFER_PRODUCT_PERIOD_12_MONTHS = "pricing_yearly"
        private const val STUDY_BOARD_TRAINING_GAME_MIN_PLAY = "study_board_training_game_min_play"
        private const val STUDY_BOARD_TRAINING_GAME_MIN_SCORE = "study_board_training_game_min_score"
        /**
         * Its stored value must be JSON array text, as parsed by getSubscriptionPlanWithSortIndex.
         */
        const val SUBSCRIPTION_PLAN_LIST_SORTED = "subscription_plan_list_sorted"
        private const val USER_INTERVIEW_ORIGINAL_ID = "user_interview_original_id"
        private const val USER_REVIEW_LIST = "user_review_list"
        private const val VOC_CHECK_SUBSCRIPTION = "voc_check_subscription"
        private const val VOC_COACHS_COMMENT_TWICE = "voc_coachs_comment_twice"
        private const val VOC_DONE_PLACEMENT_RESULT = "voc_done_placement_result"
        private const val VOC_DONE_REVIEW_NOTE_RESULT = "voc_done_review_note_result"
        private const val VOC_DONE_TOPIC_RESULT_TWICE = "voc_done_topic_result_twice"
        private const val VOC_DONE_TRAINING_GAME = "voc_done_training_game"
        private const val VOC_FIRST_DONE_LESSON_RESULT = "voc_first_done_lesson_result"
        private const val VOC_FIRST_DONE_WELBEVEL = "voc_first_done_welbevel"
        private const val VOC_LINK_PROFILE_PAGE = "voc_link_profile_page"
        private const val VOC_VISIT_SUBSCRIPTION_LIST_PAGE = "voc_visit_subscription_list_page"
        
    }
}
