// SuspendLambda and DebugMetadata are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.injection

import android.widget.TextView
import androidx.collection.SparseArrayCompat
import androidx.core.view.children
import app.views.emptySlotText
import app.views.highlightAnswer
import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFixedLayoutFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda

@DebugMetadata(c = "com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFixedLayoutFragment\$correctAnswerObserver\$1\$1", f = "ScrambleFixedLayoutFragment.kt", l = [], m = "invokeSuspend")
internal class CorrectAnswerContinuation(
    private val entries: List<Triple<Int, Int, String>>,
    private val fragment: ScrambleFixedLayoutFragment,
    private val wordAnswers: SparseArrayCompat<String>,
    completion: Continuation<in CorrectAnswerContinuation>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val disabledIndices = entries.map { it.first }
        val wordAnswerMap = SparseArrayCompat<String>().apply {
            entries.forEach { put(it.second, it.third) }
        }
        fragment.binding.wordBox.children.forEachIndexed { index, view ->
            view.isEnabled = index !in disabledIndices
        }
        fragment.binding.sentence.children.forEachIndexed { index, view ->
            val textView = view as TextView
            val isAnswered = wordAnswers.containsKey(index)
            val text = if (isAnswered) {
                fragment.emptySlotText()
            } else {
                // Slots without a correct word are left untouched.
                if (!wordAnswerMap.containsKey(index)) {
                    return@forEachIndexed
                }
                wordAnswerMap[index] ?: return@forEachIndexed
            }
            fragment.setWordText(textView, text, isAnswered, false)
            if (!isAnswered) {
                view.highlightAnswer()
            }
        }
        return Unit
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return CorrectAnswerContinuation(
            entries,
            fragment,
            wordAnswers,
            p2 as Continuation<in CorrectAnswerContinuation>,
        ).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return CorrectAnswerContinuation(
            entries,
            fragment,
            wordAnswers,
            completion as Continuation<in CorrectAnswerContinuation>,
        ) as Continuation<Unit>
    }
}
