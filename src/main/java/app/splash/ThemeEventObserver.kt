/*
 * Routes LiveData updates to one of ten handlers chosen by kind, casting target, arg and the
 * emitted value to the types that handler expects. Kind 0 records the splash subscription result,
 * stores the entitlement in preferences and, for users without it, registers and preloads two
 * native ads. The other kinds rebuild carousels, review lists, subscription prices, medal progress
 * or theme selection on a fragment. Most fragment work is launched in the fragment's
 * lifecycleScope so suspend helpers can run. If kind does not match the target, the first cast
 * throws ClassCastException.
 */
package app.splash

import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.util.startGlowAnimation
import billing.PlanSku as PlanSkuHolder
import carousel.CarouselParentFragment as CarouselFragment
import app.hilt.fragments.updateProductList
import app.ui.CardCheckUpTestFragment
import app.ui.CheckUpPressedCoroutine
import app.lesson.result.ReviewVideoFragment
import app.review.ReviewPatternsFragment
import app.review.setAdapterCoroutine
import app.ui.theme.AnimationChangeListener
import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.db.Product
import app.subscription.NoSubscribeException
import com.adxcorp.ads.nativeads.AdxNativeAdFactory
import com.adxcorp.ads.nativeads.AdxViewBinder
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.splash.SplashActivity
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import com.jalnelia.mangolingo.data.entity.theme.sub.ThemePatternInfo
import com.jalnelia.mangolingo.data.viewtype.theme.sub.SimplePatternViewType
import com.jalnelia.mangolingo.db.UserSubscribe
import com.jalnelia.mangolingo.db.resolveSubscribeState
import com.jalnelia.mangolingo.fragments.payment.SubscribeListFragment
import com.jalnelia.mangolingo.fragments.payment.detail.SubscribeTimerFragment
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeDetailFragment
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment
import com.jalnelia.mangolingo.prefs.product.ProductPref
import com.jalnelia.mangolingo.rest.SplashTimeOutException
import com.jalnelia.mangolingo.viewmodels.carousel.CAROUSELTYPE
import com.jalnelia.mangolingo.viewmodels.main.homecard.ObveRioInfo
import kotlin.math.max
import splash.TimedTask
import kotlinx.coroutines.launch

// One observer class shared by several screens; kind selects which screen's update is handled.
class ThemeEventObserver(
    val target: Any?,
    val arg: Any?,
    val kind: Int
) : Observer<Any?> {

    /**
     * Runs on each emission, and every cast assumes the caller paired kind with matching target
     * and arg types.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val activity = target as SplashActivity
                val task = arg as SplashActivity.LoadTiming
                val result = value as Result<*>
                when {
                    // A NoSubscribeException is handled like a success with no subscription:
                    // getOrNull yields null, so isSubscribed is false.
                    result.isSuccess || result.exceptionOrNull() is NoSubscribeException -> {
                        val userSubscribe = result.getOrNull() as UserSubscribe?
                        val isSubscribed = userSubscribe?.resolveSubscribeState()?.isEntitled() == true
                        // Persists the entitlement flag in ProductPref.
                        ProductPref(activity).setSubscribeState(isSubscribed)
                        // Marks the timing task done, then measures from startTime to now: a start
                        // at 1000 ms and a current time of 1800 ms give 800.
                        task.finished = true
                        activity.splashTask.userSubscribe = result.getOrNull() as UserSubscribe?
                        task.elapsed = System.currentTimeMillis() - task.startTime
                        // Ads are initialised only for users without an entitlement.
                        if (!isSubscribed) {
                            val appContext = activity.applicationContext
                            AdxNativeAdFactory.init(appContext)
                            val studyAdId = activity.getString(R.string.native_welbevel)
                            // Maps the ad's icon, title, text, privacy icon and call-to-action
                            // onto the banner layout's views.
                            val studyViewBinder = AdxViewBinder.Builder(R.layout.fragment_native_ad_banner)
                                .iconImageId(R.id.banner_ad_app_logo)
                                .titleId(R.id.banner_ad_app_title)
                                .textId(R.id.banner_ad_app_description)
                                .adChoiceContainerId(R.id.banner_privacy_icon)
                                .callToActionId(R.id.banner_button_install)
                                .build()
                            AdxNativeAdFactory.setAdxViewBinder(studyAdId, studyViewBinder)
                            // The preload runs after the binder is registered for the same ad id.
                            AdxNativeAdFactory.preloadAd(studyAdId)
                            val taskAdId = activity.getString(R.string.native_task_result)
                            // The card binder also maps a media container.
                            val taskViewBinder = AdxViewBinder.Builder(R.layout.fragment_native_ad_card)
                                .mediaViewContainerId(R.id.card_ad_app_media)
                                .iconImageId(R.id.card_ad_app_logo)
                                .titleId(R.id.card_ad_app_title)
                                .textId(R.id.card_ad_app_description)
                                .adChoiceContainerId(R.id.card_privacy_icon)
                                .callToActionId(R.id.card_button_install)
                                .build()
                            AdxNativeAdFactory.setAdxViewBinder(taskAdId, taskViewBinder)
                            AdxNativeAdFactory.preloadAd(taskAdId)
                        }
                        // Reached only on the success or no-subscription path.
                        TimedTask.ElapsedReporter.reportElapsed(task)
                    }
                    // A timeout hands control to the activity. Other failures match neither branch
                    // and leave the task unfinished.
                    result.exceptionOrNull() is SplashTimeOutException -> {
                        activity.onSplashTimeout()
                    }
                }
            }
            // Binds the emitted list, which may be null, for the given carousel type.
            1 -> {
                val fragment = target as CarouselFragment
                val type = arg as CAROUSELTYPE
                val list = value as ArrayList<*>?
                fragment.lifecycleScope.launch {
                    fragment.bindCarouselCoroutine(list, type)
                }
            }
            // launchWhenStarted holds the check-up handling until the fragment is at least
            // started.
            2 -> {
                val fragment = target as CardCheckUpTestFragment
                val obveRioInfo = arg as ObveRioInfo
                val info = value as ObveRioInfo?
                fragment.lifecycleScope.launchWhenStarted {
                    CheckUpPressedCoroutine(fragment, info, obveRioInfo).run()
                }
            }
            3 -> {
                val fragment = target as ReviewPatternsFragment
                val patternList = arg as List<*>
                val list = value as List<*>?
                if (list != null) {
                    fragment.lifecycleScope.launch {
                        fragment.setAdapterCoroutine(list as List<Bookmark>, patternList as List<PatternInfo>)
                    }
                }
            }
            4 -> {
                val fragment = target as ReviewVideoFragment
                val items = arg as ArrayList<*>?
                val videoList = value as List<*>?
                if (videoList != null) {
                    // Builds a new adapter on every emission, using a mutable copy of the emitted
                    // bookmarks.
                    fragment.binding.videoList.adapter = fragment.PatternExampleAdapter(items as List<PatternExampleInfo>, videoList.toMutableList() as MutableList<Bookmark>)
                }
            }
            5 -> {
                // The arg is a day-of-week code and the value a product list, and either may be
                // null.
                val fragment = target as SubscribeListFragment
                val dayOfWeekCode = arg as String?
                val subList = value as List<*>?
                fragment.lifecycleScope.launch {
                    updateProductList(dayOfWeekCode, subList as List<Product>?, fragment)
                }
            }
            6 -> {
                // Here target is the plan and arg the fragment, the reverse of the other kinds,
                // and value is unused.
                val mainPlanSku = target as PlanSkuHolder
                val fragment = arg as SubscribeTimerFragment
                // Only the three-month plan is priced over 3 months; every other plan over 12.
                val month = when (mainPlanSku) {
                    PlanSkuHolder.PRICING_QUARTERLY -> 3
                    else -> 12
                }
                val total = fragment.getString(R.string.months, month)
                // The total-price text is highlighted around the months string. The per-month line
                // then passes the plan length as formatPrice's second argument.
                val price = fragment.getString(R.string.special_offer_total_price, fragment.formatPrice(mainPlanSku, 1), month)
                SubscribeTimerFragment.highlightText(fragment, fragment.binding.totalPrice, price, total)
                fragment.binding.perMonthPrice.text = fragment.getString(R.string.special_offer_per_month, fragment.formatPrice(mainPlanSku, month))
            }
            7 -> {
                val fragment = target as MainThemeDetailFragment
                val theme = arg as MainTheme
                val certified = value as Boolean
                fragment.binding.updatedItemBadge.visibility = if (certified) View.VISIBLE else View.GONE
                val totalMedal = theme.patternCount.totalMedal
                val totalPattern = theme.patternCount.totalPattern
                // Three medals per pattern, so 20 patterns give 60 possible medals.
                val total = totalPattern * 3
                // At least 15% of all medals, but never fewer than the medals already earned.
                val gold = if (totalMedal != 0) max((total * 0.15).toInt(), totalMedal) else 0
                // With 60 possible medals and 4 earned, gold is max(9, 4) = 9, and with 12 earned
                // it is 12. With none earned, gold is 0 and the heart is skipped.
                if (certified && gold > 0) {
                    // The bias is the gold share of all medals: 9 / 60 = 0.15 places the heart 15%
                    // along its constraint.
                    val heartPercent = (gold.toFloat()) / total
                    val heartLl = fragment.binding.heartLl
                    val params = fragment.binding.heartLl.layoutParams as ConstraintLayout.LayoutParams
                    params.horizontalBias = heartPercent
                    // Reassigning layoutParams makes the view apply the changed bias.
                    heartLl.layoutParams = params
                    val heart = fragment.binding.glowView
                    // Each animation update is passed to a new AnimationChangeListener for the
                    // fragment.
                    heart.startGlowAnimation(heartPercent) {
                        AnimationChangeListener(fragment)(it)
                    }
                }
            }
            8 -> {
                val fragment = target as MainThemeInfoFragment
                val pattern = arg as SimplePatternViewType
                val themePatternInfo = value as ThemePatternInfo
                // Shadows the onChanged parameter, so from here value is the theme colour.
                val value = fragment.getThemeColor()
                val patternInfo = themePatternInfo.patternInfo
                val lessonId = pattern.lessonId
                // Bundles the colour, the pattern info and the row's lesson id for
                // openPatternInfoCoroutine.
                val args = bundleOf(Pair("key_theme_color", value), Pair("pattern_info", patternInfo), Pair("revisit_lesson_id", lessonId))
                fragment.lifecycleScope.launchWhenStarted {
                    fragment.openPatternInfoCoroutine(args)
                }
            }
            else -> {
                // Every kind above 8 lands here. The value is a result code, and zero or more
                // leads to the theme-selected toast.
                val fragment = target as MainThemeInfoFragment
                val nextMainTheme = arg as MainTheme
                val code = value as Int
                if (code >= 0) {
                    val themeColor = fragment.getThemeColor()
                    // Adds a new observer on each non-negative code, bound to the view lifecycle
                    // so it is removed with the view.
                    fragment.certificationViewModel.currentMainTheme.observe(fragment.getViewLifecycleOwner()) { updatedTheme ->
                        fragment.onCurrentMainThemeChanged(updatedTheme, themeColor, nextMainTheme)
                    }
                    // Dismisses and clears the confirm dialog, and does nothing if none is shown.
                    fragment.confirmDialog?.dismiss()
                    fragment.confirmDialog = null
                    // The toast is shown only while the fragment has a context.
                    if (fragment.getContext() != null) {
                        Toast.makeText(fragment.getContext(), fragment.getString(R.string.inform_main_theme_selected), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // A negative code relaunches theme selection.
                    fragment.lifecycleScope.launch {
                        fragment.selectThemeCoroutine()
                    }
                }
            }
        }
    }
}
