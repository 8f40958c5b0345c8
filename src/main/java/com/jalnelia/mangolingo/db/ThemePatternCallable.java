package com.jalnelia.mangolingo.db;

import java.util.concurrent.Callable;

/**
 * Raw Callable, so call returns Object and callers must cast.
 */
class ThemePatternCallable implements Callable {
  @Override
  public final Object call() throws Exception {
    // Always fails with a NullPointerException.
    throw null;
  }
}
