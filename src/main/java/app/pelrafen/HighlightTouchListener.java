package app.pelrafen;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * Fades the touched view's background on every touch-down.
 */
public final class HighlightTouchListener implements View.OnTouchListener {
   @Override // View.OnTouchListener
   public final boolean onTouch(View view, MotionEvent motionEvent) {

      boolean isDown = true;

      if (motionEvent == null || motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
         isDown = false;
      }

      // on touch down, fade the background from the given color to white
      if (isDown) {
         // The duration is in milliseconds.
         ObjectAnimator colorAnimator = ObjectAnimator.ofArgb(view, "backgroundColor", new int[]{color, Color.WHITE});
         colorAnimator.setDuration(1000);
         colorAnimator.start();
      }

      // Returning false leaves the event unconsumed, so the view's own press and click handling
      // still runs.
      return false;
   }

   public final int color;

   public HighlightTouchListener(int color) {
      super();
      this.color = color;
   }
}
