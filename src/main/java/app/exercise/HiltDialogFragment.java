/*
 * Base dialog fragment that wires its subclass into Hilt. It wraps its context and layout inflater
 * in a fragment context wrapper and builds a FragmentComponentManager lazily. On the first attach
 * it casts the generated component to ExerciseCallback and calls refresh. Subclasses must be
 * ExerciseDialogFragment, because attach casts this to that class, and view model creation is
 * routed through the Hilt factory.
 */
package app.exercise;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.HiltViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;
public abstract class HiltDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {

    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean hasHiltContext;

    /**
     * volatile pairs with the double-checked lock in generatedComponent, so a thread that sees a
     * non-null manager sees it fully built.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injecting. AndroidX's onAttach(Context) calls onAttach(Activity), so both
     * overloads below run during a single attach, and this flag keeps the injection to one run.
     */
    public boolean injected = false;

    final public void initComponentContext() {
        // The wrapper is built once, from whatever super.getContext() returns at the first call.
        // This is why both onAttach overloads call this only after calling super.
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
            hasHiltContext = ContextUtils.hasHiltContext(super.getContext());
        }
    }

    @Override
    final public Context getContext() {
        // Before attach, with no Hilt context recorded, callers get null instead of a wrapper
        // around a null base.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        initComponentContext();
        return contextWrapper;
    }

    @Override
    final public Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    final public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            ExerciseCallback injector = (ExerciseCallback) generatedComponent();
            // The cast throws unless the concrete class is ExerciseDialogFragment, which ties this
            // base to that one subclass.
            ExerciseDialogFragment fragment = (ExerciseDialogFragment) this;
            injector.refresh();
        }
    }

    @Override
    final public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the wrapper as their context, which lets them
        // reach the fragment's component.
        return layoutInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(layoutInflater, this));
    }

    /**
     * Makes sure the fragment is not attached again to a different activity, then injects it.
     */
    @SuppressWarnings("deprecation")
    @Override
    final public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On the first attach contextWrapper is still null and the check passes. Any later attach
        // must find the same activity behind the wrapper.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            ExerciseCallback injector = (ExerciseCallback) generatedComponent();
            ExerciseDialogFragment fragment = (ExerciseDialogFragment) this;
            injector.refresh();
        }
    }

    /**
     * Wraps the default factory so that Hilt view models can be created for this fragment.
     */
    @Override
    final public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
