/*
 * Hilt base for a fragment whose concrete class must be ScrambleFlexibleLayoutFragment. It keeps a
 * context wrapper, builds a FragmentComponentManager lazily and, on first attach, passes itself to
 * ScrambleFlexibleListener.onLayoutAttached on the generated component. Both onAttach overloads
 * share ensureContextWrapper and the injected flag, so the attach callback fires once whichever
 * overload runs first. Wrapped contexts go out through getContext and onGetLayoutInflater, and
 * view models are created through Hilt's fragment factory.
 */
package app.injection;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFlexibleLayoutFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltScrambleFlexibleFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Taken from FragmentGetContextFix when the wrapper is first made; when true, getContext
     * returns that wrapper even once the framework context is null.
     */
    public boolean fromHiltContext;
    public boolean injected = false;

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.fromHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Created once and kept, which lets onAttach(Activity) detect reattachment to another
            // activity.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.fromHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // GeneratedComponentManager<Object>
    public final Object generatedComponent() {
        // The volatile field with a second check inside the lock means only one manager is ever
        // stored.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The flag is set before the call, so a second onAttach never repeats it; the cast
        // requires this object to be a ScrambleFlexibleLayoutFragment.
        if (!this.injected) {
            this.injected = true;
            ((ScrambleFlexibleListener) generatedComponent()).onLayoutAttached((ScrambleFlexibleLayoutFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned into a wrapper made from itself, so views it inflates see a
        // context bound to this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        boolean sameActivity = true;
        // Passes when no wrapper exists yet or when the wrapper's activity is the one being
        // attached; otherwise checkState fails.
        if (!(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity)) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ScrambleFlexibleListener) generatedComponent()).onLayoutAttached((ScrambleFlexibleLayoutFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to Hilt's fragment factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
