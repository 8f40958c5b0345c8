/*
 * Gives plain fragments the same Hilt wiring as the dialog base. The context and inflater are
 * wrapped, a FragmentComponentManager is built on first demand, and the first attach casts the
 * generated component to HiltInjectable and calls inject. Both onAttach overloads share the
 * injected flag. The state check in onAttach(Activity) stops a kept instance from being attached
 * again to another activity.
 */
package app.exercise;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.HiltViewModelFactories;

import com.jalnelia.mangolingo.fragments.lesson.LessonToolTipFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;
/**
 * Hilt base of {@link LessonToolTipFragment}: wraps the context and injects the fragment when it is attached.
 */
public abstract class HiltFragment extends Fragment implements GeneratedComponentManager<Object> {

    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean hasHiltContext;

    /**
     * Written under componentLock and read without it. volatile makes the unlocked null check in
     * generatedComponent see a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Prevents a second inject when onAttach(Context) reaches onAttach(Activity) through super
     * during the same attach.
     */
    public boolean injected = false;

    final public void initComponentContext() {
        // Created once, from the attached context. Later calls keep that wrapper even after the
        // fragment is detached.
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
            hasHiltContext = ContextUtils.hasHiltContext(super.getContext());
        }
    }

    @Override
    final public Context getContext() {
        // Returns null before attach, and after detach when no Hilt context was recorded.
        // Otherwise the wrapper is built if needed and returned.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        initComponentContext();
        return contextWrapper;
    }

    @Override
    final public Object generatedComponent() {
        // Double-checked locking: only the first caller builds the manager, and concurrent callers
        // wait on componentLock and then reuse it.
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
    final public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            HiltInjectable injector = (HiltInjectable) generatedComponent();
            // The cast requires the concrete fragment to be a LessonToolTipFragment.
            LessonToolTipFragment fragment = (LessonToolTipFragment) this;
            injector.inject();
        }
    }

    @Override
    final public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning keeps the host inflater's settings while swapping in a wrapper context tied to
        // this fragment.
        return layoutInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(layoutInflater, this));
    }

    /**
     * Makes sure the fragment is not attached again to a different activity, then injects it.
     */
    @SuppressWarnings("deprecation")
    @Override
    final public void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments " +
                        "should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            HiltInjectable injector = (HiltInjectable) generatedComponent();
            LessonToolTipFragment fragment = (LessonToolTipFragment) this;
            injector.inject();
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
