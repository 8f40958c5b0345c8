package com.jalnelia.mangolingo.db;

import java.util.concurrent.Callable;

/**
 * Holds no fields, so every instance behaves the same.
 */
class SimpleWordDao_Impl$6 implements Callable {
    @Override
    public final Object call() throws Exception {
        // Stub body: always throws a NullPointerException.
        throw null;
    }
}
