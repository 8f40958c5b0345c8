/*
 * Provides Hilt context wrapping and a single injection for a BaseCardPackFragment that must
 * concretely be a WarmUpLessonCard. Both attach callbacks build the wrapper once and call inject,
 * which casts the inherited component to Updatable and calls update the first time only.
 * getContext and onGetLayoutInflater return wrapped contexts, and the Activity attach refuses any
 * activity other than the wrapper's.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
public abstract class HiltWarmUpLessonCardBase extends BaseCardPackFragment {
   /**
    * Created on first need from super.getContext(); every later getContext call returns this same
    * object.
    */
   public ViewComponentManager.FragmentContextWrapper contextWrapper7;
   /**
    * Flag captured with the wrapper; decides whether getContext may return the wrapper while the
    * base context is null.
    */
   public boolean hasBaseContext6;
   /**
    * Flipped before update runs, keeping the component call to one per instance.
    */
   public boolean injected9;

   public HiltWarmUpLessonCardBase() {
      this.injected9 = false;
   }

   private void ensureContextWrapper6() {
      if (this.contextWrapper7 == null) {
         this.contextWrapper7 = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.hasBaseContext6 = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final void inject() {
      if (!this.injected9) {
         this.injected9 = true;
         Updatable updatable = (Updatable) this.generatedComponent();
         // ClassCastException unless the instance is a WarmUpLessonCard.
         WarmUpLessonCard fragment = (WarmUpLessonCard) this;
         updatable.update();
      }
   }

   @Override
   public final Context getContext() {
      // Example: with the flag true and the fragment detached, the stale wrapper from the last
      // activity is returned instead of null.
      if (super.getContext() == null && !this.hasBaseContext6) {
         return null;
      } else {
         this.ensureContextWrapper6();
         return this.contextWrapper7;
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper6();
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
      ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper7;
      boolean sameActivity;
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper6();
      this.inject();
   }
}
