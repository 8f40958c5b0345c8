/*
 * Sets the retake screen's start button label, using resume text when interrupted progress exists
 * and start text otherwise, and wraps that in a coroutine-body class.
 */
package app.leveltest

import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.profile.setting.leveltest.RetakeLevelTestFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun RetakeLevelTestFragment.resumeButtonText(hasInterruptedProgress: Boolean) {
    binding.start.setText(if (hasInterruptedProgress) R.string.resume_the_test else R.string.start_the_test)
}

/** The form the Java dispatchers launch (app/injection/ObserverRouter case 11); the trailing continuation is not used. */
class ResumeButtonTextCoroutine(
    private val hasInterruptedProgress: Boolean,
    private val fragment: RetakeLevelTestFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the scope and forwards the stored values.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.resumeButtonText(hasInterruptedProgress)
}
