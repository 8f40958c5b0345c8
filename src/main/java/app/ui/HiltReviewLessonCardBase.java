/*
 * Applies the same attach-time Hilt wiring to a BaseCardPackFragment subclass. It lazily wraps the
 * context and inflater, checks that attaches use the same Activity, and injects once through the
 * generated component cast to ReviewLessonCardInjector.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltReviewLessonCardBase extends BaseCardPackFragment {
    public boolean contextReady;
    /**
     * Created once by ensureContext and reused; getContext returns this wrapper.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper3;
    public boolean injected5 = false;

    private void ensureContext() {
        if (this.contextWrapper3 == null) {
            this.contextWrapper3 = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void inject() {
        // injected5 is set first, so an onRefresh that throws is not retried on a later attach.
        if (!this.injected5) {
            this.injected5 = true;
            ReviewLessonCardInjector injector = (ReviewLessonCardInjector) generatedComponent();
            // The cast throws ClassCastException unless this is a ReviewLessonCard; its result is
            // not passed to the injector.
            ReviewLessonCard fragment = (ReviewLessonCard) this;
            injector.onRefresh();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before attach unless the fix flag was captured as true together with an
        // existing wrapper.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        this.ensureContext();
        return this.contextWrapper3;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContext();
        this.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper3;
        // A null wrapper means a first attach. Otherwise the wrapper's Activity must match, or
        // checkState throws IllegalStateException.
        boolean sameActivity = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        this.inject();
    }
}
