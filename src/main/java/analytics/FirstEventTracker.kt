/*
 * Declares the hooks for checking first-time user milestones and recording a subscription
 * purchase; the lesson and purchase checks receive their details as an Android Bundle.
 */
package analytics

import android.os.Bundle

interface FirstEventTracker {

    fun checkFirstOpenApp()
    fun checkFirstActiveToday()
    fun checkFirstVisitHome()
    fun checkFirstLesson(bundle: Bundle)
    fun checkFirstVisitRoutine(remainTopic: Int)
    fun checkFirstPatternStart()
    fun checkFirstTopicDone()
    fun checkAndTriggerInAppMessage1()
    fun checkNicknameCreated(isFirstLaunchWord: Boolean)
    fun checkFirstSlideCardHome()
    fun setPurchaseSubscription(bundle: Bundle)
    fun updateFirebasePrefRelatedUserProperties()
}
