package com.jalnelia.mangolingo.db;

import java.util.concurrent.Callable;

/**
 * call() never completes normally, so every caller gets an exception.
 */
public class ThrowingCallable implements Callable {

    @Override
    public Object call() throws Exception {
        // Always fails with a NullPointerException.
        throw null;
    }
}
