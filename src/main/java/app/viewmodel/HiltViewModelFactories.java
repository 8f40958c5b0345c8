package app.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import dagger.hilt.EntryPoints;


import java.util.Objects;
import java.util.Set;

/**
 * Builds the default view-model factory of Hilt fragments from the factory supplied by their
 * entry point.
 */
public final class HiltViewModelFactories {

    public static ViewModelProvider.Factory wrapFactory(
            Fragment fragment, ViewModelProvider.Factory delegate) {
        // The entry point is looked up on the fragment. The cast fails if its component does not
        // provide FactoryHolder.
        FactoryHolder factoryProvider =
                (FactoryHolder) EntryPoints.get(fragment, FactoryHolder.class);
        SavedStateFactory factory = factoryProvider.getFactory();
        // A missing factory throws here, before any view model is requested.
        Objects.requireNonNull(factory);
        // The fragment arguments become the default values of each view model's SavedStateHandle.
        return factory.createFactory(
                fragment, fragment.getArguments(), delegate);
    }

    /** Entry point that supplies the {@link SavedStateFactory}. */
    public interface FactoryHolder {
        SavedStateFactory getFactory();
    }

    /**
     * Creates the delegating view-model factory for a saved-state owner, falling back to a
     * {@link SavedStateViewModelFactory} when no delegate is given.
     */
    public static final class SavedStateFactory {
        public final Set<String> keys;
        public final Application application;
        public final dagger.hilt.android.internal.builders.ViewModelComponentBuilder delegate;

        public SavedStateFactory(
                Application application, Set<String> keys, dagger.hilt.android.internal.builders.ViewModelComponentBuilder delegate) {
            this.application = application;
            this.keys = keys;
            this.delegate = delegate;
        }

        public final ViewModelProvider.Factory createFactory(
                SavedStateRegistryOwner savedStateRegistryOwner,
                Bundle defaultArgs,
                ViewModelProvider.Factory delegateFactory) {
            // A null delegate falls back to a saved-state factory built from the same owner and
            // arguments. wrapFactory passes the fragment's default factory instead.
            if (delegateFactory == null) {
                delegateFactory =
                        new SavedStateViewModelFactory(
                                application, savedStateRegistryOwner, defaultArgs);
            }
            return new DelegatingViewModelFactory(
                    savedStateRegistryOwner, defaultArgs, keys, delegateFactory, delegate);
        }
    }

    /** Another entry point that supplies the {@link SavedStateFactory}. */
    public interface FactoryProvider {
        SavedStateFactory getFactory();
    }
}
