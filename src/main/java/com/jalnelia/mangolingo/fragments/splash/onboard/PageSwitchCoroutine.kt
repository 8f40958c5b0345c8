/*
 * Moves the onboarding pager forward one page, 0 to 1 or 1 to 2, and leaves any other page
 * unchanged.
 */
package com.jalnelia.mangolingo.fragments.splash.onboard

suspend fun PageSwitchCoroutine(fragment: OnBoardingIntroFragment) {
    when (fragment.binding.pager.currentItem) {
        0 -> {
            fragment.binding.pager.setCurrentItem(1)
        }
        1 -> {
            fragment.binding.pager.setCurrentItem(2)
        }
    }
}
