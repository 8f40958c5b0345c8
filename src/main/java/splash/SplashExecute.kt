/*
 * Drains the splash view model's command queue in order: the head command is launched, polled
 * every 20 ms until it is finished, then removed. isReady becomes true once the queue is empty.
 */
package splash

import com.jalnelia.mangolingo.viewmodels.splash.SplashViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.runSplashCommands(model: SplashViewModel) {
    while (model.commands.isNotEmpty()) {
        val command = model.commands.first()
        launch { command.await() }
        while (true) {
            if (command.isFinished()) break
            delay(20)
        }
        model.commands.remove(command)
    }
    model.isReady.value = true
}
