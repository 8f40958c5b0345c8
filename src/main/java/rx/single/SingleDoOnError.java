/*
 * Wraps a Single so that every error first passes through a fixed Consumer,
 * GoogleLoginSuccessCoroutine.INSTANCE, before it reaches the subscriber. Subscription and success
 * signals pass through unchanged. Each subscribe wraps the given downstream in a fresh inner
 * observer.
 */
package rx.single;

import io.reactivex.exceptions.Exceptions;

import dialog.GoogleLoginSuccessCoroutine;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import app.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Consumer;

public final class SingleDoOnError<T> extends Single<T> {
    public final SingleSource<T> source;
    public final Consumer<? super Throwable> onError;

    public final class DoOnErrorObserver implements SingleObserver<T> {
        public final SingleObserver<? super T> downstream;

        public DoOnErrorObserver(SingleObserver<? super T> observer) {
            this.downstream = observer;
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            this.downstream.onSubscribe(disposable);
        }

        @Override
        public final void onSuccess(T t) {
            this.downstream.onSuccess(t);
        }

        @Override
        public final void onError(Throwable th) {
            // If the handler itself throws, the downstream still gets exactly one error: both
            // throwables combined in a CompositeException, with the original first.
            try {
                SingleDoOnError.this.onError.accept(th);
            } catch (Throwable th2) {
                // Fatal JVM errors are rethrown here instead of being delivered downstream.
                Exceptions.throwIfFatal(th2);
                th = new CompositeException(th, th2);
            }
            this.downstream.onError(th);
        }
    }

    public SingleDoOnError(SingleSource<T> source) {
        this.source = source;
        this.onError = GoogleLoginSuccessCoroutine.INSTANCE;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super T> observer) {
        this.source.subscribe(new DoOnErrorObserver(observer));
    }
}
