package app.injection;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeReadingFragment;


// Hilt base for SpellingBeeReadingFragment; injects it once, on the first attach.
public abstract class SpellingBeeReadingHiltBase extends Fragment implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;

    /**
     * Taken from FragmentGetContextFix.isFragmentGetContextFixDisabled when the wrapper is built. If true, getContext returns the wrapper after
     * super.getContext() turns null.
     */
    public boolean baseContextAvailable;

    /**
     * volatile plus componentLock gives double-checked creation, so racing calls to generatedComponent() still
     * create only one manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public SpellingBeeReadingHiltBase() {}

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.baseContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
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
            // generatedComponent() must return a RefreshCallback, or this cast throws.
            RefreshCallback callback = (RefreshCallback) generatedComponent();
            SpellingBeeReadingFragment spellingBeeReadingFragment = (SpellingBeeReadingFragment) this;
            callback.onRefresh();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call wraps a fresh clone, so the inflater from super is left unchanged.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public SpellingBeeReadingHiltBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        boolean sameContext = true;
        // The check passes when no wrapper exists yet, or when the wrapper's base is this same
        // activity.
        if (!(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity)) {
            sameContext = false;
        }

        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            RefreshCallback callback = (RefreshCallback) generatedComponent();
            SpellingBeeReadingFragment spellingBeeReadingFragment = (SpellingBeeReadingFragment) this;
            callback.onRefresh();
        }
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
