/*
 * Adds Hilt hooks to a plain androidx Fragment that must be a LevelTestResultFragment at runtime.
 * Attaching wraps the base context a single time and builds one FragmentComponentManager lazily
 * under componentLock. It then invokes the LevelTestResultInjector method on the generated
 * component. The context, layout inflater and default view-model factory this class returns are
 * all derived from that wrapper or from HiltViewModelFactories.
 */
package app.leveltest;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.mangolingo.fragments.profile.setting.leveltest.LevelTestResultFragment;

import app.viewmodel.HiltViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
/**
 * Hilt base fragment that wraps the fragment context and injects the fragment once it is attached.
 */
public abstract class HiltLevelTestResultFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Lazily set inside generatedComponent. The volatile field plus the second null check under
     * componentLock keep concurrent callers sharing one manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public android.content.ContextWrapper contextWrapper;
    /**
     * Taken from the Hilt get-context flag when the wrapper is created. If true, getContext
     * returns the cached wrapper even once the base context is null.
     */
    public boolean contextReady;

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // When the fragment has no base context and contextReady is false, null is returned, as a
        // detached Fragment would report.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Both onAttach overloads check and set this, so whichever runs second skips injection.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            LevelTestResultInjector injector = (LevelTestResultInjector) generatedComponent();
            // Throws ClassCastException unless this instance is a LevelTestResultFragment.
            LevelTestResultFragment frag = (LevelTestResultFragment) this;
            injector.injectLevelTestResultFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public HiltLevelTestResultFragment() {
        super();
    }

    /**
     * Forwards the layout id to Fragment, which inflates it in its default onCreateView.
     */
    public HiltLevelTestResultFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = contextWrapper;
        // An IllegalStateException is raised when the cached wrapper resolves to a different
        // activity than the one attaching now.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            LevelTestResultInjector injector = (LevelTestResultInjector) generatedComponent();
            LevelTestResultFragment frag = (LevelTestResultFragment) this;
            injector.injectLevelTestResultFragment();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited default factory with this fragment through
        // HiltViewModelFactories.wrapFactory, and returns that result to ViewModelProvider.
        return HiltViewModelFactories.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
