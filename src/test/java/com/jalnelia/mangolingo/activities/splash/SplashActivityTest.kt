package com.jalnelia.mangolingo.activities.splash

import analytics2.Analytics
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.graphics.drawable.ColorDrawable
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.config.AppFlags
import app.di.AppComponent
import app.model.LessonPart
import app.userproblem.UserProblemRepository
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.jalnelia.mangolingo.CardyApplication
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.main.MainActivity
import com.jalnelia.mangolingo.fragments.splash.sign.SignupFragment
import com.jalnelia.mangolingo.prefs.LevelTestPref
import com.jalnelia.mangolingo.prefs.lesson.LessonStatusPref
import com.jalnelia.mangolingo.prefs.visit.VisitPref
import com.jalnelia.mangolingo.rest.AccountApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.AppServer
import server.IdTokens
import testing.TestUsers
import testing.WorkManagers
import testing.allFragments
import testing.waitFor
import java.time.Duration
import java.util.UUID

/** The start flow through the launcher activity, the app's graph and the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events

    @Before
    fun clearEvents() = events.clear()

    /** The signed-in user and the finished start outlive the test in statics: later tests start without them. */
    @After
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
        Analytics.currentUser = null
        AppFlags.firstFlag = false
    }

    /** Idles the main looper (letting the IO threads answer) for [seconds], or until [activity] starts another one. */
    private fun run(activity: Activity, seconds: Int): Intent? {
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            shadowOf(activity).nextStartedActivity?.let { return it }
        }
        return null
    }

    /** The view [id] on the survey page whose title is [title]. */
    private fun Activity.onPage(title: Int, id: Int): View = (waitFor(title).parent as View).findViewById(id)

    /** Answers the survey pages after the purpose: gold grammar, gold speaking and listening, the first recommended theme. */
    private fun answerSurvey(splash: Activity) {
        splash.onPage(R.id.structure_title, R.id.gold_container).performClick()
        splash.onPage(R.id.communication_title, R.id.gold_container).performClick()
        (splash.waitFor(R.id.tv_main_theme_title).parent.parent as View).performClick()
    }

    /** A signed-in user registered on the server, opening an app link, logs in and lands on the main screen's first tab. */
    @Test
    fun aReturningUserLogsInAndReachesTheMainScreen() {
        TestUsers.signIn()
        FirebaseDynamicLinks.getInstance().pendingLink = Uri.parse("https://cardy.example/purchase_all?promo_code=ABC")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val main = run(splash, 20)

        assertEquals(MainActivity::class.java.name, main?.component?.className)
        assertTrue(splash.isFinishing)
        assertTrue(events.any { it.name == "done_signin_app" })
        assertTrue(FirebaseCrashlytics.getInstance().logs.any { it.startsWith("LoginCommand: ") }) // Each step's time in the crash log
        assertEquals("purchase_all", main!!.getStringExtra("target_page_from_app_link"))
        assertEquals("ABC", main.getStringExtra("promo_code"))
        val home = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Home", home.findViewById<TextView>(R.id.title).text.toString())
    }

    /** The daily check at start recommends the part of a returning user's wrongly answered problem and goes on to main. */
    @Test
    fun aReturningUserWithAWrongAnswerGetsItsPartRecommended() {
        val user = TestUsers.signIn()
        runBlocking { UserProblemRepository.updateUserProblem(user, 1002, false).getOrThrow() } // problem 1002 is grammar
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        assertEquals(MainActivity::class.java.name, run(splash, 20)?.component?.className)
        assertEquals(LessonPart.PART_GRAMMAR, VisitPref(splash).getRecommendedTrainingPart())
    }

    /** The counts that a returning user's last logout kept in the database come back as numbers at login. */
    @Test
    fun aReturningUserGetsTheCountsKeptAtLogoutBack() {
        val app = RuntimeEnvironment.getApplication()
        val user = TestUsers.signIn()
        val history = LessonStatusPref(app)
        history.setLessonHistoryCounts(4)
        runBlocking { ((app as CardyApplication).generatedComponent() as AppComponent).studyProgressRepository.get().downloadFile(app, user.id) }
        history.removeAll()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        assertEquals(MainActivity::class.java.name, run(splash, 20)?.component?.className)
        assertEquals(4, history.getLessonHistoryCounts())
    }

    /** A new user goes intro → Start → the four survey pages → Google sign-in → first routine → main. */
    @Test
    fun aNewUserGoesThroughTheSurveyAndTheFirstRoutineToTheMainScreen() {
        AppServer.startForApp()
        FirebaseAuth.getInstance().signOut()
        val email = "new${UUID.randomUUID()}@example.com"
        GoogleSignInClient.nextEmail = email
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        run(splash, 3)
        assertEquals(R.id.onBoardingIntroFragment, splash.navController.currentDestination?.id)

        splash.waitFor(R.id.start_button).performClick()
        (splash.waitFor(R.id.purpose_container) as ViewGroup).getChildAt(0).performClick()
        assertEquals(R.id.signupFragment, splash.navController.currentDestination?.id)
        answerSurvey(splash)
        val google = splash.waitFor(R.id.google_button)
        assertFalse(splash.findViewById<View>(R.id.title).isShown) // the done page hides the toolbar with its title
        google.performClick()
        val signIn = shadowOf(splash).nextStartedActivity // the Google account picker (the stand-in's intent carries the account)
        shadowOf(splash).receiveResult(signIn, Activity.RESULT_OK, signIn)
        val countdown = splash.waitFor(R.id.progress_message) as TextView
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(countdown.text.toString(), countdown.text.removeSuffix("%").toString().toInt() in 33..40) // a third of the 3 s countdown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("100%", countdown.text.toString())
        val main = run(splash, 10)

        assertEquals(MainActivity::class.java.name, main?.component?.className)
        val seen = events.map { it.name }
        val expected = listOf(
            "visit_intro0", "click_get_started", "submit_onboard_motive", "submit_onboard_structure", "submit_onboard_communication",
            "submit_onboard_course", "visit_onboard_complete", "done_signin_with_provider", "visit_loading_first_routine"
        )
        assertEquals(expected, seen.filter { it in expected })
        // The account exists on the server (POST users): the same Google account now logs in, named by the account
        // (the home's "Welcome, <nickname>!").
        val account = runBlocking { AccountApi.login(IdTokens.issue(email)) }
        assertEquals(email, account.email)
        assertEquals(email.substringBefore('@'), account.nickname)
    }

    /** "Already a user? Sign in" on the intro with a Google account the server knows logs it in and opens the main screen. */
    @Test
    fun anExistingAccountSignsInFromTheIntroAndReachesTheMainScreen() {
        AppServer.startForApp()
        FirebaseAuth.getInstance().signOut()
        val email = "old${UUID.randomUUID()}@example.com"
        runBlocking { AccountApi.newAccount(IdTokens.issue(email), "Old") }
        GoogleSignInClient.nextEmail = email
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val guide = splash.waitFor(R.id.already_user_guide) as TextView
        (guide.text as Spanned).getSpans(0, guide.text.length, ClickableSpan::class.java).single().onClick(guide)
        val signIn = run(splash, 2)!! // the Google account picker
        shadowOf(splash).receiveResult(signIn, Activity.RESULT_OK, signIn)
        val main = run(splash, 10)

        assertEquals(MainActivity::class.java.name, main?.component?.className)
        assertTrue(events.any { it.name == "done_signin_app" })
        assertTrue(events.any { it.name == "done_signin_with_provider" })
        assertEquals(FirebaseAuth.getInstance().currentUser!!.uid, FirebaseCrashlytics.getInstance().userId)
    }

    /**
     * The server's minimum version (300) is above this app's (268) and the store has the update: the immediate update
     * starts and holds the splash; coming back without it closes the app. (At the stand-in's 200 the splash goes on.)
     */
    @Test
    fun aRequiredUpdateHoldsTheSplashAndClosesItWhenNotInstalled() {
        TestUsers.signIn()
        AppServer.running().setServerInfo("cardy_min_version", 300)
        AppUpdateManager.setUpdate(UpdateAvailability.UPDATE_AVAILABLE, InstallStatus.UNKNOWN)
        try {
            val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
            assertEquals(AppUpdateManager.ACTION_UPDATE_FLOW, run(controller.get(), 3)?.action) // the store's update screen
            assertEquals(null, run(controller.get(), 2))
            assertFalse(controller.get().isFinishing)
            controller.pause().resume()
            run(controller.get(), 1)
            assertTrue(controller.get().isFinishing)
        } finally {
            AppServer.running().setServerInfo("cardy_min_version", 200)
            AppUpdateManager.setUpdate(UpdateAvailability.UPDATE_NOT_AVAILABLE, InstallStatus.UNKNOWN)
        }
    }

    /** With an optional update in the store (server minimum 200), the splash opens the store's flexible flow and goes on once it answers. */
    @Test
    fun anOptionalUpdateAsksTheStoreAndTheSplashGoesOnWithItsAnswer() {
        TestUsers.signIn()
        AppUpdateManager.setUpdate(UpdateAvailability.UPDATE_AVAILABLE, InstallStatus.UNKNOWN)
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val store = run(splash, 3)!!
            assertEquals(AppUpdateManager.ACTION_UPDATE_FLOW, store.action)
            shadowOf(splash).receiveResult(store, Activity.RESULT_CANCELED, null) // "No thanks"
            assertEquals(MainActivity::class.java.name, run(splash, 20)?.component?.className)
        } finally {
            AppUpdateManager.setUpdate(UpdateAvailability.UPDATE_NOT_AVAILABLE, InstallStatus.UNKNOWN)
        }
    }

    /** A returning user's login that can't reach the server (the store's update flow answered first) ends its retries in the retry dialog. */
    @Test
    fun aLoginThatNeverReachesTheServerEndsInTheRetryDialog() {
        TestUsers.signIn()
        val server = System.getProperty(AppServer.PROPERTY)
        AppUpdateManager.setUpdate(UpdateAvailability.UPDATE_AVAILABLE, InstallStatus.UNKNOWN)
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val store = run(splash, 3)!!
            System.setProperty(AppServer.PROPERTY, "http://127.0.0.1:1")
            shadowOf(splash).receiveResult(store, Activity.RESULT_CANCELED, null)
            run(splash, 15)

            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            assertEquals(splash.getString(R.string.loading_delayed_message), dialog?.findViewById<TextView>(android.R.id.message)?.text?.toString())
        } finally {
            System.setProperty(AppServer.PROPERTY, server)
            AppUpdateManager.setUpdate(UpdateAvailability.UPDATE_NOT_AVAILABLE, InstallStatus.UNKNOWN)
        }
    }

    /** The splash schedules the general and the special push workers. */
    @Test
    fun theSplashSchedulesThePushWorkers() {
        val workManager = WorkManagers.initialize()
        FirebaseAuth.getInstance().signOut()
        run(Robolectric.buildActivity(SplashActivity::class.java).setup().get(), 1)

        for (tag in listOf("tag_general", "tag_special")) assertEquals(tag, 1, workManager.getWorkInfosByTag(tag).get().size)
    }

    /** A returning user who left the sign-up survey unfinished (and never took the level test) gets the survey again, not the main screen. */
    @Test
    fun aReturningUserWhoLeftTheSurveyGetsItAgain() {
        TestUsers.signIn(placed = false)
        LevelTestPref(RuntimeEnvironment.getApplication()).setGoToMain(false)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        splash.waitFor(R.id.purpose_container)

        assertEquals(R.id.signupFragment, splash.navController.currentDestination?.id)
        assertEquals(null, run(splash, 1))
    }

    /** Back on the survey's first page asks a returning user to cancel; OK logs out (server and device) and the splash starts afresh at the intro. */
    @Test
    fun backOnTheFirstSurveyPageCancelsSignUpAndLogsOut() {
        val user = TestUsers.signIn(placed = false)
        LevelTestPref(RuntimeEnvironment.getApplication()).setGoToMain(false)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        splash.waitFor(R.id.purpose_container)
        splash.onBackPressedDispatcher.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(splash.getString(R.string.are_you_sure), dialog.findViewById<TextView>(R.id.title).text.toString())
        dialog.findViewById<View>(R.id.ok).performClick()
        val restart = run(splash, 1)!!
        Robolectric.buildActivity(SplashActivity::class.java, restart).setup().get().waitFor(R.id.start_button)

        assertTrue(splash.isFinishing)
        assertEquals(SplashActivity::class.java.name, restart.component?.className)
        assertEquals(null, FirebaseAuth.getInstance().currentUser)
        assertTrue(runCatching { runBlocking { AccountApi.updateEmail(user) } }.isFailure) // the session ended on the server
    }

    /** A Firebase user the server doesn't know is logged out locally, answers the survey, and Continue creates the account. */
    @Test
    fun aSignedInUserWithoutAnAccountSignsUpWithContinue() {
        AppServer.startForApp()
        val email = "pending${UUID.randomUUID()}@example.com"
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(IdTokens.issue(email), null))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        splash.waitFor(R.id.start_button).performClick()
        (splash.waitFor(R.id.purpose_container) as ViewGroup).getChildAt(0).performClick()
        answerSurvey(splash)
        splash.waitFor(R.id.button_continue).performClick()

        assertEquals(MainActivity::class.java.name, run(splash, 10)?.component?.className)
        assertTrue(events.any { it.name == "member_not_yet" })
        assertEquals(email, runBlocking { AccountApi.login(IdTokens.issue(email)) }.email)
    }

    /** Swiping the intro's pages logs each visit and fills the page shown. */
    @Test
    fun theIntroPagesFillAsTheyAreSwipedTo() {
        AppServer.startForApp()
        FirebaseAuth.getInstance().signOut()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val pager = splash.waitFor(R.id.pager) as ViewPager2
        pager.currentItem = 1
        run(splash, 1)
        pager.currentItem = 2
        run(splash, 1)

        assertEquals(listOf("visit_intro0", "visit_intro1", "visit_intro2"), events.map { it.name }.filter { it.startsWith("visit_intro") })
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(2)!!.itemView
        val title = page.findViewById<TextView>(R.id.text_content)
        assertEquals(splash.getString(R.string.on_boarding_study_board_content), title.text.toString())
        // The study board page's sample pattern sits centred above the page's title, in the page's white text.
        val pattern = page.findViewById<TextView>(R.id.text_pattern_title)
        assertEquals("Today's pattern: How about …?", pattern.text.toString())
        assertEquals(android.graphics.Color.WHITE, pattern.currentTextColor)
        val box = IntArray(2).also { pattern.getLocationInWindow(it) }
        val titleBox = IntArray(2).also { title.getLocationInWindow(it) }
        assertTrue(box[1] + pattern.height <= titleBox[1])
        assertEquals(page.width / 2f, box[0] + pattern.width / 2f, 2f)
    }

    /** On the survey's course page the toolbar's title and the page's title read on the page's colour. */
    @Test
    fun theCoursePageTitlesReadOnItsColour() {
        AppServer.startForApp()
        FirebaseAuth.getInstance().signOut()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        splash.waitFor(R.id.start_button).performClick()
        (splash.waitFor(R.id.purpose_container) as ViewGroup).getChildAt(0).performClick()
        splash.onPage(R.id.structure_title, R.id.silver_container).performClick()
        splash.onPage(R.id.communication_title, R.id.gold_container).performClick()
        val themeTitle = splash.waitFor(R.id.theme_title) as TextView
        run(splash, 2)
        val signup = allFragments(splash.supportFragmentManager).filterIsInstance<SignupFragment>().single().binding
        val page = (signup.backgroundView.background as ColorDrawable).color

        assertEquals("Course", signup.title.text.toString())
        assertTrue(ColorUtils.calculateContrast(signup.title.currentTextColor, page) >= 4.5)
        assertTrue(ColorUtils.calculateContrast(themeTitle.currentTextColor, page) >= 4.5)
    }
}
