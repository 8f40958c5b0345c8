/*
 * Falls back to another Single when the source fails. The source is subscribed through a
 * ResumeNextObserver, whose error handler asks resumeFunction for a replacement source and
 * subscribes to it, so the subscriber sees either the original success or the replacement's
 * outcome. The observer extends AtomicReference to hold the current upstream Disposable, and it is
 * itself the Disposable handed downstream.
 */
package rx.single;

import io.reactivex.exceptions.Exceptions;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import app.disposables.Disposable;
import app.rx.SuccessObserverAdapter;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Function;

public final class SingleResumeNext<T> extends Single<T> {
    public final Function<? super Throwable, ? extends SingleSource<? extends T>> resumeFunction;
    public final SingleSource<? extends T> source;

    public static final class ResumeNextObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable {
        private static final long serialVersionUID = -5314538511045349925L;
        public final SingleObserver<? super T> downstream;
        public final Function<? super Throwable, ? extends SingleSource<? extends T>> nextFunction;

        public ResumeNextObserver(SingleObserver<? super T> observer, Function<? super Throwable, ? extends SingleSource<? extends T>> nextFunction) {
            this.downstream = observer;
            this.nextFunction = nextFunction;
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // setOnce only succeeds while the reference is still empty, so the downstream receives
            // onSubscribe once, and receives this observer rather than the raw upstream
            // disposable.
            if (DisposableHelper.setOnce(this, disposable)) {
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onSuccess(T t) {
            this.downstream.onSuccess(t);
        }

        // Switches to the source returned by nextFunction for the given error.
        @Override
        public final void onError(Throwable th) {
            SingleSource<? extends T> next;
            try {
                next = this.nextFunction.apply(th);
                // A null replacement becomes a NullPointerException here and is reported like a
                // throwing function: the downstream gets a CompositeException of the original
                // error and th2.
                Objects.requireNonNull(next, "The nextFunction returned a null SingleSource.");
            } catch (Throwable th2) {
                Exceptions.throwIfFatal(th2);
                this.downstream.onError(new CompositeException(th, th2));
                return;
            }
            // The replacement's result goes to the same downstream through SuccessObserverAdapter,
            // which is also given this observer.
            next.subscribe(new SuccessObserverAdapter<>(this, this.downstream));
        }

        @Override // app.disposables.Disposable
        public final void dispose() {
            // Disposes whatever Disposable this reference currently holds and marks the reference
            // as disposed.
            DisposableHelper.dispose(this);
        }
    }

    public SingleResumeNext(SingleSource<? extends T> source, Function<? super Throwable, ? extends SingleSource<? extends T>> resumeFunction) {
        this.source = source;
        this.resumeFunction = resumeFunction;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super T> observer) {
        this.source.subscribe(new ResumeNextObserver<>(observer, this.resumeFunction));
    }
}
