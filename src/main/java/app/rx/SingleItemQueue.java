package app.rx;

import io.reactivex.Observer;

// State 16 means a value is waiting to be polled; 32 means it was consumed or cleared.
public class SingleItemQueue<T> extends BaseFuseQueue<T> {
    private static final long serialVersionUID = -5502432239815349361L;
    public final Observer<? super T> downstream;
    public T value;

    public SingleItemQueue(Observer<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final boolean isEmpty() {
        return get() != 16;
    }

    @Override
    public final void clear() {
        // Dropping the reference lets the value be collected after a clear.
        lazySet(32);
        value = null;
    }

    @Override
    public final int requestFusion(int mode) {
        // Only asynchronous fusion is granted. State 8 is neither 16 nor 32, so isEmpty is
        // true and poll returns null.
        if ((mode & 2) != 0) {
            lazySet(8);
            return 2;
        }
        return 0;
    }

    @Override
    public final T poll() throws Exception {
        // Taking the value moves the state to 32, so a second poll returns null.
        if (get() == 16) {
            T val = this.value;
            this.value = null;
            lazySet(32);
            return val;
        }
        return null;
    }

    @Override
    public final void dispose() {
        set(32);
    }

    @Override
    public final boolean isDisposed() {
        return get() == 32;
    }
}
