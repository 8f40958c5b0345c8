/*
 * Single that, on each subscribe, hands the subscriber an empty disposable and then its stored
 * value at once, on the subscribing thread.
 */
package rx.single;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class SingleJust<T> extends Single<T> {
    public final T value;

    // Always emits Boolean.FALSE.
    public SingleJust() {
        // Unchecked cast: T must accept a Boolean, or the subscriber fails with ClassCastException
        // when it uses the value.
        this.value = (T) Boolean.FALSE;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super T> observer) {
        observer.onSubscribe(EmptyDisposable.INSTANCE);
        observer.onSuccess(this.value);
    }
}
