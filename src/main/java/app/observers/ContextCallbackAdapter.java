/*
 * Bridges context availability to member injection: the Context argument is ignored, and the
 * stored delegate activity is asked to inject its members each time the callback fires.
 */
package app.observers;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Turns each onContextAvailable callback into a delegate.injectMembers call.
 */
public final class ContextCallbackAdapter implements OnContextAvailableListener {
   public final InjectingActivity delegate;

   public ContextCallbackAdapter(InjectingActivity delegate) {
      this.delegate = delegate;
   }

   @Override
   public final void onContextAvailable(Context context) {
      this.delegate.injectMembers();
   }
}
