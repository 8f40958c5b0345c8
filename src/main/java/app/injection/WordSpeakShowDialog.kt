@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.injection

import app.dialog.createDialog
import com.jalnelia.mangolingo.fragments.problem.layout.WordSpeakFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(className = "com.jalnelia.mangolingo.fragments.problem.layout.WordSpeakFragment\$showDialog$1", sourceFile = "WordSpeakFragment.kt", lineNumbers = [], methodName = "invokeSuspend")
internal class WordSpeakShowDialog(val fragment: WordSpeakFragment, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()

        // On the first call the dialog is created (createDialog shows it) and stored. Later calls
        // show it when it is not already visible. With no context, dialog stays null and the next
        // call tries again.
        if (fragment.dialog == null) {
            fragment.dialog = fragment.context?.let { context ->
                fragment.createDialog(context)
            }
        } else if (fragment.dialog?.isShowing != true) {
            fragment.dialog?.show()
        }

        return Unit
    }

    override fun invoke(c: CoroutineScope, o: Continuation<Unit>): Any? {
        @Suppress("UNCHECKED_CAST")
        WordSpeakShowDialog(fragment, o as Continuation<Any?>).invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return WordSpeakShowDialog(fragment, completion as Continuation<Any?>)
    }
}
