package app.observers

import android.content.Context
import android.content.Intent
import android.net.Network
import android.os.Bundle
import app.config.AppFlags
import androidx.lifecycle.lifecycleScope
import app.di.NetworkMonitor
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Base activity: forces the US locale, returns to the splash screen when [isLoggedIn] is false,
 * and keeps a network callback registered from resume until stop.
 */
open class CardyActivity : InjectingActivity() {
    var currentIndex: Int = -1

    var networkCallback: NetworkLossCallback? = null

    /**
     * Final so subclasses cannot drop the forced US locale; resources resolve as US whatever the
     * device setting.
     */
    final override fun attachBaseContext(newBase: Context?) = super.attachBaseContext(
        newBase?.createConfigurationContext(newBase.resources.configuration.apply {
            setLocale(Locale.US)
        })
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclass onCreate code still runs after this returns, even when the splash screen is
        // started.
        if (!isLoggedIn) {
            finishAffinity()
            startActivity(Intent().setClassName(this, SPLASH_ACTIVITY))
        }
    }

    override fun onResume() {
        super.onResume()
        // The null check stops repeated resumes from registering a second callback; onStop clears
        // it so the next resume registers anew.
        if (networkCallback == null) {
            networkCallback = NetworkLossCallback(networkCallbackIndex()).also { it.register() }
        }
        lifecycleScope.launch {
            networkCallback?.repeatToastWhenDisconnected()
        }
    }

    /**
     * Unregistered in onStop, not onPause, so the callback stays active while paused.
     */
    override fun onStop() {
        networkCallback?.let {
            it.connectivityManager.unregisterNetworkCallback(it)
            networkCallback = null
        }
        super.onStop()
    }

    open val isLoggedIn: Boolean get() = AppFlags.firstFlag

    open fun networkCallbackIndex(): Int = currentIndex

    inner class NetworkLossCallback(
        toastOffset: Int,
    ) : NetworkMonitor(this@CardyActivity, toastOffset) {
        override fun onLost(network: Network) {
            lifecycleScope.launch {
                networkCallback?.repeatToastWhenDisconnected()
            }
        }
    }

    companion object {
        /** The launcher screen, named so that this base (of every activity, SplashActivity's too) needs no class of it. */
        const val SPLASH_ACTIVITY = "com.jalnelia.mangolingo.activities.splash.SplashActivity"
    }
}
