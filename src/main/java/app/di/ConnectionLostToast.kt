package app.di

import android.content.Context
import android.widget.Toast
import com.jalnelia.mangolingo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Shows the "connection lost" toast. Launched as a coroutine block it stays active while the toast
 * is on screen, so [ToastJobHolder] lets only one such toast run at a time.
 */
class ConnectionLostToast(private val context: Context, private val duration: Int = -1) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = show()

    suspend fun show() {
        val long = duration == Toast.LENGTH_LONG
        Toast.makeText(context, R.string.toast_connection_lost, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
        delay(if (long) 3500L else 2000L)
    }
}
