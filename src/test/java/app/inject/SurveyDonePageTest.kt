package app.inject

import analytics2.Analytics
import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import app.web.WebPageType
import app.web.WebViewDialogFragment
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonParser
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.main.MainActivity
import com.jalnelia.mangolingo.activities.splash.SplashActivity
import com.jalnelia.mangolingo.fragments.splash.onboard.OnBoardingIntroFragment
import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyDoneFragment
import com.jalnelia.mangolingo.rest.AccountApi
import com.jalnelia.mangolingo.rest.allApiService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.AppServer
import server.IdTokens
import testing.allFragments
import testing.waitFor
import java.time.Duration
import java.util.UUID

/** The last survey page, reached through the intro and the survey of a new start. */
@RunWith(RobolectricTestRunner::class)
class SurveyDonePageTest {
    /** The Google sign-in outlives the test in statics: later tests start without it. */
    @After
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
        Analytics.currentUser = null
    }

    /** Starts the app with no user and answers the survey up to its last page. */
    private fun openDonePage(): SplashActivity {
        FirebaseAuth.getInstance().signOut()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        splash.waitFor(R.id.start_button).performClick()
        (splash.waitFor(R.id.purpose_container) as ViewGroup).getChildAt(0).performClick()
        (splash.waitFor(R.id.structure_title).parent as View).findViewById<View>(R.id.gold_container).performClick()
        (splash.waitFor(R.id.communication_title).parent as View).findViewById<View>(R.id.gold_container).performClick()
        (splash.waitFor(R.id.tv_main_theme_title).parent.parent as View).performClick()
        return splash
    }

    /** The terms and privacy links open their web pages over the page; its back button returns to the theme page. */
    @Test
    fun theLinksOpenTheirWebPagesAndBackReturnsToTheThemePage() {
        AppServer.startForApp()
        val splash = openDonePage()
        val contract = splash.waitFor(R.id.service_contract) as TextView
        val page = allFragments(splash.supportFragmentManager).filterIsInstance<SurveyDoneFragment>().single()
        val links = (contract.text as Spanned).getSpans(0, contract.text.length, OnBoardingIntroFragment.LinkSpan::class.java)
            .sortedBy { (contract.text as Spanned).getSpanStart(it) }
        val opened = links.map { link ->
            link.onClick(contract)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val web = page.childFragmentManager.findFragmentByTag("web_view") as WebViewDialogFragment
            page.childFragmentManager.popBackStackImmediate()
            web.requireArguments().getSerializable("type")
        }

        assertEquals(listOf(WebPageType.TERMS_OF_USE, WebPageType.PRIVACY_POLICY), opened)

        val nav = page.findNavController()
        page.requireView().findViewById<View>(R.id.button_back).performClick()
        splash.waitFor(R.id.tv_main_theme_title)
        assertEquals(R.id.surveyThemeFragment, nav.currentDestination?.id)
    }

    /** Answers the survey and signs in on its last page with a Google account the server already knows: the already-user dialog. */
    private fun signInWithAKnownAccount(): Pair<SplashActivity, android.app.Dialog> {
        AppServer.startForApp()
        val email = "old${UUID.randomUUID()}@example.com"
        runBlocking { AccountApi.newAccount(IdTokens.issue(email), "Old") }
        GoogleSignInClient.nextEmail = email
        val splash = openDonePage()
        splash.waitFor(R.id.google_button).performClick()
        val signIn = shadowOf(splash).nextStartedActivity // the Google account picker
        shadowOf(splash).receiveResult(signIn, Activity.RESULT_OK, signIn)
        return splash to waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.cancel_button) != null } }
    }

    /**
     * A Google account the server already knows gets the already-user dialog (GET login answers); keeping the
     * current course signs in without a new account and goes through the first routine to the main screen.
     */
    @Test
    fun anAccountTheServerKnowsKeepsItsCourseAndReachesTheMainScreen() {
        val events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events.apply { clear() }
        val (splash, dialog) = signInWithAKnownAccount()
        dialog.findViewById<View>(R.id.cancel_button).performClick()
        val main = waitFor { shadowOf(splash).nextStartedActivity }

        assertEquals(MainActivity::class.java.name, main.component?.className)
        val seen = events.map { it.name }
        assertEquals(listOf("member_already", "submit_start_new_course", "visit_loading_first_routine"),
            seen.filter { it.startsWith("member_") || it == "submit_start_new_course" || it == "visit_loading_first_routine" })
        assertEquals(false, events.single { it.name == "submit_start_new_course" }.params.get("use_new_course"))
    }

    /** Starting a new course instead saves the survey's theme on the server and closes the dialog on the way to the first routine. */
    @Test
    fun anAccountTheServerKnowsCanStartTheSurveysCourse() {
        val events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events.apply { clear() }
        val (splash, dialog) = signInWithAKnownAccount()
        dialog.findViewById<View>(R.id.confirm_button).performClick()
        val main = waitFor { shadowOf(splash).nextStartedActivity }

        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertEquals(false, dialog.isShowing)
        assertEquals(true, events.single { it.name == "submit_start_new_course" }.params.get("use_new_course"))
        val user = Analytics.currentUser!!
        val theme = runBlocking { allApiService.getUserTheme(user.sessionToken, user.id, 268) }!!.string()
        assertFalse(theme, JsonParser.parseString(theme).asJsonObject.get("current_theme_id").isJsonNull)
    }
}
