/*
 * Moves the theme container's NavController to a chosen destination, packaged as a hand-built
 * two-argument suspend lambda whose body never suspends. invoke builds a fresh instance for the
 * given completion and runs invokeSuspend at once. The file-level Suppress lets the file reference
 * SuspendLambda, which the standard library declares internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.theme.navigation

import androidx.navigation.Navigation
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.theme.ThemeContainerFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import navigation.ParticleEmitterConfig

/**
 * 선택한 목적지로 테마 컨테이너의 내비게이션을 이동한다.
 */
internal class SetNavigationContinuation(
    private val parentFragment: ThemeContainerFragment,
    private val selectedCategory: ParticleEmitterConfig,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * The incoming result is ignored, and all navigation runs synchronously inside this call.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val navController = Navigation.findNavController(parentFragment.navHostFragmentView)
        if (selectedCategory.destinationId == R.id.mainThemeListFragment) {
            // mainThemeListFragment가 나올 때까지 백스택을 꺼낸다
            var isPopped = true
            // popBackStack returns false once nothing can be popped, which ends the loop; with
            // main, detail and sub on the stack it pops twice and stops at main.
            while ((navController.currentDestination?.id != R.id.mainThemeListFragment) && isPopped) {
                isPopped = navController.popBackStack()
            }

            val currentEntry = navController.currentDestination
            // Navigate only if popping emptied the stack or never reached the list.
            if (currentEntry == null || currentEntry.id != R.id.mainThemeListFragment) {
                navController.navigate(
                    selectedCategory.destinationId,
                    selectedCategory.args,
                    selectedCategory.options
                )
            }

        } else if (navController.currentDestination?.id != selectedCategory.destinationId) {
            navController.navigate(
                selectedCategory.destinationId,
                selectedCategory.args,
                selectedCategory.options
            )
        }

        // The reset runs whether the list was reached by popping or by navigate.
        if (selectedCategory.destinationId == R.id.mainThemeListFragment) {
            parentFragment.themeListViewModel.reset()
        }

        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SetNavigationContinuation(parentFragment, selectedCategory, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        // Runs the body directly on the caller's stack; the scope passed to create is not stored.
        return (create(scope, completion) as SetNavigationContinuation).invokeSuspend(Result.success(Unit))
    }
}
