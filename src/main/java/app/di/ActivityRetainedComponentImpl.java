package app.di;

import builder.ActivityScopeBuilder;
import caching.ScopedCache;
import lifecycle.ActivityScopeLifecycle;
import provider.InstanceProvider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final ActivityRetainedComponentImpl componentImpl = this;
    public final AppComponent singletonImpl;
    public InstanceProvider lifecycleProvider;

    public ActivityRetainedComponentImpl(AppComponent singletonImpl) {
        this.singletonImpl = singletonImpl;

        // The lifecycle comes through ScopedCache around a factory that creates a new instance on
        // every get().
        this.lifecycleProvider = ScopedCache.provider(new ActivityRetainedLifecycleFactory<>());
    }

    @Override
    public final ActivityScopeBuilder b() {
        // Each call returns a new activity builder tied to this retained component.
        return new ActivityComponentBuilderImpl(singletonImpl, componentImpl);
    }

    @Override
    public final ActivityScopeLifecycle a() {
        // The provider is raw, so a wrong stored type fails at this cast at runtime.
        return (ActivityScopeLifecycle) lifecycleProvider.get();
    }

    public static final class ActivityRetainedLifecycleFactory<T> implements InstanceProvider<T> {
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            return (T) new dagger.hilt.android.internal.managers.c_2.d_2();
        }
    }
}
