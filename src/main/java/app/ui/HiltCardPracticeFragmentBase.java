/*
 * Hilt base Fragment for a concrete CardPracticeFragment; it owns a lazily created component
 * manager. Both attach callbacks first build the fragment-aware context wrapper, then call inject.
 * inject hands this fragment to the onFragmentAttached method of the component's
 * FragmentAttachListener once. inject and the attach and context hooks stay overridable, and the
 * component receives the fragment itself as its argument.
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
public abstract class HiltCardPracticeFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
   /**
    * Created once from the base context. getContext keeps returning it, and its activity is the
    * one a re-attach is checked against.
    */
   public ViewComponentManager.FragmentContextWrapper contextWrapper;
   /**
    * Get-context-fix flag read when the wrapper is built; false makes getContext report null
    * whenever the fragment has no base context.
    */
   public boolean hasBaseContext;
   /**
    * Set before the listener is called, so the listener runs once per instance.
    */
   public boolean injected;
   /**
    * Volatile so a thread that sees it non-null outside the lock also sees the finished manager.
    */
   public volatile FragmentComponentManager componentManager;
   /**
    * Guards creation of componentManager in generatedComponent.
    */
   public final Object componentLock = new Object();

   private void ensureContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.hasBaseContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         ((FragmentAttachListener)this.generatedComponent()).onFragmentAttached((CardPracticeFragment)this);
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
         // Only the first caller builds the manager; later calls skip the lock entirely.
         synchronized (this.componentLock) {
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
      // Example: attached to activity A and later to activity B, the wrapper still resolves to A,
      // so checkState throws IllegalStateException.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      this.inject();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt factory wrapping the default one, so Hilt view models resolve through this fragment.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
