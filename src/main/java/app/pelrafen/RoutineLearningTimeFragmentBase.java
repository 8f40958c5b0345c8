/*
 * Adds Hilt injection to a fragment by holding a context wrapper, a lazily built component and a
 * one-shot injected flag. When the fragment attaches, onAttach wraps the attached base context and
 * then injects through RoutineLearningTimeInjector, obtained by casting generatedComponent().
 * After that, getContext and the inflater from onGetLayoutInflater both expose the wrapper instead
 * of the raw host context. The injected flag and the wrapper are shared by the two onAttach
 * overloads, and componentLock guards creation of the component manager.
 */
package app.pelrafen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.mangolingo.fragments.home.welbevel.RoutineLearningTimeFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class RoutineLearningTimeFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
   public ViewComponentManager.FragmentContextWrapper contextWrapper;
   /**
    * Holds the library's fix-disabled flag: when true, getContext hands back the old wrapper even
    * once the base context is null; when false it returns null then.
    */
   public boolean contextChecked;
   /**
    * Assigned only inside the lock; volatile makes the lock-free read in generatedComponent safe
    * to trust once it is non-null.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public RoutineLearningTimeFragmentBase() {
   }

   /**
    * Only the first call after attach builds anything; calling before attach would read a null
    * base context.
    */
   public final void ensureContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final Context getContext() {
      // With no base context and the flag false, as before any attach, callers get null and no
      // wrapper is built.
      if (super.getContext() == null && !this.contextChecked) {
         return null;
      }

      this.ensureContextWrapper();

      return this.contextWrapper;
   }

   @Override
   public final Object generatedComponent() {
      // The outer check avoids locking on every call; the inner check stops a second thread that
      // waited on the lock from replacing the manager.
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);

      // Cloning the inflater around a fragment wrapper makes inflated views see a context tied to
      // this fragment.
      return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
   }

   @Override
   public final void onAttach(Context context) {
      // In androidx this can call onAttach(Activity) first, which may already inject and set the
      // flag.
      super.onAttach(context);

      this.ensureContextWrapper();
      // The flag is set before the component is fetched, so a second onAttach in the same attach
      // never injects twice.
      if (!this.injected) {
         this.injected = true;

         RoutineLearningTimeInjector injector = (RoutineLearningTimeInjector) generatedComponent();
         // the cast makes sure this base is only used by the concrete fragment
         RoutineLearningTimeFragment fragment = (RoutineLearningTimeFragment) this;
         injector.injectRoutineLearningTimeFragment();
      }
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);

      // Throws IllegalStateException when an existing wrapper points at another activity, which
      // happens if the same instance is attached to a new activity.
      dagger.hilt.internal.Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

      this.ensureContextWrapper();
      if (!this.injected) {
         this.injected = true;

         RoutineLearningTimeInjector injector = (RoutineLearningTimeInjector) generatedComponent();
         RoutineLearningTimeFragment fragment = (RoutineLearningTimeFragment) this;
         injector.injectRoutineLearningTimeFragment();
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Puts Hilt's fragment ViewModel factory in front of the superclass default, so default
      // ViewModel lookups use it.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
