/*
 * Builds a block that attaches a SettingContainerFragment to the profile container's child
 * fragment manager, with the command's params as its arguments, and wraps that block as a
 * launch-block object.
 */
package app.profile.fragments

import app.navigation.NavigationCommand
import com.jalnelia.mangolingo.fragments.profile.ProfileContainerFragment
import com.jalnelia.mangolingo.fragments.profile.SettingContainerFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * No existing fragment with the same tag is looked for, so each run adds another instance. commit
 * schedules the transaction instead of applying it at once.
 */
fun ProfileContainerFragment.openSettingContainerAction(
   command: NavigationCommand
): suspend CoroutineScope.() -> Unit = {
   val transaction = childFragmentManager.beginTransaction()
   transaction.add(SettingContainerFragment::class.java, command.params, "SettingContainerFragment")
   transaction.commit()
}

/** [openSettingContainerAction] as the launch block the Java observers build. */
class ProfileContainerSettingCoroutine(
   private val fragment: ProfileContainerFragment,
   private val command: NavigationCommand,
   @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
   override suspend fun invoke(scope: CoroutineScope) = fragment.openSettingContainerAction(command)(scope)
}
