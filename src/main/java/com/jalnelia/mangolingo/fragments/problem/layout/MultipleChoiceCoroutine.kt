package com.jalnelia.mangolingo.fragments.problem.layout

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The hint of the multiple-choice rows: false hides two wrong choices (MultipleChoiceHideWrongTask). */
class MultipleChoiceCoroutine(
    private val flag: Boolean?,
    private val fragment: MultipleChoiceFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = MultipleChoiceHideWrongTask(flag, fragment)(scope)
}
