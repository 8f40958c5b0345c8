package com.jalnelia.mangolingo.activities.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.main.ClearMenuItemBadgeLambda
import app.main.NavigateMainLambda
import app.main.PageType
import app.main.ProcessPageSubscribeLambda
import app.main.SetAlarmNavigatorLambda
import app.main.SetBottomBadgeProfileLambda
import app.main.SetBottomBadgeThemeLambda
import app.main.SetBottomNavigationViewLambda
import app.main.SetContainerAdapterLambda
import app.navigation.TabContainer
import app.observers.CardyActivity
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.ActivityMainBinding
import com.jalnelia.mangolingo.db.Alarm
import com.jalnelia.mangolingo.fragments.home.HomeContainerFragment
import com.jalnelia.mangolingo.fragments.profile.ProfileContainerFragment
import com.jalnelia.mangolingo.fragments.theme.ThemeContainerFragment
import com.jalnelia.mangolingo.fragments.topic.TopicContainerFragment
import com.jalnelia.mangolingo.viewmodels.main.AlarmViewModel
import com.jalnelia.mangolingo.viewmodels.profile.LibraryMenuViewModel
import com.jalnelia.mangolingo.viewmodels.subscribe.UserSubscribeViewModel
import com.jalnelia.mangolingo.viewmodels.theme.ThemeMenuViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navigation.HomeViewModel
import navigation.NavigationViewModel
import navigation.NavigationHelper
import navviewmodels.HomeNavigationViewModel
import kotlin.coroutines.Continuation

/**
 * Main screen: four tab containers (home, theme, booster, profile) in a ViewPager2 under a bottom
 * navigation. Its pieces live in app/main; this class holds what they read and starts them.
 */
class MainActivity : CardyActivity() {

    lateinit var binding: ActivityMainBinding

    val alarmViewModel: AlarmViewModel by viewModels()
    val libraryMenuViewModel = viewModels<LibraryMenuViewModel>()
    val themeMenuViewModel = viewModels<ThemeMenuViewModel>()
    private val userSubscribeViewModel: UserSubscribeViewModel by viewModels()
    private val homeViewModel: HomeViewModel by viewModels()
    private val navigationViewModel: NavigationViewModel by viewModels()
    private val homeNavigationViewModel: HomeNavigationViewModel by viewModels()

    /** Index of the tab showing, 0 (home) to 3 (profile). */
    @JvmField
    var selectedTab = 0

    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            selectedTab = position
            val adapter = binding.viewPager.adapter as? ContainerAdapter ?: return
            launchLambda(SetBottomNavigationViewLambda(adapter.tabs[position], this@MainActivity, null))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.bottomNavigation.setOnItemSelectedListener { item ->
            launchLambda(NavigateMainLambda(item.itemId, this, null))
            launchLambda(ClearMenuItemBadgeLambda(item.itemId, this, null))
            true
        }
        // A tab tapped again sends its container back to its first page (the theme list also scrolls to the top).
        binding.bottomNavigation.setOnItemReselectedListener { (binding.viewPager.adapter as? ContainerAdapter)?.let { navigationViewModel.navigate(it.tabs[selectedTab].tabId) } }
        launchLambda(SetContainerAdapterLambda(this, null))

        alarmViewModel.targetPage.observe(this) { launchLambda(SetAlarmNavigatorLambda(it, this, null)) }
        // A home card alarm shows the home tab, a practice alarm the booster tab, a review alarm the profile tab.
        alarmViewModel.cardPackAlarm.observe(this) { if (it != null && selectedTab != 0) binding.bottomNavigation.selectedItemId = R.id.nav_home_item }
        alarmViewModel.checkUpAlarm.observe(this) { if (it != null && selectedTab != 2) binding.bottomNavigation.selectedItemId = R.id.nav_booster_item }
        alarmViewModel.reviewAlarm.observe(this) { if (it != null && selectedTab != 3) binding.bottomNavigation.selectedItemId = R.id.nav_profile_item }
        themeMenuViewModel.value.visitHistory.observe(this) {
            launchLambda(SetBottomBadgeThemeLambda(this, it.updatedItemCount > 0, null))
        }
        libraryMenuViewModel.value.totalVisitsLive.observe(this) { launchLambda(SetBottomBadgeProfileLambda(this, it, null)) }
        // The tab containers ask for another tab (Back → home) through these navigators.
        homeViewModel.homeEvent.observe(this) { it?.let { event -> selectContainer(event.destinationId) } }
        navigationViewModel.liveData.observe(this) { it?.let { event -> selectContainer(event.destinationId) } }
        homeNavigationViewModel.navigationEvent.observe(this) { it?.let(::selectContainer) }

        // After SetContainerAdapterLambda (launched above, also when started) has given the pager its tabs.
        lifecycleScope.launchWhenStarted { handleIntent(intent) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /** The extras a notification tap (alarm), an app link or a "page" extra bring. */
    private fun handleIntent(intent: Intent) {
        intent.getParcelableExtra<Parcelable>("alarm")?.let { alarmViewModel.processAlarm(it as Alarm) }
        val page = intent.getStringExtra("page") ?: intent.getStringExtra("target_page_from_app_link")
        if (page != null) {
            navigateToPage(PageType.fromValue(page), intent.getStringExtra("promo_code"))
        }
    }

    /** Opens the tab (and the profile page) of [page]; a purchase page opens the subscription screen for non-subscribers. */
    fun navigateToPage(page: PageType, promoCode: String?) {
        when (page) {
            PageType.THEME -> selectTab(1)
            PageType.TOPIC -> selectTab(2)
            PageType.PROFILE, PageType.SAVED_CARDS, PageType.RECENT_PATTERNS, PageType.STUDY_NOTES, PageType.COACHS_COMMENT,
            PageType.SETTING, PageType.STUDY_REMINDER, PageType.NOTIFICATION -> openProfilePage(page)
            PageType.PURCHASE_TRIAL, PageType.PURCHASE_ALL -> {
                userSubscribeViewModel.isValidSubscribeInfo().observe(this) { valid ->
                    launchLambda(ProcessPageSubscribeLambda(valid == true, this, page, promoCode, null))
                }
            }
            PageType.DEFAULT -> {}
        }
    }

    private fun selectTab(position: Int) {
        (binding.viewPager.adapter as? ContainerAdapter)?.selectTab(position)
    }

    /** Shows the tab whose container is [containerId]; other destinations are the tabs' own. */
    private fun selectContainer(containerId: Int) {
        val position = (binding.viewPager.adapter as? ContainerAdapter)?.tabs?.indexOfFirst { it.tabId == containerId } ?: -1
        if (position >= 0) selectTab(position)
    }

    /** The profile tab routes its pages itself (ObserverRouter 5): it reads the "page" of a request for its container. */
    private fun openProfilePage(page: PageType) {
        NavigationHelper.navigate(homeViewModel, R.id.profileContainerFragment, bundleOf("page" to page.value))
    }

    @Suppress("UNCHECKED_CAST")
    private fun launchLambda(block: Function2<CoroutineScope?, Continuation<Unit>, Any?>) {
        lifecycleScope.launchWhenStarted(block as suspend CoroutineScope.() -> Unit)
    }

    /** The four tab containers; [selectTab] moves the pager without animation. */
    inner class ContainerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        val tabs = listOf(
            TabContainer(R.id.homeContainerFragment) { HomeContainerFragment() },
            TabContainer(R.id.themeContainerFragment) { ThemeContainerFragment() },
            TabContainer(R.id.topicContainerFragment) { TopicContainerFragment() },
            TabContainer(R.id.profileContainerFragment) { ProfileContainerFragment() },
        )

        override fun getItemCount(): Int = tabs.size

        override fun createFragment(position: Int): Fragment = tabs[position].create()

        fun selectTab(position: Int) {
            lifecycleScope.launch { ContainerMoveCoroutine(this@MainActivity, position, false)() }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
        const val MAIN_FLAG = 0

        /** Starts the main screen as the root of a new task (after sign-up). */
        @JvmStatic
        fun createIntentStartNewTask(context: Context, course: Any?) {
            context.startActivity(
                Intent(context, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }
}
