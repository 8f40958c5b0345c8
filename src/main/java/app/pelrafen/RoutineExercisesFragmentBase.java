/*
 * Gives a fragment Hilt injection: it wraps the host context, builds a per-fragment component on
 * demand, and injects the fragment once when it attaches. The lifecycle drives the order: onAttach
 * first builds the context wrapper from the now-attached base context, then casts the component to
 * RoutineExercisesInjector and calls it. getContext and onGetLayoutInflater hand out that wrapper.
 * Both onAttach overloads share the injected flag and the wrapper field, and the component manager
 * is shared between threads behind componentLock.
 */
package app.pelrafen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.mangolingo.fragments.home.welbevel.RoutineExercisesFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class RoutineExercisesFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
   public ViewComponentManager.FragmentContextWrapper contextWrapper;
   /**
    * True when the library flag reports its get-context fix disabled; then getContext keeps
    * returning the existing wrapper even after the base context becomes null.
    */
   public boolean contextChecked;
   /**
    * Volatile so that the unlocked first null check in generatedComponent sees a fully built
    * manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public RoutineExercisesFragmentBase() {
   }

   /**
    * Does work only while the wrapper is null, and must run after attach because it reads
    * super.getContext() both for the wrapper and for the flag.
    */
   public final void ensureContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final Context getContext() {
      // Before the first attach the flag is still false and there is no base context, so this
      // returns null instead of wrapping nothing.
      if (super.getContext() == null && !this.contextChecked) {
         return null;
      }

      this.ensureContextWrapper();

      return this.contextWrapper;
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking: once the manager exists the lock is skipped, and the second check
      // inside stops two threads from each creating one.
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

      // Views inflated for this fragment get a context that wraps this fragment rather than the
      // plain host context.
      return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
   }

   @Override
   public final void onAttach(Context context) {
      // The androidx base onAttach(Context) calls onAttach(Activity) when the host has an
      // activity, so injection may already have run before the check below.
      super.onAttach(context);

      this.ensureContextWrapper();
      // Setting the flag before injecting keeps injection to one run per instance, across both
      // overloads and repeated attaches.
      if (!this.injected) {
         this.injected = true;

         RoutineExercisesInjector injector = (RoutineExercisesInjector) generatedComponent();
         // the cast makes sure this base is only used by the concrete fragment
         RoutineExercisesFragment fragment = (RoutineExercisesFragment) this;
         injector.injectRoutineExercisesFragment();
      }
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);

      // If a wrapper from an earlier attach exists, it must belong to this same activity;
      // otherwise checkState throws IllegalStateException with this message.
      dagger.hilt.internal.Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

      this.ensureContextWrapper();
      if (!this.injected) {
         this.injected = true;

         RoutineExercisesInjector injector = (RoutineExercisesInjector) generatedComponent();
         RoutineExercisesFragment fragment = (RoutineExercisesFragment) this;
         injector.injectRoutineExercisesFragment();
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // ViewModel lookups without an explicit factory go through Hilt's fragment factory, built
      // over the superclass default.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
