/*
 * Every entry point here calls playSound with a possibly null activity and a sound resource: a
 * suspend block for coroutine launches, a direct invoke and two nullable-activity extensions.
 */
package app.ui.effects

import androidx.fragment.app.FragmentActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The launch block that plays [soundResId] through [playSound]. */
class PlaySoundCoroutine(
    private val activity: FragmentActivity?,
    private val soundResId: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored, so launching this block only plays the sound.
     */
    override suspend fun invoke(scope: CoroutineScope) = playSound(activity, soundResId)

    operator fun invoke() = playSound(activity, soundResId)
}

@JvmName("playSoundOn")
fun FragmentActivity?.playSound(soundResId: Int) = playSound(this, soundResId)

fun FragmentActivity?.playSoundCoroutine(soundResId: Int) = playSound(this, soundResId)
