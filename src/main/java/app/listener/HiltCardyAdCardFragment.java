/*
 * Base fragment for a card that wires itself into Hilt. On first attach it lazily creates a
 * FragmentComponentManager, casts the generated component to CardyAdCardInjector and calls inject
 * once. Context and layout inflater calls return Hilt wrappers around the real context, and
 * ViewModels come from Hilt's factory.
 */
package app.listener;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltCardyAdCardFragment extends Fragment implements GeneratedComponentManager<Object> {
   public ContextWrapper contextWrapper;
   /**
    * Captured from the get-context-fix flag when the wrapper is first built; when it is true,
    * getContext still returns the wrapper after detach.
    */
   public boolean contextAttached;
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Flipped before inject runs, so repeated onAttach calls inject at most once per instance.
    */
   public boolean injected = false;

   public final void initContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final Context getContext() {
      // Null only when the base context is null and the flag is false; otherwise it lazily creates
      // the wrapper.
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
      ContextWrapper contextWrapper = this.contextWrapper;
      boolean sameActivity;
      // Reattaching to a different activity than the existing wrapper's fails the check below with
      // an IllegalStateException.
      if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      if (!this.injected) {
         this.injected = true;
         ((CardyAdCardInjector)this.generatedComponent()).inject();
      }
   }

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         // The volatile read avoids taking the lock after the first call, and the second null
         // check inside the lock keeps two threads from creating two managers.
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
         ((CardyAdCardInjector)this.generatedComponent()).inject();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Inflated views receive a context wrapped for this fragment instead of the plain one.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
