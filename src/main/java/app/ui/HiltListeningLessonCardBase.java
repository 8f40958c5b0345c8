/*
 * Provides Hilt context wrapping and one-time injection for a BaseCardPackFragment whose concrete
 * type must be ListeningLessonCard. Attaching creates the context wrapper, verifies that a
 * repeated attach uses the same activity, and runs inject. inject casts the inherited component to
 * UpdateCallback and calls onUpdateReady once. getContext and onGetLayoutInflater return contexts
 * wrapped around this fragment.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
public abstract class HiltListeningLessonCardBase extends BaseCardPackFragment {
   /**
    * Set lazily by ensureContextWrapper4 and never cleared; both getContext and the activity check
    * read it.
    */
   public ViewComponentManager.FragmentContextWrapper contextWrapper5;
   /**
    * Hilt flag captured with the wrapper; false means getContext yields null while no base context
    * is attached.
    */
   public boolean hasBaseContext4;
   /**
    * Once true, inject skips the UpdateCallback call.
    */
   public boolean injected7;

   public HiltListeningLessonCardBase() {
      this.injected7 = false;
   }

   private void ensureContextWrapper4() {
      if (this.contextWrapper5 == null) {
         this.contextWrapper5 = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.hasBaseContext4 = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final void inject() {
      if (!this.injected7) {
         this.injected7 = true;
         UpdateCallback callback = (UpdateCallback) this.generatedComponent();
         // ClassCastException unless the instance is a ListeningLessonCard.
         ListeningLessonCard fragment = (ListeningLessonCard) this;
         callback.onUpdateReady();
      }
   }

   @Override
   public final Context getContext() {
      if (super.getContext() == null && !this.hasBaseContext4) {
         return null;
      } else {
         this.ensureContextWrapper4();
         return this.contextWrapper5;
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper4();
      this.inject();
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
      // The clone's context wraps the inflater's own context, not contextWrapper5, and a new
      // wrapper is made each time this runs.
      return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper5;
      boolean sameActivity;
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper4();
      this.inject();
   }
}
