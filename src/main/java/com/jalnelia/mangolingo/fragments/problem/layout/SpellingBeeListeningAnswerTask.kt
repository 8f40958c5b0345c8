/*
 * Only when enabled is exactly false does this queue spellingBeeShowHint on the scope
 * LifecycleScopes returns for the fragment. launchWhenStarted holds the block until that lifecycle
 * is at least STARTED, and the passed scope is unused.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import kotlinx.coroutines.CoroutineScope
import app.support.LifecycleScopes
import app.injection.spellingBeeShowHint

class SpellingBeeListeningAnswerTask(
    private val enabled: Boolean?,
    private val spellingBeeListeningFragment: SpellingBeeListeningFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (enabled == false) LifecycleScopes.lifecycleScope(spellingBeeListeningFragment)
            .launchWhenStarted { spellingBeeShowHint(spellingBeeListeningFragment) }
    }
}
