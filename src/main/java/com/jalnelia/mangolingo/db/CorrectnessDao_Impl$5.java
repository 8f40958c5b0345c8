package com.jalnelia.mangolingo.db;

import java.util.concurrent.Callable;

class CorrectnessDao_Impl$5 implements Callable {
   // Always fails with a NullPointerException.
   @Override
   public final Object call() throws Exception {
      throw null;
   }
}
