/*
 * Fragment base that gives its subclass a lazily built Hilt component, a fragment-bound context
 * and Hilt's default view-model factory. On attach it creates the cached context wrapper, then,
 * once per instance, casts the component to OnInjectReadyCallback and calls onInjectReady.
 * getContext and onGetLayoutInflater return contexts made by
 * FragmentComponentManager.createContextWrapper for this fragment.
 */
package app.lesson.patternintro;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
public abstract class HiltInjectedFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean hasBaseContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Gives null only when the framework context is null and hasBaseContext is false. When
        // that flag is true, the cached wrapper keeps being returned without a framework context.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        // The wrapper is created lazily on first need and kept; hasBaseContext is fixed at that
        // same moment.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // A repeated attach is accepted only if findActivity on the existing wrapper yields the
        // identical Activity object; otherwise checkArgument fails.
        dagger.hilt.internal.Preconditions.checkArgument(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        // injected never goes back to false, so onInjectReady fires at most once per instance. The
        // casts require an OnInjectReadyCallback component and a ControllableTextPlayerFragment
        // instance, or they throw ClassCastException.
        if (!injected) {
            injected = true;
            OnInjectReadyCallback callback = (OnInjectReadyCallback) generatedComponent();
            ControllableTextPlayerFragment fragment = (ControllableTextPlayerFragment) this;
            callback.onInjectReady();
        }
    }

    /**
     * Fragment.onAttach(Context) calls the Activity overload when an activity hosts the fragment,
     * which sets injected first, so this block runs the callback only when that call did not
     * happen.
     */
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            OnInjectReadyCallback callback = (OnInjectReadyCallback) generatedComponent();
            ControllableTextPlayerFragment fragment = (ControllableTextPlayerFragment) this;
            callback.onInjectReady();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper is made around the inflater on every call; the cached contextWrapper
        // field is not reused here.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile read avoids locking once the manager exists; the second check under
        // componentLock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory builds Hilt view models and passes other requests to the super
        // factory given here.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
