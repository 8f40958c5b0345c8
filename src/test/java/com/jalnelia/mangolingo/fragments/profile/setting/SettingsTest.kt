package com.jalnelia.mangolingo.fragments.profile.setting

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import android.widget.ToggleButton
import androidx.core.view.children
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.di.AppComponent
import app.reminder.StudyReminderStoreImpl
import app.reminder2.StudyReminder
import com.jalnelia.mangolingo.data.entity.reminder.ReminderPlan
import com.facebook.appevents.AppEventsLogger
import com.flurry.android.FlurryAgent
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalnelia.mangolingo.data.entity.setting.GarvaVik
import com.jalnelia.mangolingo.CardyApplication
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.theme.main.UserTheme
import com.jalnelia.mangolingo.activities.main.MainActivity
import com.jalnelia.mangolingo.activities.splash.SplashActivity
import com.jalnelia.mangolingo.fragments.profile.ProfileContainerFragment
import com.jalnelia.mangolingo.fragments.profile.SettingContainerFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.MainScreen
import testing.TestUsers
import testing.WorkManagers
import java.io.File
import java.time.Duration

/** The settings dialog as the profile tab's settings icon opens it for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule val main = MainScreen()

    private lateinit var activity: MainActivity
    private lateinit var settings: SettingContainerFragment
    private val nav: NavController get() = settings.navHostView.findNavController()
    private val graph get() = (RuntimeEnvironment.getApplication() as CardyApplication).generatedComponent() as AppComponent

    private fun idle(steps: Int = 20) = repeat(steps) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20)
    }

    /** Idles until [done] holds (server calls and the database answer on other threads; a loaded machine is slow). */
    private fun idleUntil(done: () -> Boolean) {
        var rounds = 0
        while (!done() && rounds++ < 300) idle(1)
    }

    private fun openSettings() {
        activity = main.open()
        idle()
        activity.binding.bottomNavigation.selectedItemId = R.id.nav_profile_item
        idle()
        activity.findViewById<View>(R.id.setting).performClick()
        idle()
        val profileHost = activity.supportFragmentManager.findFragmentByTag("f3")!!
            .childFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        settings = profileHost.childFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.findFragmentByTag("SettingContainerFragment") as SettingContainerFragment
    }

    private fun click(id: Int) {
        settings.requireView().findViewById<View>(id).performClick()
        idle()
    }

    private fun dialogClick(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        idle()
    }

    // The list logs its screen, shows the version and sends "rate" to the store page
    @Test
    fun settingsListShowsVersionAndRateOpensTheStore() {
        openSettings()
        assertTrue(FirebaseAnalytics.getInstance(activity).events.any { it.name == "screen_view" && "setting" in it.params.toString() })
        assertTrue(settings.requireView().findViewById<TextView>(R.id.version).text.contains("1.1.15"))
        assertNotNull((settings.requireView().findViewById<View>(R.id.toolbar).parent as View).background) // drawn over its own background, the dialog's window being clear
        click(R.id.rate_app)
        assertEquals("market://details?id=com.jalnelia.mangolingo", shadowOf(activity).nextStartedActivity.dataString)
    }

    // MainActivity started with page=study_reminder opens the settings on the reminder editor, drawn on its own
    // background, the saved reminder's seven days checked under their letters
    @Test
    fun studyReminderPageExtraOpensTheReminder() {
        val user = TestUsers.signIn()
        StudyReminderStoreImpl(RuntimeEnvironment.getApplication())
            .saveStudyReminder(StudyReminder(ReminderPlan.Morning, (1..7).toList(), ReminderPlan.Morning.getTime()))
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("page", "study_reminder")
        activity = main.open(intent, user = user)
        val opened = {
            (activity.supportFragmentManager.findFragmentByTag("f3") as? ProfileContainerFragment)
                ?.childFragmentManager?.findFragmentByTag("SettingContainerFragment") as? SettingContainerFragment
        }
        idleUntil { opened()?.let { settings = it; it.view != null && nav.currentDestination?.id == R.id.studyReminderSettingFragment } == true }
        assertEquals(R.id.studyReminderSettingFragment, nav.currentDestination!!.id)
        val editor = settings.requireView().findViewById<ViewGroup>(R.id.study_reminder_fragment).getChildAt(0)
        assertNotNull(editor.background)
        val days = editor.findViewById<ViewGroup>(R.id.repeat_weekly_button_list).children.map { it as ToggleButton }.toList()
        assertEquals("SMTWTFS", days.joinToString("") { it.text })
        assertTrue(days.all { it.isChecked })
    }

    // After the app is left and opened again, the profile tab tapped on a settings page returns to the list once: the dialog stays
    @Test
    fun profileReselectedAfterReturningGoesBackToTheList() {
        openSettings()
        click(R.id.updates)
        main.controller.pause().stop() // the app left and opened again
        idle()
        main.controller.restart().start().resume()
        idle()
        settings.settingViewModel.onProfileReselected()
        idle()
        assertTrue(settings.dialog?.isShowing == true)
        assertEquals(R.id.settingFragment, nav.currentDestination!!.id)
    }

    // The restore-purchase row opens Play's subscriptions page
    @Test
    fun restorePurchaseOpensPlaySubscriptions() {
        openSettings()
        click(R.id.restore_purchase)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("https://play.google.com/store/account/subscriptions", intent.dataString)
        assertEquals("com.android.vending", intent.`package`)
    }

    // A reminder plan picked and saved schedules the reminder work; the row then names its time
    @Test
    fun savedStudyReminderSchedulesItsWork() {
        val app = RuntimeEnvironment.getApplication()
        WorkManagers.initialize(app)
        openSettings()
        click(R.id.study_reminder_setting)
        assertEquals(R.id.studyReminderSettingFragment, nav.currentDestination!!.id)
        val plans = settings.requireView().findViewById<ViewGroup>(R.id.reminder_plan_list)
        plans.getChildAt(0).findViewById<View>(R.id.plan_button).performClick()
        idle()
        click(R.id.save_button)
        idle()
        val work = { WorkManager.getInstance(app).getWorkInfosByTag("reminder").get() }
        idleUntil { work().any { it.state == WorkInfo.State.ENQUEUED } }
        assertTrue(work().toString(), work().any { it.state == WorkInfo.State.ENQUEUED })
        assertEquals(R.id.settingFragment, nav.currentDestination!!.id)
    }

    // A quick second tap on another plan, before the list is laid out again, leaves the first pick selected
    @Test
    fun aQuickSecondPlanTapKeepsTheFirstPick() {
        openSettings()
        click(R.id.study_reminder_setting)
        val plans = settings.requireView().findViewById<ViewGroup>(R.id.reminder_plan_list)
        plans.getChildAt(0).findViewById<View>(R.id.plan_button).performClick()
        plans.getChildAt(1).findViewById<View>(R.id.plan_button).performClick()
        idle()
        assertEquals(View.VISIBLE, plans.getChildAt(0).findViewById<View>(R.id.selected_foreground).visibility)
    }

    /** Picks another learning purpose, presses Save and, once the confirm dialog shows [message], its OK ([seen]: the purpose pages shown after it). */
    private fun changePurpose(message: Int, seen: MutableList<Int>? = null): android.widget.CheckedTextView {
        click(R.id.garva_vik)
        val rows = settings.requireView().findViewById<ViewGroup>(R.id.survey_container)
        val row = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<android.widget.CheckedTextView>(R.id.purpose_button) }
            .first { !it.isChecked }
        row.performClick()
        click(R.id.save)
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.content)?.text?.toString() == activity.getString(message) }
        if (seen != null) settings.requireView().findViewById<View>(R.id.learning_purpose_nav_host).findNavController()
            .addOnDestinationChangedListener { _, destination, _ -> seen += destination.id }
        dialogClick(R.id.ok)
        return row
    }

    private fun savedPurpose() = runBlocking { graph.settingRepository.get().getGarvaVik() }

    // Another learning purpose, confirmed in the dialog that Save opens, is stored; the page closes with a toast
    // (the user's course is a theme of their own, not the purpose's curriculum, so no new curriculum is made)
    @Test
    fun newLearningPurposeIsSaved() {
        openSettings()
        val before = savedPurpose()
        val row = changePurpose(R.string.confirm_change_learning_purpose_message_another_theme)
        idleUntil { savedPurpose()?.code != before?.code }

        assertNotEquals(before?.code, savedPurpose()!!.code)
        assertEquals(row.text.toString(), savedPurpose()!!.title)
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.learning_purpose_change_message)))
        assertEquals(R.id.settingFragment, nav.currentDestination!!.id)
        assertTrue(FirebaseAnalytics.getInstance(activity).events.any { it.name == "change_purpose_app" })
    }

    // The change's event names the purpose the user had (the survey's, stored) and reaches every analytics sink
    @Test
    fun aPurposeChangesEventNamesTheFormerPurposeInEverySink() {
        openSettings()
        val names = activity.resources.getStringArray(R.array.learning_purpose_name_list)
        runBlocking { graph.settingRepository.get().saveGarvaVik(GarvaVik(code = 2, name = names[2], title = "")) }
        FlurryAgent.events.clear(); AppEventsLogger.events.clear()
        changePurpose(R.string.confirm_change_learning_purpose_message_another_theme)

        assertEquals(listOf(names[2]), FlurryAgent.events.filter { it.key == "change_purpose_app" }.map { it.value["before"] })
        assertEquals(listOf(names[2]), AppEventsLogger.events.filter { it.name == "change_purpose_app" }.map { it.params.getString("before") })
    }

    // When the course is the purpose's own curriculum (theme 0), OK shows the curriculum loading page while the
    // new curriculum is fetched and the purpose saved (Back doesn't leave it), then returns to the settings list
    @Test
    fun newLearningPurposeMakesANewCurriculumBehindTheLoadingPage() {
        openSettings()
        runBlocking { graph.themeLocalDataSource.get().saveUserTheme(UserTheme(currentThemeId = 0)) }
        val seen = mutableListOf<Int>()
        ShadowChoreographer.setPaused(true) // frames follow the clock (the loading page's card shuffle runs on)
        val row = changePurpose(R.string.confirm_change_learning_purpose_message_ai_coach_theme, seen)

        assertTrue(seen.contains(R.id.curriculumLoading))
        val purposeNav = settings.requireView().findViewById<View>(R.id.learning_purpose_nav_host).findNavController()
        assertEquals(R.id.curriculumLoading, purposeNav.currentDestination!!.id)
        settings.dialog!!.onBackPressed()
        idle(5)
        assertEquals(R.id.garvaVikSettingFragment, nav.currentDestination!!.id)
        assertEquals(R.id.curriculumLoading, purposeNav.currentDestination!!.id)
        idleUntil { nav.currentDestination!!.id == R.id.settingFragment }
        assertEquals(R.id.settingFragment, nav.currentDestination!!.id)
        assertEquals(row.text.toString(), savedPurpose()!!.title)
    }

    // "request a language" opens its web page over the rows; Hindi chosen and confirmed is stored as the
    // sub-language and the app starts again
    @Test
    fun subLanguageChangeRestartsTheApp() {
        openSettings()
        click(R.id.welro_ro)
        click(R.id.request_language)
        assertEquals("https://forms.example/language-request", shadowOf(settings.requireView().findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        val rows = settings.requireView().findViewById<ViewGroup>(R.id.select_language_container)
        val hindi = activity.getString(R.string.familiar_language_hi)
        val row = (0 until rows.childCount).map { rows.getChildAt(it) as ViewGroup }.first { (it.getChildAt(0) as TextView).text == hindi }
        row.getChildAt(2).performClick()
        idle()
        dialogClick(R.id.ok)
        idleUntil { graph.settingRepository.get().getSubLangCode() == "hi" }
        assertEquals("hi", graph.settingRepository.get().getSubLangCode())
        assertEquals(SplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    // Deleting the cache empties it and shows the result dialog
    @Test
    fun deleteCacheEmptiesTheCacheFolder() {
        openSettings()
        val media = File(activity.cacheDir, "media/lesson_1.mp3").apply { parentFile!!.mkdirs(); writeText("audio") }
        click(R.id.delete_cache)
        assertEquals(R.id.deleteCacheFragment, nav.currentDestination!!.id)
        click(R.id.delete_cache)
        idleUntil { !media.exists() && ShadowDialog.getLatestDialog()?.isShowing == true }
        assertFalse(media.exists())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    // The push-notification page opens from "updates"; Back returns to the list
    @Test
    fun pushNotificationPageOpensAndBackReturns() {
        openSettings()
        click(R.id.updates)
        assertEquals(R.id.pushNotificationSettingFragment, nav.currentDestination!!.id)
        settings.dialog!!.onBackPressed()
        idle()
        assertEquals(R.id.settingFragment, nav.currentDestination!!.id)
    }

    // An empty real name can't be confirmed; a typed one is saved on the server and logged
    @Test
    fun realNameIsSavedOnlyWhenTyped() {
        openSettings()
        click(R.id.setting_real_name)
        assertEquals(R.id.realNameSettingFragment, nav.currentDestination!!.id)
        val field = settings.requireView().findViewById<EditText>(R.id.et_real_name)
        val next = settings.requireView().findViewById<View>(R.id.fab_next)
        field.setText("")
        assertFalse(next.isEnabled)
        field.setText("Kim Min")
        assertTrue(next.isEnabled)
        next.performClick()
        idle()
        dialogClick(R.id.confirm_button)
        idleUntil { runBlocking { graph.userRepository.get().getCurrentUser()?.realName } == "Kim Min" }
        assertEquals("Kim Min", runBlocking { graph.userRepository.get().getCurrentUser()!!.realName })
        assertTrue(FirebaseAnalytics.getInstance(activity).events.any { it.name == "done_real_name_setting" })
    }

    // The terms page loads in the web view; sign-out returns to the splash
    @Test
    fun termsPageLoadsAndSignOutReturnsToSplash() {
        openSettings()
        click(R.id.terms)
        assertEquals(R.id.webViewFragment, nav.currentDestination!!.id)
        val web = settings.requireView().findViewById<WebView>(R.id.web_view)
        assertNotNull(shadowOf(web).lastLoadedUrl)
        settings.dialog!!.onBackPressed()
        idle()
        click(R.id.sign_out)
        dialogClick(R.id.ok)
        var started: android.content.Intent? = null
        idleUntil { started = shadowOf(activity).nextStartedActivity ?: started; started != null }
        assertEquals(SplashActivity::class.java.name, started!!.component!!.className)
        // the home card, which the home tab still reads, is a failure for nobody signed in (it threw)
        assertTrue(runBlocking { graph.obveRioRepository.get().getCardById(0) }.isFailure)
    }
}
