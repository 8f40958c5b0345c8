package com.jalnelia.mangolingo.fragments.main

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testing.MainScreen
import testing.until
import tooltip.ToolTipType

/** The debug tool's switches and its reset button, on the main screen. */
@RunWith(RobolectricTestRunner::class)
class DebugToolButtonFragmentTest {
    @get:Rule val main = MainScreen()

    @Test
    fun thePlanSwitchShowsTheSelectedPlanTheIntroSwitchLocksItAndResetClearsTheTooltips() {
        val activity = main.open()
        // Nothing in this build opens the debug tool; it is added over the main screen as a debug build's toolbar would.
        val fragment = DebugToolButtonFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        until("the debug tool") { fragment.isResumed }
        val settings = fragment.debugTestViewModel.settings

        // The settings select the yearly plan: the plan switch (checked = quarterly) is off.
        assertFalse(fragment.binding.firstToggle.isChecked)
        fragment.binding.secondToggle.performClick()
        assertFalse(fragment.binding.firstToggle.isEnabled)

        settings.setToolTipDone(ToolTipType.PATTERN)
        assertTrue(settings.checkToolTip(ToolTipType.PATTERN))
        fragment.binding.firstButton.performClick()
        assertFalse(settings.checkToolTip(ToolTipType.PATTERN))
        assertTrue(ShadowToast.showedToast("Carousel 및 ToolTip 초기화 완료"))
    }
}
