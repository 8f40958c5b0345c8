package com.jalnelia.mangolingo.db;

import java.util.concurrent.Callable;

/**
 * Any caller of call() gets an exception instead of a result. The class holds no state.
 */
class ConditionalPushThrowingCallable implements Callable {
  @Override
  public final Object call() throws Exception {
    // Always fails with a NullPointerException.
    throw null;
  }
}
