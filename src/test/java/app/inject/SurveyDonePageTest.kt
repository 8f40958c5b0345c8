package app.inject

import android.os.Looper
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import app.web.WebPageType
import app.web.WebViewDialogFragment
import com.google.firebase.auth.FirebaseAuth
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.splash.SplashActivity
import com.jalnelia.mangolingo.fragments.splash.onboard.OnBoardingIntroFragment
import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyDoneFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AppServer
import testing.allFragments
import testing.waitFor
import java.time.Duration

/** A13: the last survey page's terms and privacy links open their web pages over the page; its back button returns to the theme page. */
@RunWith(RobolectricTestRunner::class)
class SurveyDonePageTest {
    @Test
    fun theLinksOpenTheirWebPagesAndBackReturnsToTheThemePage() {
        AppServer.startForApp()
        FirebaseAuth.getInstance().signOut()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        splash.waitFor(R.id.start_button).performClick()
        (splash.waitFor(R.id.purpose_container) as ViewGroup).getChildAt(0).performClick()
        (splash.waitFor(R.id.structure_title).parent as View).findViewById<View>(R.id.gold_container).performClick()
        (splash.waitFor(R.id.communication_title).parent as View).findViewById<View>(R.id.gold_container).performClick()
        (splash.waitFor(R.id.tv_main_theme_title).parent.parent as View).performClick()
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
}
