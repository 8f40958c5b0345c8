/*
 * Abstracts where current Wi-Fi connection info comes from, behind one method.
 */
package app.sdk;

import android.net.wifi.WifiInfo;

public interface WifiInfoProvider {
    WifiInfo getConnectionInfo();
}
