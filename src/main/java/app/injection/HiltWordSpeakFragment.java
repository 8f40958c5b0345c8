/*
 * Routes context, layout inflation and view-model creation through Hilt's
 * FragmentComponentManager. On the first attach it casts the generated component to
 * WordSpeakListener and calls onWordSpeak with this fragment. initContext builds the context
 * wrapper once for getContext, both onAttach overloads and later calls, and generatedComponent
 * creates the component manager on demand. The concrete class must be a WordSpeakFragment, since
 * attach casts this to it.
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

import com.jalnelia.mangolingo.fragments.problem.layout.WordSpeakFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt base class of {@link WordSpeakFragment}: wraps its context and injects it once on attach.
 */
public abstract class HiltWordSpeakFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Created once in initContext; returned by getContext and checked by onAttach(Activity).
     */
    public ContextWrapper contextWrapper;
    /**
     * Result of isFragmentGetContextFixDisabled. When true, getContext keeps handing out the
     * wrapper after detach.
     */
    public boolean contextReady;

    public HiltWordSpeakFragment() {
        super();
    }

    public HiltWordSpeakFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    // Creates the Hilt context wrapper on first use.
    public final void initContext() {
        // Guards against rebuilding the wrapper, because several callbacks reach this method.
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag false, null is returned rather than a wrapper around
        // null.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Reattaching to a different activity makes checkArgument throw; the same activity, or no
        // wrapper yet, passes.
        Preconditions.checkArgument(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initContext();
        // Keeps the onWordSpeak call to one time even when both onAttach overloads run.
        if (!injected) {
            injected = true;
            ((WordSpeakListener) generatedComponent()).onWordSpeak((WordSpeakFragment) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory original = super.getDefaultViewModelProviderFactory();
        // Lets Hilt create view models for this fragment and passes the default factory through as
        // a fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, original);
    }

    /**
     * Expose the hilt-generated component to {@link WordSpeakFragment}.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field: cheap once set, and only one manager is
        // built under contention.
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
        super.onAttach(context);
        initContext();
        if (!injected) {
            injected = true;
            ((WordSpeakListener) generatedComponent()).onWordSpeak((WordSpeakFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater li = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a fragment-wrapped context, so views it inflates carry that
        // context.
        return li.cloneInContext(FragmentComponentManager.createContextWrapper(li, this));
    }

    /**
     * Null until the first generatedComponent call, and assigned only inside the componentLock
     * block.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before the callback and never cleared, so later attaches skip it.
     */
    public boolean injected = false;
}
