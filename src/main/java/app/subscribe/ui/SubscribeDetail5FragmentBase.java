/*
 * Extends SubscribeDetailFragment with a separate context wrapper and injection flag held in
 * detail-prefixed fields. Both onAttach overloads build the wrapper from super.getContext() and
 * then call the final inject(), which casts the inherited generatedComponent() result to
 * subscribe.SubscribeDetail5Injector and calls its inject() at most once per instance.
 */
package app.subscribe.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.jalnelia.mangolingo.fragments.payment.detail.SubscribeDetail5Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class SubscribeDetail5FragmentBase extends SubscribeDetailFragment {
    public ViewComponentManager.FragmentContextWrapper detailContextWrapper;
    /**
     * Taken from the FragmentGetContextFix flag when the wrapper is built; while false,
     * getContext() returns null if the superclass context is null.
     */
    public boolean detailContextReady;
    public boolean detailInjected = false;

    private void prepareContextWrapper() {
        if (detailContextWrapper == null) {
            detailContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            detailContextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Injects this fragment through its component, only once.
    @Override
    public final void inject() {
        if (!detailInjected) {
            // Set before the cast, so a second onAttach or a failing cast never repeats this
            // block.
            detailInjected = true;
            // The component must implement SubscribeDetail5Injector, or this cast throws
            // ClassCastException.
            subscribe.SubscribeDetail5Injector injector = (subscribe.SubscribeDetail5Injector) generatedComponent();
            SubscribeDetail5Fragment subscribeFragment =
                    ((SubscribeDetail5Fragment) (this));
            injector.inject();
        }
    }

    @Override
    public final Context getContext() {
        // Before the first attach detailContextReady is false, so a null superclass context yields
        // null rather than a wrapper around null.
        if (super.getContext() == null && !detailContextReady) {
            return null;
        }
        prepareContextWrapper();
        return detailContextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        prepareContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper per inflater; detailContextWrapper is not reused.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrappedContext = detailContextWrapper;
        // Fails when an existing wrapper's activity differs from the activity now attaching, as
        // with a retained fragment re-attached elsewhere.
        dagger.hilt.internal.Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        prepareContextWrapper();
        inject();
    }
}
