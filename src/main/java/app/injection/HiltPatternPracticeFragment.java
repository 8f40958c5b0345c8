/*
 * Base class for a fragment that Hilt injects, calling PatternPracticeFragment_GeneratedInjector.
 * Whichever of getContext, onAttach(Context) or onAttach(Activity) runs first creates the context
 * wrapper, and the component manager is built lazily under a lock. The first attach performs the
 * injection, and the injected flag blocks any later repeat. Layout inflaters and the default
 * ViewModel factory are redirected through Hilt as well.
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
import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.mangolingo.fragments.problem.layout.PatternPracticeFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltPatternPracticeFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Published through the volatile write, so the double-checked read in generatedComponent never
     * sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Only initContextWrapper sets this, from the FragmentGetContextFix flag, and it decides
     * whether getContext keeps answering after detach.
     */
    public boolean hasContext;
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    /**
     * Makes the injection run at most once for the lifetime of this instance, across both attach
     * callbacks.
     */
    public boolean injected = false;

    public HiltPatternPracticeFragment() {
        super();
    }

    /**
     * Lets a subclass name its layout resource, which Fragment's default onCreateView inflates.
     */
    public HiltPatternPracticeFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public final void initContextWrapper() {
        // The null check makes repeat calls cheap and keeps the first context's wrapper for the
        // lifetime of the fragment.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when the fragment is detached and the flag is false; in every other
        // case the call creates or reuses the wrapper.
        if (super.getContext() == null && !hasContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: two threads calling at once still end up sharing a single
        // FragmentComponentManager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The layout inflater carries a context wrapped around this fragment, so inflated views
        // resolve their bindings through it.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Unlike its sibling overrides this method is not final, so a subclass may override it. Such
     * an override must call super, or the wrapper and injection steps are skipped on this path.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            // Works only if the component implements PatternPracticeFragment_GeneratedInjector;
            // any other component makes the cast throw.
            PatternPracticeFragment_GeneratedInjector injector = (PatternPracticeFragment_GeneratedInjector) generatedComponent();
            PatternPracticeFragment fragment = (PatternPracticeFragment) this;
            injector.injectPatternPracticeFragment();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentWrapper = this.contextWrapper;
        // When a wrapper already exists, the activity it wraps must be this same activity; a
        // different one stops the attach with the quoted message.
        Preconditions.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            PatternPracticeFragment_GeneratedInjector injector = (PatternPracticeFragment_GeneratedInjector) generatedComponent();
            PatternPracticeFragment fragment = (PatternPracticeFragment) this;
            injector.injectPatternPracticeFragment();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory from the superclass is kept as the fallback for ViewModels that Hilt
        // does not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
