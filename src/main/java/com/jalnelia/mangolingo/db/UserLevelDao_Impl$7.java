/*
 * Stateless Callable: the constructor sets nothing, and every instance behaves the same way.
 */
package com.jalnelia.mangolingo.db;

import java.util.concurrent.Callable;

class UserLevelDao_Impl$7 implements Callable {
    UserLevelDao_Impl$7() {
    }

    // Always fails with a NullPointerException.
    @Override
    public final Object call() throws Exception {
        throw null;
    }
}
