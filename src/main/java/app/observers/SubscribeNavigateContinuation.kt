/*
 * Suspend block that replaces the current screen in SubscribeActivity's nav host. It pops the top
 * back-stack entry, then navigates with the destination, arguments and options carried by the
 * ParticleEmitterConfig.
 */
package app.observers

import androidx.navigation.findNavController
import navigation.ParticleEmitterConfig
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.SubscribeActivity
import kotlinx.coroutines.CoroutineScope

@Suppress("InjectDispatcher")
class SubscribeNavigateContinuation(
    private val activity: SubscribeActivity,
    private val args: ParticleEmitterConfig
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val navController = activity.findNavController(R.id.nav_host_fragment)
        // Popping before navigating keeps the back stack from growing with each call.
        navController.popBackStack()
        navController.navigate(args.destinationId, args.args, args.options)
    }
}
