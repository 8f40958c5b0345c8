/*
 * Builds fragment components. ApplicationComponentImpl.fragmentComponentBuilder() supplies the
 * singleton, retained and activity components, fragment() stores a non-null fragment, and build()
 * passes all four to a new FragmentInjectorImpl.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.internal.Preconditions;

public final class FragmentComponentImpl implements FragmentComponentBuilder {
    public final AppComponent singletonImpl;
    public final ActivityRetainedComponentImpl activityRetainedImpl;
    public final ApplicationComponentImpl activityImpl;
    /**
     * Set by fragment() before build; the fragment component injects this fragment.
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

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
        // Rejects a null fragment at the setter, before build.
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public FragmentComponent build() {
        // fragment() must run first, because build() passes the field on unchecked; without it
        // FragmentInjectorImpl receives null.
        return new FragmentInjectorImpl(singletonImpl, activityRetainedImpl, activityImpl, fragment);
    }
}
