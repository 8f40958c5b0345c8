/*
 * Hilt base for a Fragment whose concrete type must be a BaseCardPackFragment, leaving inject,
 * getContext and the attach and inflater hooks overridable. generatedComponent builds one
 * FragmentComponentManager under a lock. Each attach path wraps the context, rejects a different
 * activity on re-attach, and calls inject, which casts the component to FinishCallback and calls
 * finishFlow once. A subclass that overrides inject replaces the injected guard along with it.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
public abstract class BaseHiltFragmentWithInit extends Fragment implements GeneratedComponentManager<Object> {
   /**
    * Lazily built wrapper that is never replaced once set, so its activity anchors the re-attach
    * check.
    */
   public ViewComponentManager.FragmentContextWrapper contextWrapper;
   public boolean hasBaseContext;
   /**
    * Set before the callback runs, so a callback that re-enters inject does not call finishFlow
    * twice.
    */
   public boolean injected;
   /**
    * Volatile for the lock-free first check in generatedComponent.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();

   public final void ensureContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.hasBaseContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         FinishCallback callback = (FinishCallback) this.generatedComponent();
         // ClassCastException unless this is a BaseCardPackFragment.
         BaseCardPackFragment fragment = (BaseCardPackFragment) this;
         callback.finishFlow();
      }
   }

   @Override
   public Context getContext() {
      if (super.getContext() == null && !this.hasBaseContext) {
         return null;
      } else {
         this.ensureContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            // This second check, under the lock, keeps a racing thread from building a second
            // manager.
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
      return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
      boolean sameActivity;
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      // Calls inject rather than inline code, so a subclass override also takes effect on this
      // path.
      this.inject();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
