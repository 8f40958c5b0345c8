/*
 * Each call to call() throws a NullPointerException, because Java turns throw null into one.
 */
package com.jalnelia.mangolingo.db;

import java.util.concurrent.Callable;

class ThrowingCallable20 implements Callable {
    @Override
    public Object call() throws Exception {
        throw null;
    }
}
