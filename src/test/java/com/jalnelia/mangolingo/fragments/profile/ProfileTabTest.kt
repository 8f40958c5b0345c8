package com.jalnelia.mangolingo.fragments.profile

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.jalnelia.mangolingo.db.Alarm
import com.jalnelia.mangolingo.db.AlarmType
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.main.MainActivity
import com.jalnelia.mangolingo.activities.SubscribeActivity
import com.jalnelia.mangolingo.fragments.profile.active.ActiveTimeBarGraphFragment
import com.jalnelia.mangolingo.fragments.profile.level.LevelBarGraphFragment
import com.jalnelia.mangolingo.fragments.profile.level.LevelStatusFragment
import app.level.LevelExplainFragment
import com.jalnelia.mangolingo.fragments.profile.level.PartBarGraphListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.MainScreen
import testing.TestUsers
import java.time.Duration

/** The profile tab as MainActivity shows it to a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class ProfileTabTest {
    @get:Rule val main = MainScreen()

    private fun idle(steps: Int = 20) = repeat(steps) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20)
    }

    /** Idles until [done] holds (server calls and the database answer on other threads; a loaded machine is slow). */
    private fun idleUntil(done: () -> Boolean) {
        var rounds = 0
        while (!done() && rounds++ < 300) idle(1)
    }

    private fun openProfileTab(): MainActivity {
        val activity = main.open()
        idle()
        activity.binding.bottomNavigation.selectedItemId = R.id.nav_profile_item
        idle()
        return activity
    }

    // The tab logs its screen; feedback opens an e-mail chooser; Back returns to home
    @Test
    fun profileMenuLogsItsScreenFeedbackMailsAndBackGoesHome() {
        val activity = openProfileTab()
        val events = FirebaseAnalytics.getInstance(activity).events.map { it.name }
        assertTrue(events.toString(), "visit_mypage" in events)

        activity.findViewById<View>(R.id.feedback).performClick()
        idle(2)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)

        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { activity.binding.viewPager.currentItem == 0 }
        assertEquals(0, activity.binding.viewPager.currentItem)
    }

    // A non-subscriber's header offers "upgrade" (no badge), which opens the subscription screen
    @Test
    fun headerOffersUpgradeToNonSubscribers() {
        val activity = openProfileTab()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.premium_badge).visibility)
        val upgrade = activity.findViewById<View>(R.id.button_upgrade)
        idleUntil { upgrade.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, upgrade.visibility)
        upgrade.performClick()
        idle()
        assertEquals(SubscribeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    // The learning-time card shows this week's total from the server's active times
    @Test
    fun learningTimeShowsThisWeeksTotal() {
        val activity = openProfileTab()
        val total = activity.findViewById<TextView>(R.id.this_week_total)
        idleUntil { total.visibility == View.VISIBLE && total.text.isNotEmpty() }
        assertEquals(View.VISIBLE, total.visibility)
        assertTrue(total.text.isNotEmpty())

        // a tap on a day's bars shows that day's time this week, on the screen (placed in eighths of the 8dp bar's width)
        val day = testing.allFragments(activity.supportFragmentManager).filterIsInstance<ActiveTimeBarGraphFragment>().first { it.tag == "day7" }
        idleUntil { day.toolTipPopUp != null && day.binding.root.hasOnClickListeners() }
        day.binding.root.performClick()
        idleUntil { day.toolTipPopUp!!.isShowing }
        assertTrue(day.toolTipPopUp!!.isShowing)
        assertTrue(day.toolTipPopUp!!.contentView.findViewById<TextView>(R.id.balloon_body).text.isNotEmpty())
        val at = IntArray(2).also { day.toolTipPopUp!!.contentView.getLocationOnScreen(it) }
        assertTrue(at.toList().toString(), at[0] >= 0 && at[0] + day.toolTipPopUp!!.contentView.width <= activity.window.decorView.width)
    }

    // The level card draws the user's level from the server; "get comment" opens the level report
    @Test
    fun levelCardShowsTheLevelAndOpensTheReport() {
        val activity = openProfileTab()
        idleUntil { activity.findViewById<TextView>(R.id.level_text).text.isNotEmpty() }
        assertTrue(activity.findViewById<TextView>(R.id.level_text).text.isNotEmpty())
        // the level card also fetches the placement report (comment and part points) into its cache
        idleUntil { com.jalnelia.mangolingo.prefs.visit.VisitPref(activity).getPlacementReportInfo() != null }
        activity.findViewById<View>(R.id.get_comment).performClick()
        idle()
        val status = activity.supportFragmentManager.findFragmentByTag("f3")!!.childFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<LevelStatusFragment>().single()
        val report = status.childFragmentManager.findFragmentByTag("LevelDescriptionDialogFragment") as DialogFragment
        assertTrue(report.dialog!!.isShowing)
        assertNotNull(report.requireView().findViewById<View>(R.id.level_bar_graph_container))
        // one bar per part, from the server's placement report
        val parts = report.childFragmentManager.fragments.filterIsInstance<PartBarGraphListFragment>().single()
        val rows = parts.requireView().findViewById<android.view.ViewGroup>(R.id.graph_container)
        assertTrue(rows.width > report.requireView().width / 2) // the grades' row is as wide as the report, its four names apart
        assertEquals(listOf("Vocabulary", "Grammar", "Speaking", "Listening"),
            (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.part_label).text.toString() })
        // the coach's comment names the strongest part
        assertTrue(report.requireView().findViewById<TextView>(R.id.study_plan).text.toString() in listOf("Vocabulary", "Grammar", "Speaking", "Listening").map { "Strongest part: $it" })
        // each bar colours its part's grade: a new user's few points are "basic" (the report's "vgsl" letters)
        val grades = listOf(R.id.basic, R.id.intermediate, R.id.advanced, R.id.proficient)
        assertEquals(listOf(true, false, false, false), grades.map { rows.getChildAt(0).findViewById<TextView>(it).text is android.text.Spanned })
    }

    // The level explanation opened from the level report stays when the screen is recreated (a rotation)
    @Test
    fun theLevelExplanationStaysWhenTheScreenIsRecreated() {
        val activity = openProfileTab()
        idleUntil { activity.findViewById<TextView>(R.id.level_text).text.isNotEmpty() }
        idleUntil { com.jalnelia.mangolingo.prefs.visit.VisitPref(activity).getPlacementReportInfo() != null }
        activity.findViewById<View>(R.id.get_comment).performClick()
        idle()
        val graph = testing.allFragments(activity.supportFragmentManager).filterIsInstance<LevelBarGraphFragment>().single()
        idleUntil { graph.view?.findViewById<View>(R.id.level_explain)?.hasOnClickListeners() == true }
        graph.requireView().findViewById<View>(R.id.level_explain).performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is LevelExplainFragment } }

        main.controller.recreate()
        idle()
        assertTrue(main.controller.get().supportFragmentManager.fragments.filterIsInstance<LevelExplainFragment>().single().dialog!!.isShowing)
    }

    // A sub-page's close brings the menu back for a user with no profile photo (its load fails), whose settings then open
    @Test
    fun aSubPagesCloseReturnsToTheMenuWithoutAPhoto() {
        val activity = openProfileTab()
        activity.findViewById<View>(R.id.bookmarks).performClick()
        idleUntil { activity.findViewById<View>(R.id.top_board)?.isShown == true }
        val close = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.top_board)
        (0 until close.childCount).map { close.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        idleUntil { activity.findViewById<View>(R.id.setting)?.isShown == true }
        activity.findViewById<View>(R.id.setting).performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("f3")!!.childFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .first().navController.currentDestination?.id == R.id.settingContainerFragment }
        assertTrue(activity.findViewById<View>(R.id.top_board) == null)
    }

    // A "recent patterns" alarm opening the app shows the profile tab's learning history
    @Test
    fun recentPatternsAlarmOpensTheHistory() {
        val user = TestUsers.signIn()
        val alarm = Alarm(type = AlarmType.TYPE_VISIT_RECENT_PATTERNS, insertedAt = null)
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("alarm", alarm as android.os.Parcelable)
        val activity = main.open(intent, user = user)
        val profileHost = { activity.supportFragmentManager.findFragmentByTag("f3")?.childFragmentManager?.fragments?.filterIsInstance<NavHostFragment>()?.firstOrNull() }
        idleUntil { profileHost()?.navController?.currentDestination?.id == R.id.alvoTroFragment }
        assertEquals(3, activity.binding.viewPager.currentItem)
        assertEquals(R.id.alvoTroFragment, profileHost()!!.navController.currentDestination!!.id)
    }
}
