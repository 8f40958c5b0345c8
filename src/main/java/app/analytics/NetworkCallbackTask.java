package app.analytics;

import android.net.ConnectivityManager;
import android.net.NetworkRequest;

public final class NetworkCallbackTask extends Task {
    public final TelephonyMonitor owner;

    public NetworkCallbackTask(TelephonyMonitor owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() throws Exception {
        ConnectivityManager connectivityManager = TelephonyMonitor.getConnectivityManager();
        NetworkRequest request = new NetworkRequest.Builder().build();
        // The callback is created only on the first run and kept on the owner, so later runs
        // release any earlier registration of that same object and register it again.
        if (this.owner.networkCallback == null) {
            this.owner.networkCallback = new NetworkCallback(this.owner);
        } else {
            try {
                connectivityManager.unregisterNetworkCallback(this.owner.networkCallback);
            } catch (IllegalArgumentException ignored) {
                // Not currently registered.
            }
        }
        connectivityManager.registerNetworkCallback(request, this.owner.networkCallback);
    }
}
