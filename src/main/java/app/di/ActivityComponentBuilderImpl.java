package app.di;

import android.app.Activity;

import builder.ActivityScopeBuilder;

/**
 * Keeps the singleton and retained components it was created from, so later scopes can reach both.
 */
public final class ActivityComponentBuilderImpl implements ActivityScopeBuilder {
    public final AppComponent singletonImpl;
    public final ActivityRetainedComponentImpl activityRetainedImpl;
    /**
     * Starts null, and nothing in this class assigns it.
     */
    public Activity activity;

    public ActivityComponentBuilderImpl(
            AppComponent singletonImpl,
            ActivityRetainedComponentImpl activityRetainedImpl) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
    }
}
