/*
 * Applies one navigation event to the settings nav host, navigating to the event's destination
 * with its arguments and options unless the controller is already there. For the curriculum
 * loading screen, it saves the purpose and rechecks the card pack while holding that screen for at
 * least 4.5 seconds. It then moves to the setting screen and resets the shared navigation state.
 */
package app.garvavik

import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.profile.setting.garvavik.GarvaVikSettingContainerFragment
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.NavigationHelper
import navigation.ParticleEmitterConfig

class NavigationEventHandler(
    private val fragment: GarvaVikSettingContainerFragment,
    private val navEvent: ParticleEmitterConfig
) {
    /**
     * Resolved once at construction, so the fragment's navHostFragment must already exist when the
     * handler is built.
     */
    private val navController = fragment.navHostFragment.findNavController()

    fun handle() {
        fragment.let {
            if (navEvent.destinationId == R.id.garvaVikSettingFragment) {
                // Skipping navigate when already on the target avoids pushing a duplicate back
                // stack entry for a repeated event.
                if (navController.currentDestination?.id != R.id.garvaVikSettingFragment) {
                    navController.navigate(navEvent.destinationId, navEvent.args, navEvent.options)
                    if (navEvent.destinationId == R.id.curriculumLoading) {
                        fragment.lifecycleScope.launch {
                            // save the purpose while the loading screen stays up for at least 4.5 s
                            listOf(
                                async {
                                    it.settingViewModel.savePurposeWithNewCurriculum()
                                    it.homeCardViewModel.checkCardPack(true)
                                },
                                async {
                                    // awaitAll waits for the slower block. A 2 s save still shows
                                    // loading for 4.5 s, while a 6 s save shows it for 6 s.
                                    delay(4500)
                                }
                            ).awaitAll()
                            // Runs only after both blocks finish. If the save block throws,
                            // awaitAll rethrows, and this navigation and the reset are skipped.
                            NavigationHelper.navigate(it.navController, R.id.settingFragment)
                            it.navViewModel.reset()
                        }
                    }
                }
            } else {
                // Navigates only when the current destination differs, including when there is no
                // current destination.
                if (navController.currentDestination?.id != navEvent.destinationId) {
                    navController.navigate(navEvent.destinationId, navEvent.args, navEvent.options)
                    if (navEvent.destinationId == R.id.curriculumLoading) {
                        fragment.lifecycleScope.launch {
                            // save the purpose while the loading screen stays up for at least 4.5 s
                            listOf(
                                async {
                                    it.settingViewModel.savePurposeWithNewCurriculum()
                                    it.homeCardViewModel.checkCardPack(true)
                                },
                                async {
                                    delay(4500)
                                }
                            ).awaitAll()
                            NavigationHelper.navigate(it.navController, R.id.settingFragment)
                            it.navViewModel.reset()
                        }
                    }
                }
            }
            // Checked after the navigation step, so the reset also happens when the controller was
            // already on garvaVikSettingFragment and no navigate call was made.
            if (navEvent.destinationId == R.id.garvaVikSettingFragment) {
                it.navViewModel.reset()
            }
        }
    }
}
