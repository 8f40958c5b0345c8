/*
 * Holds the activity-retained scope. It keeps the singleton component, hands out activity builders
 * that point back at itself, and serves one RetainedLifecycleImpl per component, because
 * DoubleCheck caches the factory's first result.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    /**
     * Passed to each ActivityComponentBuilderImpl as its retained parent.
     */
    public final ActivityRetainedComponentImpl componentImpl = this;
    public final AppComponent singletonImpl;
    public Provider lifecycleProvider;

    public ActivityRetainedComponentImpl(AppComponent singletonImpl) {
        this.singletonImpl = singletonImpl;

        // The lifecycle comes through DoubleCheck around a factory that creates a new instance on
        // every get().
        this.lifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleFactory<>());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilderImpl(singletonImpl, componentImpl);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cast is needed because lifecycleProvider is a raw Provider.
        return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }

    /**
     * Has no state, so it is safe to share; caching is left to the wrapper.
     */
    public static final class ActivityRetainedLifecycleFactory<T> implements Provider<T> {
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            return (T) new RetainedLifecycleImpl();
        }
    }
}
