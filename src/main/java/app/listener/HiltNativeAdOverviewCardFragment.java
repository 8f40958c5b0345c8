package app.listener;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Hilt base class that injects once on attach and wraps both context and layout inflater in a
 * fragment-bound wrapper.
 */
public abstract class HiltNativeAdOverviewCardFragment extends Fragment implements eo.b_2 {
   public ViewComponentManager$FragmentContextWrapper contextWrapper;
   public boolean contextAttached;
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   /**
    * Built only once; later calls keep the first wrapper.
    */
   public final void initContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
         this.contextAttached = zn.a_2.a(super.getContext());
      }
   }

   @Override
   public final Context getContext() {
      // Null only when there is no base context and contextAttached is false.
      if (super.getContext() == null && !this.contextAttached) {
         return null;
      } else {
         this.initContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager$FragmentContextWrapper contextWrapper = this.contextWrapper;
      boolean sameActivity;
      // On reattach, the existing wrapper's activity must be this activity.
      if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      e5.l_2.b(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      // Both onAttach overloads can run for one attach; the flag limits inject to a single call.
      if (!this.injected) {
         this.injected = true;
         ((NativeAdOverviewCardInjector)this.j()).inject();
      }
   }

   @Override
   public final Object j() {
      // Double-checked locking; the volatile field publishes the fully built manager to other
      // threads.
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
      if (!this.injected) {
         this.injected = true;
         ((NativeAdOverviewCardInjector)this.j()).inject();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated here get the wrapper as their context.
      return inflater.cloneInContext((Context)(new ViewComponentManager$FragmentContextWrapper(inflater, this)));
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return co.a_2.a(this, super.getDefaultViewModelProviderFactory());
   }
}
