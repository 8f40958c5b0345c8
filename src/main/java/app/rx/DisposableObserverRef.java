package app.rx;

import app.disposables.Disposable;

import exceptions.ErrorWrapper;

import helpers.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

import plugins.RxJavaPlugins;

import reactive.CompletableObserver;

/**
 * The AtomicReference value is the upstream Disposable. Both terminal events mark it DISPOSED.
 */
public final class DisposableObserverRef extends AtomicReference<Disposable> implements CompletableObserver, Disposable {
    private static final long serialVersionUID = -7545121636549663526L;

    @Override
    public final void onSubscribe(Disposable disposable) {
        // Only the first disposable is kept.
        DisposableHelper.setOnce(this, disposable);
    }

    @Override
    public final void onError(Throwable throwable) {
        // There is no downstream, so errors are wrapped and sent to the global RxJavaPlugins
        // handler.
        lazySet(DisposableHelper.DISPOSED);
        RxJavaPlugins.onError(new ErrorWrapper(throwable));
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
