/*
 * Supplies the Context stored in a LocalTestingConfig, checking on every call that it is not null.
 */
package app.extractor;

import android.content.Context;

public final class ContextProvider implements internal.Lifecycle<Context> {
  public final LocalTestingConfig holder;

  @Override
  public final Context get() {
    Context context = this.holder.context;
    internal.ExecutorUtils.checkNotNull(context);
    return context;
  }

  public ContextProvider(LocalTestingConfig holder) {
    this.holder = holder;
  }
}
