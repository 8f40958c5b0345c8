/*
 * Wraps a Single so that a side-effect Consumer sees each success value before the subscriber
 * does. Errors and the subscription pass straight through without calling the consumer, and a
 * consumer that throws turns the success into an error.
 */
package rx.single;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import app.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class SingleDoOnSuccess<T> extends Single<T> {
    public final SingleSource<T> source;
    public final Consumer<? super T> consumer;

    public final class DoOnSuccessObserver implements SingleObserver<T> {
        public final SingleObserver<? super T> downstream;

        public DoOnSuccessObserver(SingleObserver<? super T> observer) {
            this.downstream = observer;
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            this.downstream.onSubscribe(disposable);
        }

        @Override
        public final void onSuccess(T t) {
            // The consumer runs first, so the downstream only receives the value after the
            // consumer has returned normally.
            try {
                SingleDoOnSuccess.this.consumer.accept(t);
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                // The value is dropped: the downstream gets the consumer's exception as onError,
                // and the return stops onSuccess from also being sent.
                this.downstream.onError(th);
                return;
            }
            this.downstream.onSuccess(t);
        }

        @Override
        public final void onError(Throwable th) {
            this.downstream.onError(th);
        }
    }

    public SingleDoOnSuccess(SingleSource<T> source, Consumer<? super T> consumer) {
        this.source = source;
        this.consumer = consumer;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super T> observer) {
        this.source.subscribe(new DoOnSuccessObserver(observer));
    }
}
