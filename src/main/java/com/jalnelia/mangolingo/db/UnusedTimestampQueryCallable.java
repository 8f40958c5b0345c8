package com.jalnelia.mangolingo.db;

import java.util.concurrent.Callable;

class UnusedTimestampQueryCallable implements Callable {
   /**
    * Declared as a raw Callable, so call() could return any Object; this one never returns.
    */
   @Override
   public final Object call() throws Exception {
      // Always fails with a NullPointerException.
      throw null;
   }
}
