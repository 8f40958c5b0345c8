package app.extractor;

import java.util.concurrent.ThreadFactory;

/**
 * Creates the threads named "UpdateListenerExecutor" that run the provided {@link Runnable}.
 */
public final class UpdateListenerThreadFactory implements ThreadFactory {
  public static final UpdateListenerThreadFactory INSTANCE = new UpdateListenerThreadFactory();

  /**
   * Every thread gets the same fixed name; the runnable is passed through unchanged.
   */
  @Override
  public Thread newThread(Runnable r) {
    return new Thread(r, "UpdateListenerExecutor");
  }
}
