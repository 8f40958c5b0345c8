package app.injection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFixedLayoutFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * This is the Hilt base for ScrambleFixedLayoutFragment. The injection cast below requires every
 * concrete subclass to be that fragment type.
 */
public abstract class HiltScrambleFixedFragment extends Fragment implements eo.b_2 {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean fromHiltContext;
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Before attach, and outside a Hilt context, this reports no context instead of building a
        // wrapper around null.
        if (super.getContext() == null && !this.fromHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // The wrapper is built once and reused. fromHiltContext reflects only the first base
            // context seen.
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
            this.fromHiltContext = zn.a_2.a(super.getContext());
        }
    }

    @Override // eo.b_2
    public final Object generatedComponent() {
        // This is double-checked locking. The volatile field makes a component built on one thread
        // visible to others without taking the lock again.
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
        // A single attach can call both onAttach overloads. The flag keeps injection to one call
        // per instance.
        if (!this.injected) {
            this.injected = true;
            ((ScrambleFixedFragmentInjector) generatedComponent()).injectScrambleFixedFragment((ScrambleFixedLayoutFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a context tied to this fragment. A new wrapper
        // is made on every call.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager$FragmentContextWrapper wrapper = this.contextWrapper;
        boolean sameActivity = true;
        // sameActivity is false only when a wrapper already exists and belongs to a different
        // activity than the one now attaching.
        if (!(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity)) {
            sameActivity = false;
        }
        e5.l_2.b(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ScrambleFixedFragmentInjector) generatedComponent()).injectScrambleFixedFragment((ScrambleFixedLayoutFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default view-model factory is passed through the Hilt-aware wrapper so that injected
        // view models resolve.
        return co.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
