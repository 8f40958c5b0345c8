/*
 * Robolectric tests that open a theme's info page from the main screen's theme tab and check its
 * list, its start and cancel actions and its certificate behavior against the test server's data.
 * Each test signs in a user, sometimes first finishing lessons, subscribing or issuing a
 * certificate through the API clients, then calls openInfo. openInfo opens MainActivity, waits
 * until the home card's problems are cached, clears the Firebase events, switches to the theme
 * tab, taps a theme row and returns the activity and the MainThemeInfoFragment. Results arrive on
 * other threads, so each check polls with waitFor, whose block returns null to keep waiting. Event
 * assertions see only events logged after openInfo's clear.
 */
package com.jalnelia.mangolingo.fragments.theme.detail

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import analytics2.Analytics
import com.jalnelia.mangolingo.R
import app.ui.theme.SubThemeAdapter
import com.jalnelia.mangolingo.activities.main.MainActivity
import com.jalnelia.mangolingo.data.viewtype.theme.sub.SimplePatternViewType
import com.jalnelia.mangolingo.data.viewtype.theme.sub.SubThemeViewType
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di.AppComponent
import com.jalnelia.mangolingo.CardyApplication
import app.theme.SetNextThemeUseCase
import com.jalnelia.mangolingo.data.entity.theme.main.UserTheme
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.robolectric.RuntimeEnvironment
import usecase.user.SetUserRealNameUseCase
import app.verification.RealNameSettingDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import com.jalnelia.mangolingo.rest.LessonApi
import com.jalnelia.mangolingo.rest.CertificationApi
import com.jalnelia.mangolingo.rest.allApiService
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.MainScreen
import testing.TestUsers
import java.time.Duration
import testing.waitFor
import testing.allFragments
import com.jalnelia.mangolingo.fragments.home.HomeFragment

/** A theme's info page: its header, sub-themes and patterns, starting the theme, its certificate preview. */
@RunWith(RobolectricTestRunner::class)
class MainThemeInfoFragmentTest {
    /**
     * Supplies open(), which starts MainActivity for a user; JUnit creates a new rule with each
     * test instance.
     */
    @get:Rule val main = MainScreen()

    /**
     * A getter, so every use reads the application's component anew and casts it to reach the
     * repositories.
     */
    private val graph get() = (RuntimeEnvironment.getApplication() as CardyApplication).generatedComponent() as AppComponent

    /** The main screen's theme tab, with the info page of its [row]th theme open; [current] is the user's theme before. */
    private fun openInfo(row: Int, current: Int? = null, user: com.jalnelia.mangolingo.data.entity.User = TestUsers.signIn()): Pair<MainActivity, MainThemeInfoFragment> {
        // Runs before the activity opens, so the screens load with this theme already stored; a
        // null current leaves the signed-in user's theme as it was.
        current?.let { runBlocking { SetNextThemeUseCase(graph.themeRepository.get()).setNextTheme(it) } }
        val activity = main.open(user = user)
        // The home fetches its card's lesson with the user's theme and stores that theme; awaited, so it can't land after a theme change here.
        waitFor {
            // Null until the home fragment and its card view model exist, which keeps waitFor
            // polling.
            val home = allFragments(activity.supportFragmentManager).filterIsInstance<HomeFragment>().firstOrNull()?.homeCardViewModel
            val card = home?.userHomeCard?.value ?: return@waitFor null
            // Reads the cached problems of the card's first lesson for its round; an empty list is
            // turned into null, so only a filled cache ends the wait.
            runBlocking { home.problemCacheRepository.getProblems(card.lessonIdStatusList.list.first().lessonId, card.round, null) }?.takeIf { it.isNotEmpty() }
        }
        // Cleared after the home has loaded, so its events can't appear in the tests' event lists.
        Analytics.firebaseAnalytics.events.clear()
        activity.binding.bottomNavigation.selectedItemId = R.id.nav_theme_item
        val tab = activity.supportFragmentManager.findFragmentByTag("f1")!!
        // Exactly three bound children means every theme row of the test data is laid out; tapping
        // row n opens that theme's info page.
        waitFor { tab.view?.findViewById<RecyclerView>(R.id.rv_main_theme)?.takeIf { it.childCount == 3 } }.getChildAt(row).performClick()
        val navHost = tab.childFragmentManager.findFragmentById(R.id.theme_nav_host) as NavHostFragment
        // Navigation commits asynchronously, so the info fragment is polled for in the nav host's
        // child manager.
        return activity to waitFor { navHost.childFragmentManager.fragments.filterIsInstance<MainThemeInfoFragment>().firstOrNull() }
    }

    @Test
    fun theSubThemesAndPatternsAreListedFilteredAndAnUnfinishedPatternWarns() {
        val (activity, info) = openInfo(0)
        val list = info.binding.rvSubThemeList
        val adapter = list.adapter as ListAdapter<*, *>
        // Sub-theme rows can appear before the patterns, so the wait lasts until at least one
        // pattern row is in the list.
        waitFor { adapter.currentList.takeIf { rows -> rows.any { it is SimplePatternViewType } } }
        assertEquals(listOf("Suggestions", "Requests"), adapter.currentList.filterIsInstance<SubThemeViewType>().map { it.title })
        assertEquals(listOf(101, 102, 103), adapter.currentList.filterIsInstance<SimplePatternViewType>().map { it.id })
        assertEquals("Small talk for every day.", waitFor { info.view?.findViewById<TextView>(R.id.text_description)?.takeIf { it.text.isNotEmpty() } }.text.toString())

        val unfinished = waitFor {
            // Measured and laid out by hand, 1080 wide and up to 5000 tall, so the RecyclerView
            // creates holders for rows below the first screen; it repeats every round because the
            // list can still change.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, 5000)
            // An unfinished pattern other than the one the user's round is on (that one leads home).
            list.findViewHolderForAdapterPosition(adapter.currentList.indexOfLast { it is SimplePatternViewType && !it.isCurrentPattern })?.takeIf { it is SubThemeAdapter.PatternViewHolder }
        }
        assertEquals(View.VISIBLE, unfinished.itemView.visibility)
        unfinished.itemView.performClick()
        // waitFor needs a non-null value, so takeIf turns a false into null.
        waitFor { ShadowToast.showedToast(activity.getString(R.string.warning_cannot_access_to_incomplete_pattern)).takeIf { it } }
        assertEquals("NOT_COMPLETED", Analytics.firebaseAnalytics.events.last { it.name == "click_pattern_theme" }.params.getString("state"))

        // The filter sheet's answer: three-star patterns only, which a new learner has none of.
        info.setFragmentResult("result_key_filter_list", bundleOf("args_key_filter_list" to arrayListOf(3)))
        // Sent as the filter sheet's result on the info fragment's own result keys; the list is
        // expected to lose all pattern rows.
        waitFor { adapter.currentList.takeIf { rows -> rows.none { it is SimplePatternViewType } } }
    }

    /** A finished pattern opens its detail over the main screen. */
    @Test
    fun aFinishedPatternOpensItsDetail() {
        val user = TestUsers.signIn()
        runBlocking { // lesson 2 (pattern 102) finished earlier
            // Starting lesson 2 yields its problem ids, which are then sent back in the finish
            // call with every other list empty.
            val ids = LessonApi.start(user, 2, "en").first.problems!!.map { it.id }
            LessonApi.finish(user, 2, ids, emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
        }
        val (activity, info) = openInfo(0, user = user)
        val list = info.binding.rvSubThemeList
        val adapter = list.adapter as ListAdapter<*, *>
        val row = waitFor {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, 5000)
            // The row counts as finished only once its medal is set; before that the index is -1
            // and the holder null.
            list.findViewHolderForAdapterPosition(adapter.currentList.indexOfFirst { it is SimplePatternViewType && it.id == 102 && it.medal != null })
        }
        row.itemView.performClick()
        // The detail is a dialog fragment in the activity's manager, not in the theme tab's nav
        // host.
        waitFor { activity.supportFragmentManager.fragments.filterIsInstance<app.review.patterndetail.ReviewPatternDetailDialog>().firstOrNull() }
        assertEquals("COMPLETED", Analytics.firebaseAnalytics.events.last { it.name == "click_pattern_theme" }.params.getString("state"))
    }

    /** The info page's button asks first; OK queues the theme after the current one (POST user_theme), the same button cancels it (DELETE). */
    @Test
    fun aThemeIsQueuedFromItsInfoPageAndCancelled() {
        // Row 1 holds theme 2 in the test data, as row 0 holds theme 1, so queuing it after the
        // current theme 1 stores nextThemeId 2.
        val (activity, info) = openInfo(1, current = 1)
        // The tap is made only once the view model's theme state is loaded, so the button has a
        // state to act on.
        val action = waitFor { info.binding.root.findViewById<View>(R.id.main_theme_info_action)?.takeIf { info.mainThemeDetailViewModel.mainThemeState.value != null } }
        action.performClick()
        val start = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals("My story", start.findViewById<TextView>(R.id.tv_dialog_main_theme_name).text.toString())
        start.findViewById<View>(R.id.btn_dialog_main_theme_confirm).performClick()
        // The dialog closing marks the confirm as handled before the stored user theme is read.
        waitFor { (!start.isShowing).takeIf { it } }
        assertEquals(2, runBlocking { graph.themeRepository.get().fetchUserTheme() }!!.nextThemeId)
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.inform_main_theme_selected)))

        val next = activity.getString(R.string.registered_as_next_main_theme)
        waitFor { info.binding.buttonActionMainThemeText.takeIf { it.text.toString() == next } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // past the button's debounce
        action.performClick()
        // getLatestDialog can still return the start dialog, so only a different, showing dialog
        // is taken as the cancel one.
        val cancel = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it !== start && it.isShowing } }
        assertEquals(activity.getString(R.string.cancel_main_theme_title), cancel.findViewById<TextView>(R.id.tv_dialog_main_theme_title).text.toString())
        cancel.findViewById<View>(R.id.btn_dialog_main_theme_confirm).performClick()
        waitFor { (!cancel.isShowing).takeIf { it } }
        // After the DELETE the current theme stays 1 and the next theme is null.
        assertEquals(UserTheme(1, null), runBlocking { graph.themeRepository.get().fetchUserTheme() })
        // Only events ending in _theme_app are kept, in logged order, so exactly one start
        // followed by one cancel is required.
        assertEquals(listOf("start_theme_app", "cancel_theme_app"), Analytics.firebaseAnalytics.events.map { it.name }.filter { it.endsWith("_theme_app") })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // the page's reloads
        assertEquals(1, info.binding.root.findViewById<ViewGroup>(R.id.layout_tags).childCount)
    }

    /**
     * The certificate preview of a theme not yet done asks for the real name first ("Set my name" opens the form); with one it fetches the sample
     * certificate and prints it (the printing WebView renders nothing under Robolectric, so the loading dialog stays).
     */
    @Test
    fun theCertificatePreviewAsksForTheRealNameThenFetchesTheSample() {
        val (_, info) = openInfo(0)
        // Waiting for a click listener keeps the tap from landing before the button is bound.
        val preview = waitFor { info.binding.root.findViewById<View>(R.id.main_theme_info_preview_button)?.takeIf { it.hasOnClickListeners() } }
        preview.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.require_real_name_set) }.performClick()
        // The form is dismissed unfilled; the name is set directly below instead.
        waitFor { info.childFragmentManager.fragments.filterIsInstance<RealNameSettingDialog>().firstOrNull() }.dismiss()

        runBlocking { SetUserRealNameUseCase(graph.userRepository.get())("Kim Min") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // past the button's debounce
        preview.performClick()
        // The click event is taken as the sign that the second tap went on to the sample fetch.
        val event = waitFor { Analytics.firebaseAnalytics.events.lastOrNull { it.name == "click_certificate_preview" } }
        assertEquals("Everyday talk", event.params.getString("theme_title"))
    }

    /** A subscriber who earned every star of a theme gets its certificate issued from the info page's button; reopened, the page shows its date. */
    @Test
    fun aSubscriberWithTheThemeDoneHasTheCertificateIssued() {
        val user = TestUsers.signIn()
        runBlocking {
            // All three lessons finished, a yearly subscription and a real name are what the
            // certificate button needs here.
            for (lessonId in listOf(1, 2, 3)) { // theme 1 ("Everyday talk") holds the patterns of lessons 1 to 3
                val ids = LessonApi.start(user, lessonId, "en").first.problems!!.map { it.id }
                LessonApi.finish(user, lessonId, ids, emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
            }
            TestUsers.subscribe(user, "pricing_yearly")
            SetUserRealNameUseCase(graph.userRepository.get())("Kim Min")
        }
        val (activity, info) = openInfo(0, user = user)
        val certificate = activity.getString(R.string.get_the_certificate)
        // The button's text changes to the certificate label only after the theme's progress has
        // loaded.
        waitFor { info.binding.buttonActionMainThemeText.takeIf { it.text.toString() == certificate } }
        info.binding.root.findViewById<View>(R.id.main_theme_info_action).performClick()

        val event = waitFor { Analytics.firebaseAnalytics.events.lastOrNull { it.name == "issue_certificate_preview" } }
        assertEquals("Everyday talk", event.params.getString("theme_title"))
        // fetchCertificationDetail returns a Result; a non-null issuance number shows the server
        // issued certificate 1.
        assertNotNull(runBlocking { graph.certificationRepository.get().fetchCertificationDetail(1) }.getOrNull()?.issuanceNumber)

        // Reopened, the page reads the certificate's issue date.
        activity.onBackPressedDispatcher.onBackPressed()
        val tab = activity.supportFragmentManager.findFragmentByTag("f1")!!
        waitFor { tab.view?.findViewById<RecyclerView>(R.id.rv_main_theme)?.takeIf { it.childCount == 3 } }.getChildAt(0).performClick()
        // The expected text carries the issue date as today's date in the page's format, with the
        // US locale.
        val issued = activity.getString(R.string.issued_certificate, SimpleDateFormat("M. dd. yyyy", Locale.US).format(Date()))
        waitFor { tab.view?.findViewById<TextView>(R.id.main_theme_info_action_text)?.takeIf { it.text.toString() == issued } }
    }

    /** A theme certified on the server whose certificate this phone can't read (no real name here) still shows its info page. */
    @Test
    fun aCertifiedThemeWhoseCertificateCantBeReadStillShowsItsPage() {
        val user = TestUsers.signIn()
        runBlocking {
            for (lessonId in listOf(1, 2, 3)) {
                val ids = LessonApi.start(user, lessonId, "en").first.problems!!.map { it.id }
                LessonApi.finish(user, lessonId, ids, emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
            }
            // Issued straight through the API with no real name stored on the device.
            CertificationApi(allApiService).issueCertification(user, 1)
        }
        val crashes = ArrayList<Throwable>()
        // Uncaught exceptions on this thread are collected instead of ending the test, so the list
        // can be checked after the page settles.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            val (activity, info) = openInfo(0, user = user)
            // Ready once the theme state is loaded and the action button has a click listener.
            waitFor { info.binding.buttonActionMainTheme.takeIf { info.mainThemeDetailViewModel.mainThemeState.value != null && it.hasOnClickListeners() } }
            // A hundred rounds of 50 ms of looper time, with real sleeps between them, give late
            // results time to arrive and redraw the page.
            repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
            // A certified theme must not offer to issue the certificate again.
            assertNotEquals(activity.getString(R.string.get_the_certificate), info.binding.buttonActionMainThemeText.text.toString())
        } finally {
            // Cleared in finally, so later code on this thread gets the default handling even when
            // an assertion fails.
            Thread.currentThread().uncaughtExceptionHandler = null
        }
        assertEquals(listOf<Throwable>(), crashes)
    }
}
