/*
 * Dialog button handler that restarts the splash activity with its own launching intent.
 */
package app.splash;

import android.content.DialogInterface;

import com.jalnelia.mangolingo.activities.splash.SplashActivity;

public final class RestartClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SplashActivity _activity = this.activity;
        // finishAffinity closes the task's activities first, then startActivity relaunches that
        // same intent.
        _activity.finishAffinity();
        _activity.startActivity(_activity.getIntent());
    }

    public RestartClickListener(SplashActivity _activity) {
        this.activity = _activity;
    }
}
