/*
 * Adds Hilt context wrapping and one-time injection to a BaseCardPackFragment whose concrete type
 * must be GrammarVocabularyLessonCard. Either attach callback builds the fragment-aware context
 * wrapper once, then runs inject. inject casts the inherited component to DialogCallback and calls
 * it. getContext and onGetLayoutInflater hand out wrapped contexts, so lookups made from views
 * reach this fragment.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
public abstract class BaseHiltChildFragment extends BaseCardPackFragment {
   /**
    * Built once by ensureContextWrapper3 and returned by getContext. The Activity attach compares
    * its activity with the one now attaching.
    */
   public ViewComponentManager.FragmentContextWrapper contextWrapper4;
   /**
    * Flag read when the wrapper is built; while it is false, getContext returns null once the base
    * context goes away.
    */
   public boolean hasBaseContext3;
   /**
    * Keeps the DialogCallback call to one run, since both attach overloads call inject.
    */
   public boolean injected6;

   public BaseHiltChildFragment() {
      this.injected6 = false;
   }

   private void ensureContextWrapper3() {
      if (this.contextWrapper4 == null) {
         this.contextWrapper4 = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.hasBaseContext3 = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final void inject() {
      if (!this.injected6) {
         this.injected6 = true;
         DialogCallback callback = (DialogCallback) this.generatedComponent();
         // Throws ClassCastException unless this is a GrammarVocabularyLessonCard.
         GrammarVocabularyLessonCard fragment = (GrammarVocabularyLessonCard) this;
         callback.onDialogDismissed();
      }
   }

   @Override
   public final Context getContext() {
      if (super.getContext() == null && !this.hasBaseContext3) {
         return null;
      } else {
         this.ensureContextWrapper3();
         return this.contextWrapper4;
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper3();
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
      ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper4;
      boolean sameActivity;
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      // Throws IllegalStateException when a wrapper already exists from a different activity, as
      // the message describes for a fragment attached again after its activity changed.
      dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper3();
      this.inject();
   }
}
