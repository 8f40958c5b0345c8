/*
 * Checks `NetworkMonitor`'s toast loop against Robolectric's shadowed `ConnectivityManager`.
 * `setInternet` replaces the active network's capabilities, with or without internet. The test
 * cuts the connection, runs the loop on the main dispatcher, and drains the looper so the first
 * toast appears. It then restores the connection and advances the clock until the loop returns.
 */
package app.di

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.jalnelia.mangolingo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** While the connection is lost, an activity shows a connection-lost toast until it is back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkMonitorTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val connectivity = context.getSystemService(ConnectivityManager::class.java)

    /**
     * Without `NET_CAPABILITY_INTERNET`, the active network looks disconnected.
     */
    private fun setInternet(available: Boolean) {
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (available) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @Test
    fun lostConnectionShowsOneToastAndTheLoopEndsWhenItIsBack() {
        // The earlier activity's looper no longer exists, so a toast job it left behind would keep
        // this toast from showing.
        ToastJobHolder.job = null // a toast job left by an earlier test's activity (its looper is gone) would hold the toast back
        setInternet(false)
        // The loop runs on the main dispatcher, so it advances only while the main looper is idled
        // below.
        val loop = CoroutineScope(Dispatchers.Main).launch {
            NetworkMonitor(context, 0).repeatToastWhenDisconnected()
        }
        shadowOf(Looper.getMainLooper()).idle()
        val texts = context.resources.getStringArray(R.array.toast_connection_lost)
        // The toast text is any one entry of the string array.
        assertTrue(ShadowToast.getTextOfLatestToast() in texts)

        setInternet(true)
        // Advances the main looper six seconds so the loop sees the restored connection and
        // returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(loop.isCompleted)
        // One toast in total shows nothing more was shown after the connection came back.
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
