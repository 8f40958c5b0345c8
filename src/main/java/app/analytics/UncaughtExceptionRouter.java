package app.analytics;

import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Installs itself as the default uncaught exception handler. Each uncaught exception
 * goes to all registered handlers and then to the previous default handler.
 */
public final class UncaughtExceptionRouter {

    public static UncaughtExceptionRouter instance;

    /**
     * The registered handlers, held as weak keys.
     */
    public final WeakHashMap<Thread.UncaughtExceptionHandler, Object> handlers = new WeakHashMap<>();

    /**
     * The default handler that was installed before this one.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * The previous default handler is captured before it is replaced. A second router would chain
     * to this one.
     */
    public UncaughtExceptionRouter() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new ForwardingExceptionHandler());
    }

    /**
     * First we notify all registered handlers, then we delegate back to the previous default handler.
     */
    public final class ForwardingExceptionHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            Set<Thread.UncaughtExceptionHandler> handlerSet;

            synchronized (handlers) {
                // Handlers are weak keys, so one with no other strong reference may disappear from
                // the map.
                handlerSet = new HashSet<>(handlers.keySet());
            }
            for (Thread.UncaughtExceptionHandler h : handlerSet) {
                try {
                    // A failing handler does not stop the others or the previous default handler.
                    h.uncaughtException(t, e);
                } catch (Throwable e1) {
                    // Failures of a handler are ignored.
                }
            }

            // Null when no default handler was set before. The exception then ends here.
            if (defaultHandler != null) {
                try {
                    defaultHandler.uncaughtException(t, e);
                } catch (Throwable e1) {
                    // Failures of the previous handler are ignored.
                }
            }
        }
    }
}
