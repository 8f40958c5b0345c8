/*
 * Defers per-item work until an item view has been laid out: each global layout pass launches an
 * ItemLayoutCoroutine for the stored view and fragment. The coroutine runs in the fragment's
 * lifecycle scope, so it starts only once the fragment is at least STARTED and is tied to that
 * fragment's lifecycle.
 */
package app.pelrafen;

import android.view.View;
import android.view.ViewTreeObserver;

import com.jalnelia.mangolingo.fragments.home.welbevel.WelbeVelListFragment;

public final class ItemLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

   @Override // ViewTreeObserver.OnGlobalLayoutListener
   public final void onGlobalLayout() {
      WelbeVelListFragment fragment = this.fragment;
      View view = this.itemView;

      // runs the item coroutine in the fragment's lifecycle scope
      androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted(
         new ItemLayoutCoroutine(view, fragment, null));
   }

   public final View itemView;
   public final WelbeVelListFragment fragment;

   public ItemLayoutListener(WelbeVelListFragment fragment, View itemView) {
      super();
      this.fragment = fragment;
      this.itemView = itemView;
   }
}
