/*
 * Declares the interface that screens use for reviews, topic lists, subscription plans, products,
 * first-time event checks, remote config values, billing refresh, tooltip state and user
 * properties, so callers need not know which sources lie behind them. DelegatingAppFacade
 * implements it by handing calls to a billing source, an event tracker, remote config or tooltip
 * preferences.
 */
package brirobex

import android.os.Bundle
import billing.PlanSku
import app.datasource.SubscriptionSource
import tooltip.ToolTipType
import com.jalnelia.mangolingo.data.entity.UserReview
import com.jalnelia.mangolingo.data.entity.remote_config.RemoteConfigTopicInfo
import com.jalnelia.mangolingo.db.IndexedProductId

interface AppFacade {
    fun getUserReviews(): List<UserReview>
    fun getTopicListForNonSubs(): ArrayList<RemoteConfigTopicInfo>
    fun isSubscribed(): Boolean
    /**
     * In DelegatingAppFacade this also calls reset on the billing source before it returns the
     * yearly SKU.
     */
    fun selectYearlyPlan(): PlanSku
    fun getProducts(): List<IndexedProductId>

    // InAppMessaging
    fun checkAndTriggerInAppMessage1()
    fun checkFirstActiveToday()
    fun checkFirstLesson(bundle: Bundle)
    fun checkFirstOpenApp()
    fun checkFirstPatternStart()
    fun checkFirstSlideCardHome()
    fun checkFirstTopicDone()
    fun checkFirstVisitHome()
    fun checkFirstVisitRoutine(routineDone: Int)
    fun checkNicknameCreated(isCreated:Boolean)

    // RemoteConfig 값들
    fun getFreeNewRoundLimit(): Long
    fun getDiscountInPercent(): Int
    fun getUserInterviewOriginalId(): String?
    fun getVocLinkProfilePage(): String?
    fun getCarouselMainMessages(): String?
    fun getCarouselLessonMessages(): String?
    fun getCarouselTrainingMessages(): String?

    // Sub
    fun refreshBilling(flush: Boolean)
    fun setPlan(plan: PlanSku)
    fun setPurchaseSubscription(bundle: Bundle)

    // ToolTip
    fun checkToolTip(toolTipType: ToolTipType): Boolean
    fun resetToolTips()
    /**
     * Marks one tooltip type as done; in DelegatingAppFacade, checkToolTip reads from the same
     * ToolTipPref.
     */
    fun setToolTipDone(toolTipType: ToolTipType)

    // User
    fun updateFirebasePrefRelatedUserProperties()

    /** The plans and the introduction switch of the subscribe screen. */
    val subscriptionSource: SubscriptionSource
}
