// Stand-in for Play Core's in-app update AppUpdateManager (com.google.android.play.core.appupdate),
// not the real SDK: there is no store, so no update is available and nothing is being installed
// unless a test says so with setUpdate / publishInstallStatus. An update flow starts the store's
// screen for a result, as the real one does (an intent with ACTION_UPDATE_FLOW that nothing
// resolves here): the host hands the user's answer back to the activity (e.g. Robolectric's
// receiveResult with RESULT_OK or RESULT_CANCELED).
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppUpdateManager {
    /** The action of the update screen's intent (a stand-in name: the store's own screen isn't here). */
    public static final String ACTION_UPDATE_FLOW = "com.google.android.play.core.appupdate.UPDATE_FLOW";
    private static final List<AppUpdateManager> managers = new CopyOnWriteArrayList<>();
    private static volatile int updateAvailability = UpdateAvailability.UPDATE_NOT_AVAILABLE;
    private static volatile int installStatus = InstallStatus.UNKNOWN;

    private final String packageName;
    private final List<InstallStateUpdatedListener> listeners = new CopyOnWriteArrayList<>();

    AppUpdateManager(String packageName) {
        this.packageName = packageName;
        managers.add(this);
    }

    /** Test hook: what the store reports for this app. */
    public static void setUpdate(int availability, int status) {
        updateAvailability = availability;
        installStatus = status;
    }

    /** Test hook: an install state change, sent to every registered listener. */
    public static void publishInstallStatus(int status) {
        installStatus = status;
        for (AppUpdateManager manager : managers) manager.notifyListeners();
    }

    private void notifyListeners() {
        for (InstallStateUpdatedListener listener : listeners) listener.onStateUpdate(new InstallState(installStatus, packageName));
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Task.forResult(new AppUpdateInfo(updateAvailability, installStatus));
    }

    public Task<Void> completeUpdate() {
        if (installStatus == InstallStatus.DOWNLOADED) {
            installStatus = InstallStatus.INSTALLED;
            updateAvailability = UpdateAvailability.UPDATE_NOT_AVAILABLE;
            notifyListeners();
        }
        return Task.forResult(null);
    }

    /** Starts the store's update screen for [requestCode] when an update is available; answers whether it started. */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, Activity activity, AppUpdateOptions options, int requestCode) {
        if (info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) return false;
        activity.startActivityForResult(new Intent(ACTION_UPDATE_FLOW).setPackage(activity.getPackageName()), requestCode);
        return true;
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }
}
