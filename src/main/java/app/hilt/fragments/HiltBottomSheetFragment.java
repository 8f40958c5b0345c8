/*
 * Base for a bottom-sheet dialog fragment wired into Hilt. It creates one FragmentComponentManager
 * lazily and replaces the fragment's context and layout inflater with wrappers bound to this
 * fragment. View-model creation goes through Hilt's default factory. On the first attach, through
 * either onAttach overload, it casts the generated component to BottomSheetInjector and calls
 * injectBottomSheet at most once per instance, and it expects the instance to be a
 * PromoCodeDialogFragment.
 */
package app.hilt.fragments;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Built on first attach, or on the first getContext call that finds a host, and never reset,
     * so it stays bound to the first host context.
     */
    public ContextWrapper contextWrapper;
    /**
     * False until the wrapper is first built, because only initContextWrapper assigns it.
     */
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injection runs, so a second attach, or an injection that throws, never calls
     * injectBottomSheet again.
     */
    public boolean injected = false;

    public HiltBottomSheetFragment() {
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // Both values come from super.getContext(), the host context; calling this class's
            // getContext here would loop back into initContextWrapper.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Without a base context this returns null unless the get-context fix is disabled.
    @Nullable
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // Double-checked locking: the volatile read skips the lock once the manager exists,
            // and the lock makes concurrent first calls share one manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Android's fragment attach can reach both overloads in one attach; this flag lets only
        // the first one inject.
        if (!injected) {
            injected = true;
            BottomSheetInjector injector = (BottomSheetInjector) generatedComponent();
            // Checks that this is the expected subclass
            PromoCodeDialogFragment fragment = (PromoCodeDialogFragment) this;
            injector.injectBottomSheet();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // The clone inflates views with a context wrapped around this fragment, so views inflated
        // here can reach this fragment's component.
        return original.cloneInContext(
                FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Once a wrapper exists, the activity it unwraps to must be the one now attaching;
        // attaching to a different activity fails with the message below instead of keeping stale
        // bindings.
        Preconditions.checkArgument(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            BottomSheetInjector injector = (BottomSheetInjector) generatedComponent();
            // Checks that this is the expected subclass
            PromoCodeDialogFragment fragment = (PromoCodeDialogFragment) this;
            injector.injectBottomSheet();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the inherited factory and uses it as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
