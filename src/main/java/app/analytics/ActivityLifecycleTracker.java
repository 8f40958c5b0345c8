/*
 * Derives foreground and background times and per-screen timings from activity lifecycle
 * callbacks, keeping all state in the shared SessionState. onActivityStarted makes a ScreenSession
 * that carries the previous screen's name, stores it under the activity's string form and counts
 * started activities. onActivityStopped removes that entry and decrements the count. When the
 * count rises to 1 or falls to 0, outside a configuration change, the time since the last such
 * transition is reported. Each screen logs a screen-time event after its first layout and again
 * with its duration when it stops.
 */
package app.analytics;

import android.app.Activity;
import android.view.ViewTreeObserver;

public final class ActivityLifecycleTracker implements LifecycleMonitor.LifecycleListener {
    public final SessionState session;

    public ActivityLifecycleTracker(SessionState session) {
        this.session = session;
    }

    @Override
    public final void onActivityStarted(final Activity activity) {
        activity.toString();
        SessionState sessionState = this.session;
        String previousName = sessionState.currentScreen == null ? null : sessionState.currentScreen.screenName;
        String simpleName = activity.getClass().getSimpleName();
        this.session.currentScreen = new ScreenSession(simpleName, previousName);
        // Stopping looks the entry up by the same toString() value, so the key must match between
        // start and stop.
        this.session.screens.put(activity.toString(), this.session.currentScreen);
        this.session.startedCount++;
        // Only the 0-to-1 step means the app came to the foreground; the flag, set at the last
        // stop, skips reporting when that stop was a rotation or other configuration change.
        if (this.session.startedCount == 1 && !this.session.changingConfigurations) {
            activity.toString();
            long currentTimestamp = System.nanoTime();
            // Nanoseconds to whole milliseconds, truncated: a 2,500,400,000 ns gap gives 2500.
            long elapsedTime = (long) ((currentTimestamp - this.session.lastTransitionNanos) / 1000000.0d);
            this.session.lastTransitionNanos = currentTimestamp;
            this.session.lastResumeNanos = currentTimestamp;
            if (this.session.enabled) {
                SessionState.reportTransition("fl.background.time", activity.getClass().getSimpleName(), elapsedTime);
            }
        }
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // Removes itself so the layout work runs once per start.
                activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (ActivityLifecycleTracker.this.session.enabled && ActivityLifecycleTracker.this.session.currentScreen != null) {
                    ActivityLifecycleTracker.this.session.currentScreen.layoutTime = (long) ((System.nanoTime() - ActivityLifecycleTracker.this.session.lastResumeNanos) / 1000000.0d);
                    ScreenSession screenSession = ActivityLifecycleTracker.this.session.currentScreen;
                    // The flag keeps the opening event to one per screen session;
                    // onActivityStopped clears it after logging the duration.
                    if (!screenSession.reported) {
                        ReportManager reportManager = ReportManager.getInstance();
                        if (screenSession.previousScreen != null) {
                            screenSession.params.put("fl.previous.screen", screenSession.previousScreen);
                        }
                        screenSession.params.put("fl.current.screen", screenSession.screenName);
                        screenSession.params.put("fl.resume.time", Long.toString(screenSession.resumeTime));
                        screenSession.params.put("fl.layout.time", Long.toString(screenSession.layoutTime));
                        if (ApiLevel.isAtLeast(16)) {
                            reportManager.logEvent("Flurry.ScreenTime", 6, screenSession.params, true, true);
                        }
                        screenSession.reported = true;
                    }
                }
            }
        });
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // Null when no start was recorded under this key; the duration branch below checks for
        // that.
        ScreenSession screenToStop = (ScreenSession) this.session.screens.remove(activity.toString());
        this.session.changingConfigurations = activity.isChangingConfigurations();
        SessionState sessionState = this.session;
        sessionState.startedCount--;
        if (this.session.startedCount == 0 && !this.session.changingConfigurations) {
            activity.toString();
            long currentTimestamp = System.nanoTime();
            long elapsedTime = (long) ((currentTimestamp - this.session.lastTransitionNanos) / 1000000.0d);
            this.session.lastTransitionNanos = currentTimestamp;
            if (this.session.enabled) {
                SessionState.reportTransition("fl.foreground.time", activity.getClass().getSimpleName(), elapsedTime);
            }
        }
        // Only screens whose opening event was logged get a closing event with fl.duration.
        if (this.session.enabled && screenToStop != null && screenToStop.reported) {
            ReportManager reportManager = ReportManager.getInstance();
            long elapsedTime2 = (long) ((System.nanoTime() - screenToStop.startNanos) / 1000000.0d);
            screenToStop.params.put("fl.duration", Long.toString(elapsedTime2));
            if (ApiLevel.isAtLeast(16)) {
                reportManager.logEvent("Flurry.ScreenTime", 6, screenToStop.params, true, false);
            }
            screenToStop.reported = false;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if (this.session.enabled && this.session.currentScreen != null) {
            // Milliseconds since lastResumeNanos: a base of 1,000,000,000 ns and a current reading
            // of 1,750,000,000 ns give 750.
            this.session.currentScreen.resumeTime = (long) ((System.nanoTime() - this.session.lastResumeNanos) / 1000000.0d);
        }
    }

    @Override
    public final void onTick() {
        this.session.lastResumeNanos = System.nanoTime();
    }
}
