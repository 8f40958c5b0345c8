/*
 * Wraps the previously installed uncaught-exception handler. On a crash it reads the application
 * state, the thread name and the stack trace, then forwards the thread and throwable to that
 * handler.
 */
package app.di;

import android.util.Log;

import com.jalnelia.mangolingo.CardyApplication;

public final class CrashLogHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * The wrapped handler must be non-null, because uncaughtException calls it without a check.
     */
    public CrashLogHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        defaultHandler = uncaughtExceptionHandler;
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = defaultHandler;
        int state = CardyApplication.state;
        t.getName();
        Log.getStackTraceString(e);
        // Hands the crash on to the previously installed handler.
        uncaughtExceptionHandler.uncaughtException(t, e);
    }
}
