/*
 * Fills and returns a new ActivityManager.MemoryInfo from the system activity service; each call
 * queries the system again.
 */
package app.analytics;

import android.app.ActivityManager;
import android.content.Context;

public final class MemoryUtil {
    public static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService("activity");
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memInfo);
        return memInfo;
    }
}
