/*
 * Ties disposal to an atomic reference: dispose swaps the held value for null and runs the old
 * value as a Runnable, and a null value means disposed.
 */
package app.disposables;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {
    private static final long serialVersionUID = 6537757548749041217L;

    public ReferenceDisposable(T value) {
        super(value);
    }

    @Override
    public final void dispose() {
        Object andSet;
        // The plain get skips a write when already disposed; getAndSet lets only one of several
        // racing callers receive the value and run it.
        if (get() != null && (andSet = getAndSet(null)) != null) {
            ((Runnable) andSet).run();
        }
    }

    public final boolean isDisposed() {
        return get() == null;
    }
}
