/*
 * Forwards onSuccess and onError unchanged to the downstream SingleObserver. The upstream
 * Disposable goes into an AtomicReference the caller supplies, so the owner of that reference can
 * cancel the current source.
 */
package app.rx;

import app.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.SingleObserver;

public final class SuccessObserverAdapter<T> implements SingleObserver<T> {
    public final AtomicReference<Disposable> disposableRef;
    public final SingleObserver<? super T> downstream;

    public SuccessObserverAdapter(AtomicReference<Disposable> disposableRef, SingleObserver<? super T> observer) {
        this.disposableRef = disposableRef;
        this.downstream = observer;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // replace stores the new disposable without disposing the previous one. If the reference
        // already holds DISPOSED, the new one is disposed instead.
        DisposableHelper.replace(disposableRef, disposable);
    }

    @Override
    public final void onSuccess(T value) {
        downstream.onSuccess(value);
    }

    @Override
    public final void onError(Throwable throwable) {
        SingleObserver<? super T> observer = downstream;
        observer.onError(throwable);
    }
}
