/*
 * Hilt base Fragment for a concrete LoadingCardFragment; it creates and holds its own component
 * manager. generatedComponent builds the FragmentComponentManager lazily with double-checked
 * locking. Both attach overloads build the context wrapper, then run an inline, flag-guarded step
 * that casts the component to RefreshListener and calls onRefresh once. getContext, layout
 * inflation and the default view-model factory all go through Hilt, so lookups from views and view
 * models reach this fragment.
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
public abstract class HiltLoadingCardFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
   /**
    * Wrapper over the base context, made at first need and reused afterwards, including as the
    * reference for the activity check.
    */
   public ViewComponentManager.FragmentContextWrapper contextWrapper;
   /**
    * Read from the Hilt get-context-fix flag along with the wrapper; false makes getContext return
    * null once the base context is gone.
    */
   public boolean hasBaseContext;
   /**
    * Shared by the two inline injection blocks, so onRefresh fires once even when both attach
    * overloads run.
    */
   public boolean injected;
   /**
    * Volatile so the unlocked read in generatedComponent never sees a half-built manager.
    */
   public volatile FragmentComponentManager componentManager;
   /**
    * Monitor for the one-time creation of componentManager.
    */
   public final Object componentLock = new Object();

   public final void ensureContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.hasBaseContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Context getContext() {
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
         // A thread that lost the race finds the manager already set on the inner check and reuses
         // it.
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
      this.ensureContextWrapper();
      if (!this.injected) {
         this.injected = true;
         RefreshListener listener = (RefreshListener) this.generatedComponent();
         // ClassCastException unless this is a LoadingCardFragment.
         LoadingCardFragment fragment = (LoadingCardFragment) this;
         listener.onRefresh();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
      return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
      boolean sameActivity;
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      // Rejects a re-attach to a new activity: the existing wrapper's activity must be the same
      // instance.
      dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      if (!this.injected) {
         this.injected = true;
         RefreshListener listener = (RefreshListener) this.generatedComponent();
         LoadingCardFragment fragment = (LoadingCardFragment) this;
         listener.onRefresh();
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The default factory stays the fallback inside Hilt's factory.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
