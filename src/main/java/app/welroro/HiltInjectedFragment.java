/*
 * Provides the Hilt plumbing that WelroRoSettingFragment runs on. ensureContextWrapper builds one
 * FragmentContextWrapper from the host context, and getContext and both onAttach overloads go
 * through it. generatedComponent creates the FragmentComponentManager lazily under componentLock.
 * The first onAttach casts that component to WelroRoInjector and injects. Dependencies are
 * therefore not set until attach, and a subclass of any other type fails the cast there.
 */
package app.welroro;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.mangolingo.fragments.profile.setting.welroro.WelroRoSettingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for WelroRoSettingFragment that wraps the context and the layout inflater for Hilt, and
 * injects the fragment once on first attach.
 */
public abstract class HiltInjectedFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Built once and not reset in this class, so a later attach reuses the wrapper from the first
     * one.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Holds the isFragmentGetContextFixDisabled result. When true, getContext keeps returning the
     * wrapper after the host context becomes null.
     */
    public boolean isContextReady;

    /**
     * Guards the first creation of componentManager so concurrent callers build only one.
     */
    public final Object componentLock = new Object();
    /**
     * Volatile, so a thread that sees a non-null value in the unlocked check also sees a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public HiltInjectedFragment() {
    }

    public HiltInjectedFragment(int layoutId) {
        super(layoutId);
    }

    /**
     * Set before injection runs, so the second onAttach overload of the same attach skips it.
     */
    public boolean injected = false;

    public final void ensureContextWrapper() {
        // Both the wrapper and the flag are computed only on the first call; later calls return at
        // once.
        if (contextWrapper == null) {
            Context baseContext = super.getContext();

            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(baseContext, this);
            isContextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, or after detach when the flag is false, this reports no context, as a
        // plain Fragment would. For example, with no host and the flag false it returns null
        // without creating a wrapper.
        if (super.getContext() == null && !isContextReady) {
            return null;
        }

        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // The first check skips the lock once the manager exists, and the second stops two threads
        // that both saw null from each building one.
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
    public final void onAttach(Context context) {
        // Runs the base attach first, then builds the wrapper, so the wrapper exists before
        // injection.
        super.onAttach(context);

        ensureContextWrapper();

        // Both onAttach overloads can run for one attach, and the flag keeps injection to a single
        // call. The cast fails for any subclass other than WelroRoSettingFragment.
        if (!injected) {
            injected = true;
            WelroRoInjector entryPoint = (WelroRoInjector) generatedComponent();
            entryPoint.injectFragment((WelroRoSettingFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails when a wrapper exists but belongs to a different activity, which happens when the
        // same instance is attached to a new activity.
        dagger.hilt.internal.Preconditions.checkArgument(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        // Needed here too, because this overload may be the only one reached for a given attach.
        ensureContextWrapper();

        if (!injected) {
            injected = true;
            WelroRoInjector entryPoint = (WelroRoInjector) generatedComponent();
            entryPoint.injectFragment((WelroRoSettingFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the cloned inflater get a context that carries this fragment, so
        // Hilt can resolve their dependencies from the fragment's component.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is tried first, with the fragment's default factory as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
