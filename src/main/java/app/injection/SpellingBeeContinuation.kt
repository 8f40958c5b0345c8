// SuspendLambda and DebugMetadata are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.injection

import app.support.AppHelpers.getProblemInfo
import android.view.View
import androidx.core.view.children
import app.support.getProblemInfo
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeDestinationFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda

@DebugMetadata(c = "com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeDestinationFragment\$updateViewWhenProblemStarted\$1", f = "SpellingBeeDestinationFragment.kt", l = [], m = "invokeSuspend")
internal class SpellingBeeContinuation(
    private val infoResult: Result<Pair<ProblemInfo, ProblemInfoStatus>>?,
    private val fragment: SpellingBeeDestinationFragment,
    completion: Continuation<in SpellingBeeContinuation>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val infoResult = infoResult ?: return Unit
        val info = getProblemInfo(infoResult) ?: return Unit
        val problemWord = info.problemWord() ?: return Unit
        fragment.binding.destinationLetterLayout.children.forEachIndexed { index, view ->
            if (index in problemWord.indices) {
                return@forEachIndexed
            }
            view.apply {
                isClickable = false
                visibility = View.INVISIBLE
                setBackgroundResource(R.drawable.background_letter_source)
            }
        }
        fragment.renderLetters()
        return Unit
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return SpellingBeeContinuation(
            infoResult,
            fragment,
            p2 as Continuation<in SpellingBeeContinuation>,
        ).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SpellingBeeContinuation(
            infoResult,
            fragment,
            completion as Continuation<in SpellingBeeContinuation>,
        ) as Continuation<Unit>
    }
}
