/*
 * Adapts a Kotlin one-argument function to a View click listener tagged with an integer kind.
 * onClick passes the clicked view to the function and discards its result.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ClickActionListener implements View.OnClickListener {
   /**
    * Selector read by the switch in onClick. Codes 0 to 11 have their own cases, and any other
    * value falls to default.
    */
   public final int kind;
   /**
    * Raw Function1 invoked with the clicked View; if it is null, the first click throws
    * NullPointerException.
    */
   public final Function1 action;

   /**
    * The function comes first and the kind code second, the reverse of the field order.
    */
   public ClickActionListener(Function1 handler, int kindCode) {
      this.kind = kindCode;
      this.action = handler;
   }

   // The kind only tells apart the screens sharing this listener; every one forwards the clicked view to the action.
   @Override
   public final void onClick(View it) {
      Function1 action;
      switch(this.kind) {
         case 0:
            action = this.action;
            action.invoke(it);
            break;
         case 1:
            action = this.action;
            action.invoke(it);
            break;
         case 2:
            action = this.action;
            action.invoke(it);
            break;
         case 3:
            action = this.action;
            action.invoke(it);
            break;
         case 4:
            action = this.action;
            action.invoke(it);
            break;
         case 5:
            action = this.action;
            action.invoke(it);
            break;
         case 6:
            action = this.action;
            action.invoke(it);
            break;
         case 7:
            action = this.action;
            action.invoke(it);
            break;
         case 8:
            action = this.action;
            action.invoke(it);
            break;
         case 9:
            action = this.action;
            action.invoke(it);
            break;
         case 10:
            action = this.action;
            action.invoke(it);
            break;
         case 11:
            action = this.action;
            action.invoke(it);
            break;
         // Any code outside 0 to 11, such as -1 or 12, also forwards the view, so no click is
         // dropped.
         default:
            action = this.action;
            action.invoke(it);
      }

   }
}
