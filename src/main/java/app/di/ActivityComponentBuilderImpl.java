/*
 * Creates activity components. ActivityRetainedComponentImpl.activityComponentBuilder() supplies
 * both parent components, activity() records a non-null activity, and build() returns an
 * ApplicationComponentImpl that shares those parents.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.internal.Preconditions;

public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    public final AppComponent singletonImpl;
    public final ActivityRetainedComponentImpl activityRetainedImpl;
    /**
     * Set by activity() before build.
     */
    public Activity activity;

    public ActivityComponentBuilderImpl(
            AppComponent singletonImpl,
            ActivityRetainedComponentImpl activityRetainedImpl) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        // A null activity throws here, before any component exists.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ActivityComponent build() {
        // Each call makes a separate component with its own cached providers.
        return new ApplicationComponentImpl(singletonImpl, activityRetainedImpl);
    }
}
