/*
 * Success callback for an app-update info request; it decides how the splash update step ends. The
 * info's install status and update availability choose one of three paths. The step can complete
 * the UpdateCheckCommand at once, call completeUpdate, or start the update flow with the stored
 * update type and request code. The request code lets the activity recognise the flow's result.
 * Any throwable raised in these steps is rethrown unchanged through sneakyThrow.
 */
package app.splash;

import com.jalnelia.mangolingo.activities.splash.SplashActivity;

public final class UpdateCheckListener implements com.google.android.play.core.tasks.OnSuccessListener {
    public final SplashActivity activity;
    public final int requestCode;
    public final SplashActivity.UpdateCheckCommand splashCallback;
    public final com.google.android.play.core.appupdate.AppUpdateManager updateManager;
    /**
     * Passed to AppUpdateOptions.newBuilder as the update type of the flow.
     */
    public final int updateType;

    public UpdateCheckListener(com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager, SplashActivity splashActivity, int updateType, int requestCode, SplashActivity.UpdateCheckCommand splashCallback) {
        this.updateManager = appUpdateManager;
        this.activity = splashActivity;
        this.updateType = updateType;
        this.requestCode = requestCode;
        this.splashCallback = splashCallback;
    }

    @Override
    public final void onSuccess(Object obj) {
        try {
            com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager = this.updateManager;
            SplashActivity splashActivity = this.activity;
            int updateType = this.updateType;
            int requestCode = this.requestCode;
            SplashActivity.UpdateCheckCommand updateCommand = this.splashCallback;
            // The callback delivers the info as Object; a value of any other type fails this cast,
            // and the error is rethrown below.
            com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo = (com.google.android.play.core.appupdate.AppUpdateInfo) obj;
            int installStatus = appUpdateInfo.installStatus();
            int updateAvailability = appUpdateInfo.updateAvailability();
            // Both conditions must hold. For example, status 0 with any other availability value
            // falls through to starting the flow.
            if (installStatus == 0 && updateAvailability == 1) {
                updateCommand.complete();
            } else if (installStatus == 11) {
                // Status 11 (downloaded) completes the update and leaves updateCommand incomplete.
                appUpdateManager.completeUpdate();
            } else {
                Integer appUpdateType = updateType;
                Boolean allowAssetPackDeletion = Boolean.FALSE;
                String missing = "";
                if (appUpdateType == null) {
                    missing = "".concat(" appUpdateType");
                }
                if (allowAssetPackDeletion == null) {
                    missing = String.valueOf(missing).concat(" allowAssetPackDeletion");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException(missing.length() != 0 ? "Missing required properties:".concat(missing)
                            : new String("Missing required properties:"));
                }
                // When d returns false, the step completes right away. On true, the flow's result
                // completes it (SplashActivity.onActivityResult).
                if (!appUpdateManager.startUpdateFlowForResult(appUpdateInfo, splashActivity, com.google.android.play.core.appupdate.AppUpdateOptions.newBuilder(appUpdateType).setAllowAssetPackDeletion(false).build(), requestCode)) {
                    updateCommand.complete();
                }
            }
        } catch (Throwable thrown) {
            // Catching Throwable and passing it to sneakyThrow keeps the original exception type,
            // even though onSuccess declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the update flow unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
