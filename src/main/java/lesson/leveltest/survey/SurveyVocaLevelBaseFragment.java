/*
 * Hilt base for the vocabulary-level survey fragment. Its first attach builds one ContextWrapper
 * around the host context, lazily creates a FragmentComponentManager, casts that manager's
 * component to SurveyVocaLevelComponent and invokes inject() once. Later getContext() calls and
 * the cloned layout inflater both use that wrapper instead of the host context, and Hilt's
 * fragment factory provides ViewModels. The wrapper, manager and injected flag are per-instance
 * state set only once.
 */
package lesson.leveltest.survey;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.mangolingo.fragments.lesson.level_test_start.SurveyVocaLevelFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class SurveyVocaLevelBaseFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile, so the unlocked check in generatedComponent() sees only a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Lock for the second manager null check; final, so all threads share it.
     */
    public final Object componentLock = new Object();
    /**
     * Holds the wrapper from the Hilt helper; null until first built and not reassigned by this
     * code.
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * Turned on before inject(), so injection happens once even though both attach overloads can
     * reach it.
     */
    public boolean injected = false;
    /**
     * Set together with the wrapper; a true value makes getContext() keep returning the wrapper
     * after the host context becomes null.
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
        // Null is returned only with no host context and a false flag; a true flag proves the
        // wrapper was built earlier, so that same wrapper comes back.
        boolean noContext = super.getContext() == null && !hasHiltContext;

        if (noContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    // Creates the component manager once, with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // All calls reach one manager; casting its component to SurveyVocaLevelComponent throws
        // ClassCastException if it does not implement the interface.
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Injects only on the first attach.
        if (!injected) {
            injected = true;
            SurveyVocaLevelComponent component = (SurveyVocaLevelComponent) generatedComponent();
            SurveyVocaLevelFragment fragment = (SurveyVocaLevelFragment) this;
            component.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone get a context that carries this fragment, not just the
        // inflater's base context.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    public SurveyVocaLevelBaseFragment() {
        super();
    }

    public SurveyVocaLevelBaseFragment(int contentLayoutId) {
        // Sends the layout id to Fragment, which inflates it as the default view.
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Holds on the first attach, when the wrapper is null, or when the wrapper maps to the
        // same activity; a new activity makes it fail.
        boolean sameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;

        // On failure, throws IllegalStateException with this message before the wrapper or
        // injection is touched.
        dagger.hilt.internal.Preconditions.checkState(
                sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            SurveyVocaLevelComponent component = (SurveyVocaLevelComponent) generatedComponent();
            SurveyVocaLevelFragment fragment = (SurveyVocaLevelFragment) this;
            component.inject();
        }
    }


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory takes the framework default factory as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
