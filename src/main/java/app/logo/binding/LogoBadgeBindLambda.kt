/*
 * Shows or hides the premium badge on the logo screen based on the subscription state, as a
 * suspend lambda run in a coroutine scope. Both invoke and create build a fresh instance around
 * the same fragment, and invokeSuspend does the work in one step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.logo.binding

import com.jalnelia.mangolingo.fragments.splash.LogoFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class LogoBadgeBindLambda(
    val logoFragment: LogoFragment,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    override operator fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        // Runs the new instance at once, not through the coroutine machinery.
        LogoBadgeBindLambda(logoFragment, completion).invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return LogoBadgeBindLambda(logoFragment, completion as Continuation<Any?>)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failure passed in before any view is touched.
        result.getOrThrow()
        // The premium badge is visible only while the user is subscribed
        logoFragment.binding.premiumBadge.visibility =
            if (logoFragment.viewModel.productRepository.getSubscribeState()) 0 else 8
        return Unit
    }
}
