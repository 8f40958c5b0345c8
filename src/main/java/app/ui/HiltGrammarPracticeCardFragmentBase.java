/*
 * Adds its own Hilt context wrapper and injection step to a CardPracticeFragment whose concrete
 * type must be GrammarPracticeCardFragment. Each attach callback builds the wrapper once and calls
 * inject. inject passes this fragment to the onItemSelected method of the component's
 * ItemSelectionListener, the first time only. The context and inflater overrides are final, so
 * subclasses always get the wrapped context.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
public abstract class HiltGrammarPracticeCardFragmentBase extends CardPracticeFragment {
   /**
    * Built on first use from the base context and then fixed; the Activity attach compares against
    * its activity.
    */
   public ViewComponentManager.FragmentContextWrapper contextWrapper;
   /**
    * Captured flag; while it is false, getContext returns null as soon as the base context is
    * null.
    */
   public boolean hasBaseContext;
   /**
    * Starts false for each instance. inject flips it before the call, so repeat attaches skip the
    * listener.
    */
   public boolean injected = false;

   private void ensureChildContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.hasBaseContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final void inject() {
      if (!this.injected) {
         this.injected = true;
         ((ItemSelectionListener)this.generatedComponent()).onItemSelected((GrammarPracticeCardFragment)this);
      }

   }

   @Override
   public final Context getContext() {
      if (super.getContext() == null && !this.hasBaseContext) {
         return null;
      } else {
         this.ensureChildContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureChildContextWrapper();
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
      ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
      boolean sameActivity;
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      // Throws IllegalStateException if an existing wrapper belongs to a different activity than
      // the one now attaching.
      dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureChildContextWrapper();
      this.inject();
   }
}
