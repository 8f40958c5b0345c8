/*
 * A terminal CompletableObserver that is also its own Disposable. It stores the upstream in the
 * AtomicReference it extends, and dispose cancels that upstream. Either terminal event marks the
 * reference DISPOSED. An error is then passed to the global RxJavaPlugins handler, wrapped in
 * OnErrorNotImplementedException.
 */
package app.rx;

import app.disposables.Disposable;

import io.reactivex.exceptions.OnErrorNotImplementedException;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.CompletableObserver;

public final class DisposableObserverRef extends AtomicReference<Disposable> implements CompletableObserver, Disposable {
    private static final long serialVersionUID = -7545121636549663526L;

    @Override
    public final void onSubscribe(Disposable disposable) {
        // setOnce keeps only the first disposable; later ones are not stored.
        DisposableHelper.setOnce(this, disposable);
    }

    @Override
    public final void onError(Throwable throwable) {
        // lazySet marks this as disposed without disposing the upstream, which has already
        // terminated.
        lazySet(DisposableHelper.DISPOSED);
        RxJavaPlugins.onError(new OnErrorNotImplementedException(throwable));
    }

    @Override
    public final void onComplete() {
        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }
}
