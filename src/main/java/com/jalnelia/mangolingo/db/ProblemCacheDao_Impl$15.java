/*
 * Callable with an empty package-private constructor; its call never yields an Object and ends in
 * a throw.
 */
package com.jalnelia.mangolingo.db;

import java.util.concurrent.Callable;

class ProblemCacheDao_Impl$15 implements Callable<Object> {
    ProblemCacheDao_Impl$15() {
    }

    // Always throws a NullPointerException
    @Override
    public Object call() throws Exception {
        throw null;
    }
}
