/*
 * setValue raises a pending flag before dispatch, and each observer is wrapped so that it forwards
 * a value only by clearing that flag.
 */
package app.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T?>() {
    //region Property
    internal val pending = AtomicBoolean(false)
    //endregion

    //region Override
    final override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    final override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        // Each value set is delivered only once
        super.observe(
            owner,
            Observer<T?> { t ->
                if (pending.compareAndSet(true, false)) {
                    // Only one wrapper can clear the flag, so with several observers only the
                    // first one notified receives the value.
                    observer.onChanged(t)
                }
            }
        )
    }
    //endregion

    companion object {
        const val initialVersion = 0
    }
}
