/*
 * Builds a block that pops one entry off the setting container's navigation host, and a class that
 * exposes that block as a launch-block object.
 */
package app.profile.fragments

import androidx.navigation.Navigation
import com.jalnelia.mangolingo.fragments.profile.SettingContainerFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * popBackStack returns false when nothing could be popped. That result is discarded, so an empty
 * stack is simply left as it is.
 */
fun SettingContainerFragment.popBackStackAction(): suspend CoroutineScope.() -> Unit = {
   Navigation.findNavController(navHostView).popBackStack()
}

/** [popBackStackAction] as the launch block the Java observers build. */
class SettingContainerPopBackStackCoroutine(
   private val fragment: SettingContainerFragment,
   @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
   override suspend fun invoke(scope: CoroutineScope) = fragment.popBackStackAction()(scope)
}
