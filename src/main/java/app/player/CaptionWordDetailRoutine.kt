/*
 * Shows a toast on the main thread when stacking is enabled, and keeps at most one such toast job
 * alive through the shared ToastJobHolder.
 */
package app.player

import app.di.ConnectionLostToast
import app.di.ToastJobHolder
import com.jalnelia.mangolingo.fragments.player.PlayerCaptionFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CaptionWordDetailRoutine(private val isStackEnabled: Boolean?, private val fragment: PlayerCaptionFragment) {

    suspend operator fun invoke() {
        // Null counts as disabled, so only an explicit true goes on.
        if (isStackEnabled != true) return
        val ctx = fragment.requireContext()
        // A job that is still running is left alone
        val existing = ToastJobHolder.job
        if (existing != null && existing.isActive) return
        ToastJobHolder.job = CoroutineScope(Dispatchers.Main).launch {
            ConnectionLostToast(ctx, -1).show()
        }
    }
}
