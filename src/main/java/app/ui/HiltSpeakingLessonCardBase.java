/*
 * Layers Hilt context wrapping over a BaseCardPackFragment whose concrete type must be
 * SpeakingLessonCard. On attach it creates the wrapper, checks that a repeat attach uses the same
 * activity, then injects by casting the inherited component to SaveCallback. Both getContext and
 * the layout inflater expose contexts wrapped around this fragment.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
public abstract class HiltSpeakingLessonCardBase extends BaseCardPackFragment {
   /**
    * Set by ensureContextWrapper5 the first time an attach or getContext needs it, then kept.
    */
   public ViewComponentManager.FragmentContextWrapper contextWrapper6;
   /**
    * Flag from FragmentGetContextFix; false means getContext gives null whenever the base context
    * is null.
    */
   public boolean hasBaseContext5;
   /**
    * Guard flag, set true before onSaved, so a re-entrant inject does nothing.
    */
   public boolean injected8;

   public HiltSpeakingLessonCardBase() {
      this.injected8 = false;
   }

   private void ensureContextWrapper5() {
      if (this.contextWrapper6 == null) {
         this.contextWrapper6 = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.hasBaseContext5 = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final void inject() {
      if (!this.injected8) {
         this.injected8 = true;
         SaveCallback callback = (SaveCallback) this.generatedComponent();
         // Throws ClassCastException unless this is a SpeakingLessonCard.
         SpeakingLessonCard fragment = (SpeakingLessonCard) this;
         callback.onSaved();
      }
   }

   @Override
   public final Context getContext() {
      if (super.getContext() == null && !this.hasBaseContext5) {
         return null;
      } else {
         this.ensureContextWrapper5();
         return this.contextWrapper6;
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper5();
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
      ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper6;
      boolean sameActivity;
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      // Example: the first attach has no wrapper yet, so the check passes; a later attach to
      // another activity throws IllegalStateException.
      dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper5();
      this.inject();
   }
}
