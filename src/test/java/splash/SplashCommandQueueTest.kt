/*
 * Drives SplashViewModel's command queue with runSplashCommands on the main dispatcher and records
 * in log the order commands run. Each Step appends its name when awaited, runs its onStart
 * callback, then marks itself finished. A callback that queues another command therefore does so
 * while its own step is still running. The main looper is advanced in 20 ms steps until the
 * coroutine completes. The log, the emptied queue and isReady are then checked.
 */
package splash

import android.app.Application
import android.os.Looper
import java.time.Duration
import androidx.lifecycle.SavedStateHandle
import com.jalnelia.mangolingo.viewmodels.splash.SplashViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import onboarding.OnBoardingStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The splash command queue: one command at a time, in order; a command put first while
 * another runs comes next, as SplashActivity.openNextScreen does; isReady only after the last.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashCommandQueueTest {
    private val log = mutableListOf<String>()

    private inner class Step(private val name: String, private val onStart: () -> Unit = {}) : TimedTask {
        var finished = false
        override fun isFinished() = finished
        override fun elapsedMillis() = 0L
        override fun cancel() {}
        override fun getName() = name
        override suspend fun await() {
            log += name
            onStart()
            finished = true
        }
    }

    @Test
    fun commandsRunInOrderAndOneQueuedFirstRunsNext() {
        val model = SplashViewModel(SavedStateHandle(), object : OnBoardingStore {
            override fun isRenewalOnBoardingDone() = false
            override fun isOnBoardingDone() = false
            override fun markOnBoardingDone() {}
            override fun clearAll() {}
            override fun markRenewalOnBoardingDone() {}
        })
        model.addCommand(Step("login"))
        // While signUp runs it puts intro first, so intro runs right after signUp and ahead of
        // levelTest, which was queued earlier.
        model.addCommand(Step("signUp") { model.addCommandFirst(Step("intro")) })
        model.addCommand(Step("levelTest"))
        assertFalse(model.isReady.value!!)

        val job = CoroutineScope(Dispatchers.Main).launch { runSplashCommands(model) }
        // At most 50 rounds, one second of looper time in all. The loop stops early once the job
        // completes; if it never does, the asserts below report it.
        repeat(50) { if (!job.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

        assertEquals(listOf("login", "signUp", "intro", "levelTest"), log)
        assertTrue(model.commands.isEmpty())
        assertTrue(model.isReady.value!!)
    }
}
