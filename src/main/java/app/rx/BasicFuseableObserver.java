/*
 * Sits between an upstream and a downstream Observer for queue fusion. onSubscribe records the
 * upstream, keeps it as the fusable queue when it implements QueueDisposable, and then hands this
 * object downstream. clear, isEmpty and dispose pass through to the upstream. The done flag lets
 * only the first terminal event reach the downstream. Subclasses supply onNext, poll and
 * requestFusion.
 */
package app.rx;

import app.disposables.Disposable;

import io.reactivex.internal.fuseable.QueueDisposable;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.Observer;

public abstract class BasicFuseableObserver<T, R> implements Observer<T>, QueueDisposable<R> {
    public final Observer<? super R> downstream;
    public Disposable upstream;

    /**
     * Stays null unless the upstream is a QueueDisposable; clear and isEmpty dereference it, so
     * they need a fusable upstream.
     */
    public QueueDisposable<T> queue;
    public boolean done;

    public int sourceMode;

    public BasicFuseableObserver(Observer<? super R> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // validate rejects a second upstream, so a repeated onSubscribe cannot replace the one
        // already stored.
        if (!DisposableHelper.validate(this.upstream, disposable)) {
            return;
        }

        this.upstream = disposable;

        if (disposable instanceof QueueDisposable) {
            this.queue = (QueueDisposable<T>) disposable;
        }

        // Runs after upstream and queue are set, so a downstream that requests fusion or disposes
        // from inside onSubscribe reaches a ready object.
        downstream.onSubscribe(this);
    }

    @Override
    public final void onError(Throwable throwable) {
        if (done) {
            // Once terminated, a further error is sent to the global RxJavaPlugins handler, not
            // downstream.
            RxJavaPlugins.onError(throwable);
            return;
        }

        done = true;
        downstream.onError(throwable);
    }

    @Override
    public final void onComplete() {
        if (done) {
            // A second completion, or a completion after an error, is dropped without a report.
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public final boolean offer(R value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final void clear() {
        queue.clear();
    }

    @Override
    public final void dispose() {
        upstream.dispose();
    }

    @Override
    public final boolean isEmpty() {
        return queue.isEmpty();
    }
}
