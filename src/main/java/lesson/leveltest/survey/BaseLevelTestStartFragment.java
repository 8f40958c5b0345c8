/*
 * Hilt base for the grammar-level survey fragment. The first attach builds one ContextWrapper
 * around the host context, lazily creates a FragmentComponentManager under a lock, casts its
 * component to SurveyGrammarLevelComponent and injects once. That wrapper is returned from
 * getContext() and used to clone the layout inflater, while Hilt's fragment factory supplies
 * ViewModels. The wrapper, manager and injected flag are each set once and shared by the attach,
 * context and inflater paths.
 */
package lesson.leveltest.survey;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.mangolingo.fragments.lesson.level_test_start.SurveyGrammarLevelFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class BaseLevelTestStartFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile, so the unlocked read in generatedComponent() never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards manager creation; final, so every thread contends on the same monitor.
     */
    public final Object componentLock = new Object();
    /**
     * Plain ContextWrapper from the Hilt helper; null until first initialized, then never
     * reassigned here.
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * Becomes true just before inject(), so the two attach overloads inject at most once between
     * them.
     */
    public boolean injected = false;
    /**
     * Written only when the wrapper is built; a true value keeps getContext() returning the
     * wrapper after the host context is cleared.
     */
    public boolean hasHiltContext;

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Yields null only when the host context is null and the flag is false; a true flag
        // implies the wrapper was already built, so it is returned unchanged.
        boolean noContext = (super.getContext() == null && !hasHiltContext);
        if (noContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    // Creates the component manager once, with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // One shared manager answers every call; casting its component to
        // SurveyGrammarLevelComponent throws ClassCastException if the types do not match.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Injects only on the first attach.
        if (!injected) {
            injected = true;
            SurveyGrammarLevelComponent component = (SurveyGrammarLevelComponent) generatedComponent();
            SurveyGrammarLevelFragment fragment = (SurveyGrammarLevelFragment) this;
            component.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone receive a wrapper carrying this fragment rather than
        // the bare inflater context.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    public BaseLevelTestStartFragment() {
        super();
    }

    public BaseLevelTestStartFragment(int contentLayoutId) {
        // Forwards the layout id to Fragment, which inflates it as the default view.
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Succeeds on the first attach, when there is no wrapper, or when the wrapper resolves to
        // the same activity; a different activity breaks the check.
        boolean sameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        // Throws IllegalStateException with this message when the check fails, before the wrapper
        // or injection is touched.
        dagger.hilt.internal.Preconditions.checkState(sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            SurveyGrammarLevelComponent component = (SurveyGrammarLevelComponent) generatedComponent();
            SurveyGrammarLevelFragment fragment = (SurveyGrammarLevelFragment) this;
            component.inject();
        }
    }


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Gives Hilt's factory the framework default factory as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
