/*
 * Implements AppFacade by passing calls to one of four collaborators supplied in the constructor
 * and returning their results unchanged. The SubscriptionSource serves plan, product and reset
 * calls. FirstEventTracker receives every first-time event check, plus purchase and user-property
 * updates. RemoteConfig supplies review lists, topic lists and tuning values, and ToolTipPref
 * stores tooltip progress. The class keeps no state of its own, so any rules about call order come
 * from the collaborators.
 */
package brirobex

import android.os.Bundle
import analytics.FirstEventTracker
import billing.PlanSku
import app.datasource.SubscriptionSource
import tooltip.ToolTipType
import com.jalnelia.mangolingo.data.entity.UserReview
import com.jalnelia.mangolingo.data.entity.remote_config.RemoteConfigTopicInfo
import com.jalnelia.mangolingo.db.IndexedProductId
import com.jalnelia.mangolingo.prefs.RemoteConfig
import com.jalnelia.mangolingo.prefs.ToolTipPref

class DelegatingAppFacade(
    private val billing: SubscriptionSource,
    private val inAppMessaging: FirstEventTracker,
    private val remoteConfig: RemoteConfig,
    private val toolTipPref: ToolTipPref,
) : AppFacade {
    /**
     * Returns the same billing instance that the other methods use, so a reset made through one
     * path is seen through the other.
     */
    override val subscriptionSource: SubscriptionSource get() = billing

    override fun isSubscribed(): Boolean {
        return billing.shouldShowIntroduction()
    }

    /**
     * Calls reset on the billing source first, so this call has a side effect even though the
     * result is always PlanSku.PRICING_YEARLY.
     */
    override fun selectYearlyPlan(): PlanSku {
        billing.reset()
        return PlanSku.PRICING_YEARLY
    }

    override fun getProducts(): List<IndexedProductId> {
        return billing.getSubscriptionPlans()
    }

    override fun checkAndTriggerInAppMessage1() {
        inAppMessaging.checkAndTriggerInAppMessage1()
    }

    override fun checkFirstActiveToday() {
        inAppMessaging.checkFirstActiveToday()
    }

    /**
     * The Bundle is passed through unchanged; its contents are interpreted by FirstEventTracker,
     * not here.
     */
    override fun checkFirstLesson(bundle: Bundle) {
        inAppMessaging.checkFirstLesson(bundle)
    }

    override fun checkFirstOpenApp() {
        inAppMessaging.checkFirstOpenApp()
    }

    override fun checkFirstPatternStart() {
        inAppMessaging.checkFirstPatternStart()
    }

    override fun checkFirstSlideCardHome() {
        inAppMessaging.checkFirstSlideCardHome()
    }

    override fun checkFirstTopicDone() {
        inAppMessaging.checkFirstTopicDone()
    }

    override fun checkFirstVisitHome() {
        inAppMessaging.checkFirstVisitHome()
    }

    /**
     * routineDone is forwarded as it is, with no range check in this class.
     */
    override fun checkFirstVisitRoutine(routineDone: Int) {
        inAppMessaging.checkFirstVisitRoutine(routineDone)
    }

    override fun checkNicknameCreated(isCreated:Boolean) {
        inAppMessaging.checkNicknameCreated(isCreated)
    }

    /**
     * The carousel getters pass RemoteConfig's nullable values straight through, so callers must
     * handle null.
     */
    override fun getCarouselMainMessages(): String? {
        return remoteConfig.carouselGuideMainMessages
    }

    override fun getUserReviews(): List<UserReview> {
        return remoteConfig.getUserReviewList()
    }

    override fun getCarouselLessonMessages(): String? {
        return remoteConfig.carouselGuideLessonMessages
    }

    override fun getFreeNewRoundLimit(): Long {
        return remoteConfig.freeNewRoundLimit
    }

    override fun getCarouselTrainingMessages(): String? {
        return remoteConfig.carouselGuideTrainingMessages
    }

    override fun getUserInterviewOriginalId(): String? {
        return remoteConfig.userInterviewOriginalId
    }

    override fun getVocLinkProfilePage(): String? {
        return remoteConfig.vocLinkProfilePage
    }

    override fun getTopicListForNonSubs(): ArrayList<RemoteConfigTopicInfo> {
        return remoteConfig.getTopicListForNonSubs()
    }

    /**
     * Tooltip writes and reads both go to the same ToolTipPref instance.
     */
    override fun setToolTipDone(toolTipType: ToolTipType) {
        toolTipPref.setToolTipDone(toolTipType)
    }

    override fun setPlan(plan: PlanSku) {
        billing.setObserver(plan)
    }

    override fun checkToolTip(toolTipType: ToolTipType): Boolean {
        return toolTipPref.checkToolTip(toolTipType)
    }

    override fun getDiscountInPercent(): Int {
        return remoteConfig.discountInPercent
    }

    override fun resetToolTips() {
        return toolTipPref.reset()
    }

    override fun refreshBilling(flush: Boolean) {
        return billing.release()
    }

    /**
     * Purchase details go to the event tracker, not to the billing source.
     */
    override fun setPurchaseSubscription(bundle: Bundle) {
        inAppMessaging.setPurchaseSubscription(bundle)
    }

    override fun updateFirebasePrefRelatedUserProperties() {
        inAppMessaging.updateFirebasePrefRelatedUserProperties()
    }
}
