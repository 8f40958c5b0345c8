/*
 * Abstract base for fused queue disposables that inherits an AtomicInteger for subclass state,
 * with offer made final so items can only leave through poll.
 */
package app.rx;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.internal.fuseable.QueueDisposable;

public abstract class BaseFuseQueue<T> extends AtomicInteger implements QueueDisposable<T> {
    private static final long serialVersionUID = -1001730202384742097L;

    @Override
    public final boolean offer(T value) {
        // Fused consumers only poll, so any offer call throws and a subclass cannot override this.
        throw new UnsupportedOperationException("Should not be called");
    }
}
