/*
 * Single-method callback that receives a SplashActivity when onSplashReady is called.
 */
package app.splash;

import com.jalnelia.mangolingo.activities.splash.SplashActivity;

public interface SplashCallback {
    void onSplashReady(SplashActivity splashActivity);
}
