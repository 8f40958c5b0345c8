package app.injection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeSourceFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

// Hilt base for SpellingBeeSourceFragment; injects it once, on the first attach.
public abstract class SpellingBeeSourceHiltBase extends Fragment implements eo.b_2 {

    public ViewComponentManager$FragmentContextWrapper contextWrapper;

    /**
     * Taken from zn.a_2.a when the wrapper is built. If true, getContext returns the wrapper after
     * super.getContext() turns null.
     */
    public boolean baseContextAvailable;

    /**
     * volatile plus componentLock gives double-checked creation, so racing calls to j() still
     * create only one manager.
     */
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
            this.baseContextAvailable = zn.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object j() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return this.componentManager.j();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.baseContextAvailable) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        // injected is never reset, so whichever onAttach overload runs first does the injection,
        // once. Later attaches skip it.
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // j() must return a Refresher, or this cast throws.
            Refresher refresher = (Refresher) j();
            SpellingBeeSourceFragment spellingBeeSourceFragment = (SpellingBeeSourceFragment) this;
            refresher.refresh();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call wraps a fresh clone, so the inflater from super is left unchanged.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager$FragmentContextWrapper wrapper = this.contextWrapper;
        boolean sameContext = true;
        // The check passes when no wrapper exists yet, or when the wrapper's base is this same
        // activity.
        if (!(wrapper == null || dagger.hilt.android.internal.managers.f_2.b(wrapper) == activity)) {
            sameContext = false;
        }
        e5.l_2.b(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            Refresher refresher = (Refresher) j();
            SpellingBeeSourceFragment spellingBeeSourceFragment = (SpellingBeeSourceFragment) this;
            refresher.refresh();
        }
    }

    @Override
    public final androidx.lifecycle.u0_2.b_2 getDefaultViewModelProviderFactory() {
        return co.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
