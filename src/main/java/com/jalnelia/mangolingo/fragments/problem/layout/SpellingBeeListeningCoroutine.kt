package com.jalnelia.mangolingo.fragments.problem.layout

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The listening spelling bee's flag (ObserverDispatcher case 27): false shows the hint (SpellingBeeListeningAnswerTask). */
class SpellingBeeListeningCoroutine(
    private val flag: Boolean?,
    private val fragment: SpellingBeeListeningFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = SpellingBeeListeningAnswerTask(flag, fragment)(scope)
}
