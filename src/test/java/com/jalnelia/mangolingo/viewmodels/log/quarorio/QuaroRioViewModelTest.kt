package com.jalnelia.mangolingo.viewmodels.log.quarorio

import android.app.Application
import app.firstvisit.FirstVisitDelegate
import app.quarorio.QuaroRioType
import com.jalnelia.mangolingo.prefs.OnBoardingPref
import com.jalnelia.mangolingo.prefs.quarorio.QuaroRioPref
import onboarding.OnBoardingPrefStore
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A first-time tip shows until its close button records the visit; then it stays hidden. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuaroRioViewModelTest {
    @Test
    fun tipShowsOnceAfterOnBoardingAndNotAfterItIsClosed() {
        val context = RuntimeEnvironment.getApplication()
        val onBoarding = OnBoardingPrefStore(OnBoardingPref(context))
        val viewModel = QuaroRioViewModel(FirstVisitDelegate(QuaroRioPref(context)), onBoarding)

        // Before the renewal on-boarding every tip counts as seen.
        assertTrue(viewModel.isFirstVisit(QuaroRioType.TYPE_CARD))
        onBoarding.markRenewalOnBoardingDone()
        // Callers show the tip while isFirstVisit is false.
        assertFalse(viewModel.isFirstVisit(QuaroRioType.TYPE_CARD))

        viewModel.tracker.setVisited(QuaroRioType.TYPE_CARD)
        assertTrue(viewModel.isFirstVisit(QuaroRioType.TYPE_CARD))
        assertFalse(viewModel.isFirstVisit(QuaroRioType.TYPE_STUDY_BOARD))
    }
}
