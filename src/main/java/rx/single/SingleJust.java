package rx.single;

import reactive.SingleBase;
import reactive.SingleCallback;

import disposables.EmptyDisposable;

public final class SingleJust<T> extends SingleBase<T> {
    public final T value;

    // Always emits Boolean.FALSE.
    public SingleJust() {
        this.value = (T) Boolean.FALSE;
    }

    @Override
    public final void subscribeActual(SingleCallback<? super T> observer) {
        // onSubscribe comes first with a no-op disposable, then the value is delivered at once on
        // the subscribing thread.
        observer.onSubscribe(EmptyDisposable.INSTANCE);
        observer.onSuccess(this.value);
    }
}
