/*
 * Starting a retake only advances the view model's page.
 */
package app.leveltest

import com.jalnelia.mangolingo.fragments.profile.setting.leveltest.RetakeLevelTestFragment

suspend fun RetakeLevelTestFragment.retakeStart() {
    viewModel.advancePage()
}
