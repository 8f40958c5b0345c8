package com.jalnelia.mangolingo.fragments.problem.layout

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The dictation's completed flag (ObserverDispatcher case 20): shows the answer boxes and focuses one (DictationAnswerFocusTask). */
class DictationCoroutine(
    private val flag: Boolean?,
    private val fragment: DictationFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = DictationAnswerFocusTask(flag, fragment)(scope)
}
