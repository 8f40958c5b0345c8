/*
 * Shows a repeating "connection lost" toast for as long as the device has no internet-capable
 * network. The instance is also the ConnectivityManager callback, so register() subscribes it to
 * networks with internet capability. repeatToastWhenDisconnected() polls isConnected every six
 * seconds and returns once connected. The current toast job is stored in the shared
 * ToastJobHolder, so concurrent loops do not stack toasts.
 */
package app.di

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.view.Gravity
import android.widget.Toast
import com.jalnelia.mangolingo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Also a NetworkCallback so register() can pass itself; subclasses override the callback methods
 * they need (CardyActivity.NetworkLossCallback overrides onLost).
 */
open class NetworkMonitor(private val context: Context, private val toastOffset: Int) : ConnectivityManager.NetworkCallback() {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Checks the active network on every read; missing capabilities count as disconnected.
     */
    val isConnected: Boolean
        get() {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        }

    fun register() {
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(request, this)
    }

    suspend fun repeatToastWhenDisconnected() {
        while (!isConnected) {
            // Only one connection-lost toast job runs at a time
            if (ToastJobHolder.job?.isActive != true) {
                ToastJobHolder.job = CoroutineScope(Dispatchers.Main).launch {
                    val toast = Toast.makeText(context, context.resources.getStringArray(R.array.toast_connection_lost).random(), Toast.LENGTH_SHORT)
                    // A zero or negative offset leaves the toast in its default position.
                    if (toastOffset > 0) {
                        toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, toastOffset)
                    }
                    toast.show()

                    // Keeps the job active for five seconds after the toast is shown, so other
                    // loops see it as running and skip their own toast.
                    delay(5000)
                }
            }

            // The six-second poll outlasts the five-second job, so each round can show at most one
            // new toast.
            delay(6000)
        }
    }
}
