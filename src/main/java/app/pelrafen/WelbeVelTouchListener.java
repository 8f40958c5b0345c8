/*
 * Flashes a row when it is pressed: on ACTION_DOWN it animates the view's backgroundColor from the
 * fragment's dark color to white over 1000 ms. The start color is read from the fragment on every
 * touch, so it follows that fragment's current value.
 */
package app.pelrafen;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.jalnelia.mangolingo.fragments.home.welbevel.WelbeVelListFragment;

public final class WelbeVelTouchListener implements View.OnTouchListener {
   @Override // View.OnTouchListener
   public final boolean onTouch(View view, MotionEvent motionEvent) {
      WelbeVelListFragment fragment = this.fragment;

      boolean isDown = true;

      // A null event, or any action other than ACTION_DOWN such as MOVE or UP, starts no
      // animation.
      if (motionEvent == null || motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
         isDown = false;
      }

      // on touch down, fade the background from the fragment's color to white
      if (isDown) {
         // The fade lasts 1000 ms.
         ObjectAnimator colorAnimator = ObjectAnimator.ofArgb(view, "backgroundColor", new int[]{fragment.getDark10Color(), Color.WHITE});
         colorAnimator.setDuration(1000);
         colorAnimator.start();
      }

      // Returning false leaves the event unconsumed, so the view's own handlers, such as click
      // listeners, still receive it.
      return false;
   }

   public final WelbeVelListFragment fragment;

   public WelbeVelTouchListener(WelbeVelListFragment welbeVelListFragment) {
      super();
      this.fragment = welbeVelListFragment;
   }
}
