/*
 * Submits through the fragment's problem view model only when enabled is exactly false; true, null
 * or a missing view model do nothing.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

import kotlinx.coroutines.CoroutineScope

class VideoScrambleQuestionTask(
    private val enabled: Boolean?,
    private val videoScrambleQuestionFragment: VideoScrambleQuestionFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (enabled == false) videoScrambleQuestionFragment.problemViewModel?.submit()
    }
}
