package app.observers;

import android.content.Context;

/**
 * Turns each a(Context) callback into a delegate.onContextReady call.
 */
public final class ContextCallbackAdapter implements d.b_2 {
   public final AppEvent delegate;

   public ContextCallbackAdapter(AppEvent delegate) {
      this.delegate = delegate;
   }

   @Override
   public final void a(Context context) {
      this.delegate.onContextReady();
   }
}
