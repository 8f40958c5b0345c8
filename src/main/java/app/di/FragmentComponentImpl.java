package app.di;

import androidx.fragment.app.Fragment;

import builder.FragmentScopeBuilder;

/**
 * Fragment-level builder holding its three parent components, so fragment bindings can reach any
 * of them.
 */
public final class FragmentComponentImpl implements FragmentScopeBuilder {
    public final AppComponent singletonImpl;
    public final ActivityRetainedComponentImpl activityRetainedImpl;
    public final ApplicationComponentImpl activityImpl;
    /**
     * Starts null, and this class never assigns it.
     */
    public Fragment fragment;

    public FragmentComponentImpl(
            AppComponent singletonImpl,
            ActivityRetainedComponentImpl activityRetainedImpl,
            ApplicationComponentImpl activityImpl) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
        this.activityImpl = activityImpl;
    }
}
