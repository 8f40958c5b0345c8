package app.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;


import javax.inject.Provider;

import java.util.Map;
import java.util.Set;

/**
 * A factory that creates Hilt viewmodels that require a {@link androidx.lifecycle.SavedStateHandle}.
 *
 * <p>If the viewmodel's class name is not in the key set, it will be delegated to the fallback
 * factory provided.
 */
public final class DelegatingViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Keys are class names as returned by Class.getName, so nested classes use '$'.
     */
    public final Set<String> keys;
    public final HiltSavedStateFactory savedStateFactory;
    public final ViewModelProvider.Factory fallbackFactory;

    public DelegatingViewModelFactory(
            SavedStateRegistryOwner owner,
            Bundle defaultArgs,
            Set<String> keys,
            ViewModelProvider.Factory fallbackFactory,
            dagger.hilt.android.internal.builders.ViewModelComponentBuilder viewModelComponentBuilderHolder) {
        this.keys = keys;
        this.fallbackFactory = fallbackFactory;
        // Built eagerly, even if no requested class is ever in the key set.
        this.savedStateFactory = new HiltSavedStateFactory(owner, defaultArgs, viewModelComponentBuilderHolder);
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // An exact name match decides the route. Any class outside the set never reaches the Hilt
        // factory.
        if (keys.contains(modelClass.getName())) {
            return savedStateFactory.create(modelClass);
        } else {
            return fallbackFactory.create(modelClass);
        }
    }

    /** Hilt entry point to retrieve the viewmodel providers by class name. */
    public interface ViewModelMapProvider {
        Map<String, Provider<ViewModel>> getViewModelMap();
    }
}
