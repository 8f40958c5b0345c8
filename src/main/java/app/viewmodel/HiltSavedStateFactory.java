/*
 * Builds Hilt view models that receive a SavedStateHandle: each create call makes a view-model
 * component from the stored builder plus the handle, then looks up the class in that component's
 * provider map.
 */
package app.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import app.di.ViewModelComponentBuilder;
import app.di.ViewModelFactoryImpl;

import dagger.hilt.EntryPoints;


import javax.inject.Provider;

import java.util.Objects;

/**
 * Hilt SavedStateFactory for instantiating viewmodels with the SavedStateHandle injectable.
 */
public final class HiltSavedStateFactory extends AbstractSavedStateViewModelFactory {

    public final dagger.hilt.android.internal.builders.ViewModelComponentBuilder builderHolder;

    public HiltSavedStateFactory(
            SavedStateRegistryOwner owner,
            Bundle defaultArgs,
            dagger.hilt.android.internal.builders.ViewModelComponentBuilder builderHolder) {
        // The base class builds the SavedStateHandle from the owner's registry, with defaultArgs
        // as defaults, and passes it to create.
        super(owner, defaultArgs);

        this.builderHolder = builderHolder;
    }

    @Override
    public final <T extends ViewModel> T create(
            String key, Class<T> modelClass, SavedStateHandle handle) {
        // The cast fails unless the holder is the app's own builder type.
        ViewModelComponentBuilder builder = (ViewModelComponentBuilder) builderHolder;
        Objects.requireNonNull(builder);
        Objects.requireNonNull(handle);
        // The handle is stored on the shared builder, so the component built next reads this
        // call's handle.
        builder.viewModelStore = handle;
        ViewModelFactoryImpl viewModelComponent = new ViewModelFactoryImpl(
                builder.appComponent,
                builder.serviceComponent,
                builder.viewModelStore);
        DelegatingViewModelFactory.ViewModelMapProvider viewModelProvider =
                (DelegatingViewModelFactory.ViewModelMapProvider) EntryPoints.get(
                        viewModelComponent, DelegatingViewModelFactory.ViewModelMapProvider.class);
        // Keyed by Class.getName of the requested class.
        Provider<ViewModel> creationCallback =
                viewModelProvider.getViewModelMap().get(modelClass.getName());
        if (creationCallback != null) {
            return (T) creationCallback.get();
        }
        // No provider for the class means it is missing from the view-model map.
        throw new IllegalStateException(
                "Expected the @HiltViewModel-annotated class '"
                        + modelClass.getName()
                        + "' to be available in the multi-binding of "
                        + "@HiltViewModelMap but none was found.");
    }
}
