/*
 * Suspends over a CoroutineScope to find the NavController from the fragment's view, pop the
 * current destination and navigate to config's destination with its arguments and options, so the
 * new page takes the old one's place instead of stacking on it.
 */
package com.jalnelia.mangolingo.fragments.lesson.level_test_end

import androidx.navigation.Navigation
import kotlinx.coroutines.CoroutineScope
import navigation.ParticleEmitterConfig
import kotlin.coroutines.Continuation

/** Replaces the nested host's current page of [fragment] with the one [config] names. */
class LevelTestEndCoroutine(
    private val fragment: LevelTestEndFragment,
    private val config: ParticleEmitterConfig,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // requireView throws if the fragment has no view when this runs.
        val navController = Navigation.findNavController(fragment.requireView())
        navController.popBackStack()
        navController.navigate(config.destinationId, config.args, config.options)
    }
}
