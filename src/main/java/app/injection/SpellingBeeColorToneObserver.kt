/*
 * Sets the text color of each letter view in a spelling-bee fragment to the first color of the
 * pair. invokeSuspend walks the direct children of the source letter layout once and leaves any
 * child that is not a TextView untouched. The second color of the pair is not used here. invoke
 * runs a new instance immediately, and create returns one to be resumed later.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.injection

import android.widget.TextView
import androidx.core.view.children
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeSourceFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(className = "com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeSourceFragment\$colorToneObserver\$1\$1", sourceFile = "SpellingBeeSourceFragment.kt", lineNumbers = [], methodName = "invokeSuspend")
internal class SpellingBeeColorToneObserver(val fragment: SpellingBeeSourceFragment, val colorPair: Pair<Int, Int>, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()

        // The children sequence is read during this walk, so views added afterwards are not
        // recolored by this pass.
        val letterChildren = fragment.binding.sourceLetterLayout.children

        letterChildren.forEach { child ->
            if (child !is TextView) return@forEach

            // apply font color
            child.setTextColor(colorPair.first)
        }
        return Unit
    }

    /**
     * Returns Unit whatever the body returned.
     */
    override fun invoke(c: CoroutineScope, o: Continuation<Unit>): Any? {
        @Suppress("UNCHECKED_CAST")
        SpellingBeeColorToneObserver(fragment, colorPair, o as Continuation<Any?>).invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return SpellingBeeColorToneObserver(fragment, colorPair, completion as Continuation<Any?>)
    }

}
