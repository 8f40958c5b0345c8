/*
 * Gives a BaseCardPackFragment subclass, which must be a PackSelectionFragment, a Hilt fragment
 * context and a single injection call. On attach it builds the context wrapper, rejects a
 * re-attach to a different activity, and runs inject. inject casts the inherited component to
 * PackSelectionListener and calls onPackSelected once. Contexts returned by getContext and used
 * for inflation are wrapped so they can resolve back to this fragment.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
public abstract class BaseHiltChildFragmentW extends BaseCardPackFragment {
   /**
    * Wrapper around the base context, created lazily and never rebuilt once set, so it stays tied
    * to the first activity.
    */
   public ViewComponentManager.FragmentContextWrapper contextWrapper2;
   /**
    * Set from the get-context-fix flag alongside the wrapper; decides whether getContext may still
    * return the wrapper once the base context is null.
    */
   public boolean hasBaseContext2;
   /**
    * True after the first inject; later attaches skip the component call.
    */
   public boolean injected4;

   public BaseHiltChildFragmentW() {
      this.injected4 = false;
   }

   private void ensureContextWrapper2() {
      if (this.contextWrapper2 == null) {
         this.contextWrapper2 = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.hasBaseContext2 = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final void inject() {
      if (!this.injected4) {
         this.injected4 = true;
         PackSelectionListener listener = (PackSelectionListener) this.generatedComponent();
         // ClassCastException here if the concrete class is not a PackSelectionFragment.
         PackSelectionFragment fragment = (PackSelectionFragment) this;
         listener.onPackSelected();
      }
   }

   @Override
   public final Context getContext() {
      // Example: before any attach the base context is null and the flag is still false, so this
      // returns null rather than building a wrapper around null.
      if (super.getContext() == null && !this.hasBaseContext2) {
         return null;
      } else {
         this.ensureContextWrapper2();
         return this.contextWrapper2;
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper2();
      this.inject();
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
      return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper2;
      boolean sameActivity;
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper2();
      this.inject();
   }
}
