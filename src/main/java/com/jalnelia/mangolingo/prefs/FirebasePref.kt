/*
 * Records one-time onboarding and usage milestones as boolean flags, plus a last-active date, in
 * shared preferences, and reports them to the analytics layer. Most check methods follow one
 * pattern: read a flag with a false fallback, log a "first" event and often a user property if the
 * flag is unset, and then write the flag with one of the Setter objects. The Setter objects write
 * the same literal keys as the constants below. updateFirebasePrefRelatedUserProperties replays
 * the stored flags as user properties. checkAndTriggerInAppMessage1 combines three flags to decide
 * on an in-app message.
 */
package com.jalnelia.mangolingo.prefs

import android.content.Context
import android.os.Bundle
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import analytics.FirstEventTracker
import analytics2.Analytics
import analytics2.UserProperty
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import app.prefs.SharedPrefsHelper
import app.util.formatOrdinal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@Keep
class FirebasePref(private val context: Context) : SharedPrefsHelper(), FirstEventTracker {
    override val prefName: String = FirebasePref::class.java.name

    /**
     * No flag is stored for the trigger itself, so the event fires on every call while the
     * placement intro is done and either a first lesson or a first topic is done.
     */
    override fun checkAndTriggerInAppMessage1() {
        val shouldTriggerInAppMessage = getPlacementIntroDone() && (getFirstLessonDone() || getFirstTopicDone())
        if (shouldTriggerInAppMessage) {
            FirebaseInAppMessaging.getInstance().triggerEvent("trigger_1")
        }
    }

    /**
     * The first-time event, the user property and the flag are written only while the flag is
     * unset. The plain open_app event is logged on every call.
     */
    override fun checkFirstOpenApp() {
        if (!getBoolean(context, FIRST_OPEN_APP, false)) {
            Analytics.logSuffixedEvent("first", "open_app")
            Analytics.setUserProperty(UserProperty.FIRST_OPEN_APP to "set")
            apply(context, FirstOpenAppSetter)
        }
        Analytics.logSuffixedEvent("open_app")
    }

    /**
     * Logs once only; there is no user property and no repeating event here.
     */
    override fun checkFirstPatternStart() {
        if (!getBoolean(context, FIRST_START_PATTERN_A, false)) {
            Analytics.logEventNoBundle("first", "start_pattern_A")
            apply(context, FirstPatternStartSetter)
        }
    }

    /**
     * Works the same way as checkFirstOpenApp: the first-visit event is logged once and the home
     * visit is logged on every call.
     */
    override fun checkFirstVisitHome() {
        if (!getBoolean(context, FIRST_VISIT_HOME, false)) {
            Analytics.logSuffixedEvent("first", "visit_home")
            Analytics.setUserProperty(UserProperty.FIRST_VISIT_HOME to "set")
            apply(context, FirstVisitHomeSetter)
        }
        Analytics.logSuffixedEvent("visit", "home")
    }

    /**
     * Only sets the flag and logs nothing. The flag feeds getFirstTopicDone and therefore the
     * in-app message check.
     */
    override fun checkFirstTopicDone() {
        if (!getBoolean(context, FIRST_DONE_TOPIC, false)) {
            apply(context, FirstTopicDoneSetter)
        }
    }

    /**
     * A single first-visit flag covers every day value. The repeating event name is built from
     * formatOrdinal applied to day.
     */
    override fun checkFirstVisitRoutine(day: Int) {
        if (!getBoolean(context, FIRST_VISIT_ROUTINE_1ST, false)) {
            Analytics.logSuffixedEvent("first", "visit_routine_1st")
            Analytics.setUserProperty(UserProperty.FIRST_VISIT_ROUTINE_1ST to "set")
            apply(context, FirstVisitRoutineSetter)
        }
        Analytics.logSuffixedEvent("visit", "routine_${day.formatOrdinal()}")
    }

    /**
     * Unguarded, so every call logs a purchase. The stored flag is what lets
     * updateFirebasePrefRelatedUserProperties restore the property later.
     */
    override fun setPurchaseSubscription(logParams: Bundle) {
        Analytics.apply {
            logSuffixedEvent("purchase", "subscription_app", logParams)
            setUserProperty(UserProperty.PURCHASE_SUBSCRIPTION to "set")
        }
        apply(context, PurchaseSubscriptionSetter)
    }

    /**
     * Runs once; isNicknameChanged is sent under the "already" bundle key.
     */
    override fun checkNicknameCreated(isNicknameChanged: Boolean) {
        if (!getBoolean(context, DONE_SIGNUP_APP, false)) {
            Analytics.apply {
                logSuffixedEvent("done", "signup_app", bundleOf("already" to isNicknameChanged))
                setUserProperty(UserProperty.DONE_SIGNUP_APP to "set")
            }
            apply(context, SignupAppDoneSetter)
        }
    }

    /**
     * One-time event with no user property.
     */
    override fun checkFirstSlideCardHome() {
        if (!getBoolean(context, FIRST_SLIDE_CARD_HOME, false)) {
            Analytics.logSuffixedEvent("first", "slide_card_home")
            apply(context, FirstSlideCardHomeSetter)
        }
    }

    /**
     * The same logParams go to both the one-time event and the per-call done_lesson_home event.
     */
    override fun checkFirstLesson(logParams: Bundle) {
        if (!getBoolean(context, FIRST_DONE_LESSON_HOME, false)) {
            Analytics.apply {
                logSuffixedEvent("first", "done_lesson_home", logParams)
                setUserProperty(UserProperty.FIRST_DONE_LESSON_HOME to "set")
            }
            apply(context, FirstLessonDoneSetter)
        }
        Analytics.logSuffixedEvent("done", "lesson_home", logParams)
    }

    /**
     * Sends "set" for each listed flag that is already true. Flags that are still false are
     * skipped, and nothing is ever unset.
     */
    override fun updateFirebasePrefRelatedUserProperties() {
        val map = listOf(
            FIRST_OPEN_APP to UserProperty.FIRST_OPEN_APP,
            FIRST_VISIT_HOME to UserProperty.FIRST_VISIT_HOME,
            DONE_SIGNUP_APP to UserProperty.DONE_SIGNUP_APP,
            DONE_PLACEMENT_INTRO to UserProperty.DONE_PLACEMENT_INTRO,
            FIRST_DONE_LESSON_HOME to UserProperty.FIRST_DONE_LESSON_HOME,
            FIRST_DONE_WELBEVEL_HOME to UserProperty.FIRST_DONE_WELBEVEL,
            PURCHASE_SUBSCRIPTION_APP to UserProperty.PURCHASE_SUBSCRIPTION
        )
        for (keyValuePair in map) {
            val (prefKey, userProperty) = keyValuePair
            if (getBoolean(context, prefKey, false)) {
                Analytics.setUserProperty(userProperty to "set")
            }
        }
    }

    /**
     * Tracks activity at day granularity. With no stored date, it stores today and logs. With a
     * stored date earlier than today, it overwrites the date and logs. With today's date stored,
     * it does nothing, so the event is logged at most once per calendar day.
     */
    override fun checkFirstActiveToday() {
        val today = Calendar.getInstance().time
        // Locale.US keeps the formatted digits in a form this same formatter can parse back,
        // whatever the device locale is.
        val dateTool = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val todayString = dateTool.format(today)

        val savedDateString = getString(context, FIRST_ACTIVE_TODAY, null)
        savedDateString?.let {
            val todayTime = dateTool.parse(todayString)
            val savedDateTime = dateTool.parse(savedDateString)
            // after is strict, so an equal day gives false. A null parse result gives false
            // through the safe call, and then nothing is written.
            if (todayTime?.after(savedDateTime) == true) {
                apply(context, FirstActiveTodayWriter(todayString))
                Analytics.logSuffixedEvent("first", "active_action")
            }
        } ?: kotlin.run {
            apply(context, FirstActiveTodayInitializer(todayString))
            Analytics.logSuffixedEvent("first", "active_action")
        }
    }

    /**
     * These three getters read flags with a false fallback and are combined in
     * checkAndTriggerInAppMessage1.
     */
    fun getFirstLessonDone(): Boolean {
        return getBoolean(context, FIRST_DONE_LESSON_HOME, false)
    }

    fun getFirstTopicDone(): Boolean {
        return getBoolean(context, FIRST_DONE_TOPIC, false)
    }

    fun getPlacementIntroDone(): Boolean {
        return getBoolean(context, DONE_PLACEMENT_INTRO, false)
    }

    /**
     * Each key must equal the literal written by its Setter object; for example,
     * FirstLessonDoneSetter writes "first_done_lesson_home". Renaming only one side would leave
     * the flag permanently unset.
     */
    companion object {
        private const val FIRST_OPEN_APP = "first_open_app"
        private const val FIRST_VISIT_HOME = "first_visit_home"
        private const val DONE_SIGNUP_APP = "done_signup_app"
        private const val DONE_PLACEMENT_INTRO = "done_placement_intro"
        private const val FIRST_DONE_TOPIC = "first_done_topic"
        private const val FIRST_DONE_LESSON_HOME = "first_done_lesson_home"
        private const val FIRST_SLIDE_CARD_HOME = "first_slide_card_home"
        private const val FIRST_START_PATTERN_A = "first_start_pattern_a"
        private const val FIRST_DONE_WELBEVEL_HOME = "first_done_welbevel_home"
        private const val FIRST_VISIT_ROUTINE_1ST = "first_visit_routine_1st"
        private const val FIRST_ACTIVE_TODAY = "first_active_today"
        private const val PURCHASE_SUBSCRIPTION_APP = "purchase_subscription_app"
        private const val FIRST_START_LESSON_HOME = "first_start_lesson_home"
    }
}
