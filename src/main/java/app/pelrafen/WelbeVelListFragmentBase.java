/*
 * Sets up Hilt injection for the list fragment: a context wrapper built at attach time, a
 * component manager created on first use, and an injected flag that allows a single injection.
 * onAttach creates the wrapper once the base context exists, then casts generatedComponent() to
 * WelbeVelListInjector and calls it. getContext and onGetLayoutInflater return contexts built on
 * that wrapper. Both onAttach overloads read and write the same flag and wrapper.
 */
package app.pelrafen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.mangolingo.fragments.home.welbevel.WelbeVelListFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class WelbeVelListFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
   public ViewComponentManager.FragmentContextWrapper contextWrapper;

   /**
    * Result of the library's fix-disabled flag; true means getContext returns the existing wrapper
    * even when the base context has gone null.
    */
   public boolean contextChecked;
   /**
    * Volatile so the check outside the lock in generatedComponent reads a completely constructed
    * manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();

   @Override
   public final Context getContext() {
      // Before attach there is no base context and the flag is false, so the method returns null.
      if (super.getContext() == null && !contextChecked) {
         return null;
      }

      ensureContextWrapper();

      return contextWrapper;
   }

   /**
    * No-op once the wrapper exists; it depends on super.getContext() being non-null, so it must
    * run only after attach.
    */
   public final void ensureContextWrapper() {
      if (contextWrapper == null) {
         contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
         contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking so only one manager is ever created even if several threads ask at
      // once.
      if (componentManager == null) {
         synchronized(componentLock) {
            if (componentManager == null) {
               componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return componentManager.generatedComponent();
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);

      // The returned inflater is a clone whose context is a fragment wrapper, so inflated views
      // see that wrapper.
      return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
   }

   public WelbeVelListFragmentBase() {
   }

   @Override
   public final void onAttach(Context context) {
      // The androidx super call can run onAttach(Activity), which may inject before this method
      // reaches its own check.
      super.onAttach(context);
      ensureContextWrapper();
      if (!injected) {
         // The flag is set before injecting so that only one of the two overloads injects.
         injected = true;
         WelbeVelListInjector injector = (WelbeVelListInjector) generatedComponent();
         // the cast makes sure this base is only used by the concrete fragment
         WelbeVelListFragment fragment = (WelbeVelListFragment) this;
         injector.injectWelbeVelListFragment();
      }
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      // An earlier wrapper must belong to the attaching activity, or checkState throws
      // IllegalStateException.
      dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

      ensureContextWrapper();
      if (!injected) {
         injected = true;
         WelbeVelListInjector injector = (WelbeVelListInjector) generatedComponent();
         WelbeVelListFragment fragment = (WelbeVelListFragment) this;
         injector.injectWelbeVelListFragment();
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // ViewModel lookups without an explicit factory go through Hilt's fragment factory, layered
      // over the superclass default.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public boolean injected = false;
}
