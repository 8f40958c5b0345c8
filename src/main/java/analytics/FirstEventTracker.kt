package analytics

import android.os.Bundle

/**
 * Some checks accept a nullable bundle and others require one, so callers must match each
 * signature.
 */
interface FirstEventTracker {

    fun checkFirstOpenApp()
    fun checkFirstActiveToday()
    fun checkFirstVisitHome()
    fun checkFirstLesson(bundle: Bundle?)
    fun checkFirstVisitRoutine(remainTopic: Int)
    fun checkFirstPatternStart()
    fun checkFirstTopicDone()
    fun checkAndTriggerInAppMessage1()
    fun checkNicknameCreated(isFirstLaunchWord: Boolean)
    fun checkFirstSlideCardHome()
    fun setPurchaseSubscription(bundle: Bundle)
    fun updateFirebasePrefRelatedUserProperties()
}
