package app.injection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.mangolingo.fragments.problem.layout.ChoiceMeanFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

public abstract class HiltChoiceMeanFragmentBase extends Fragment implements eo.b_2 {

    public ViewComponentManager$FragmentContextWrapper contextWrapper;

    public boolean ignoreMissingContext;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public HiltChoiceMeanFragmentBase() {}

    public final void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
            ignoreMissingContext = zn.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !ignoreMissingContext) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public final Object j() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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
        initializeContext();
        if (!injected) {
            injected = true;
            ReadyListener readyListener = (ReadyListener) j();
            // Fails fast when this base is extended by another fragment class
            ChoiceMeanFragment fragment = (ChoiceMeanFragment) this;
            readyListener.onReady();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(onGetLayoutInflater, this));
    }

    public HiltChoiceMeanFragmentBase(int i) {
        super(i);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager$FragmentContextWrapper viewComponentManager$FragmentContextWrapper = contextWrapper;
        e5.l_2.b(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        if (!injected) {
            injected = true;
            ReadyListener readyListener = (ReadyListener) j();
            ChoiceMeanFragment fragment = (ChoiceMeanFragment) this;
            readyListener.onReady();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return co.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
