package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Keeps only the singleton component it was created from, and the saved-state holder the
 * retained-component manager hands in before build.
 */
public final class ViewModelComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    public final AppComponent singletonImpl;
    public SavedStateHandleHolder savedStateHandleHolder;

    public ViewModelComponentBuilderImpl(
            AppComponent singletonImpl) {
        this.singletonImpl = singletonImpl;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        return new ActivityRetainedComponentImpl(singletonImpl);
    }
}
