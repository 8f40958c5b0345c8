/*
 * Holds a set of Disposable items that are torn down together once; anything added after that is
 * disposed at once instead of stored. add, delete and dispose first read the volatile disposed
 * flag without locking, then check it again inside synchronized(this), so calls after disposal
 * skip the lock. The OpenHashSet is created on the first add and detached under the lock during
 * dispose. Its items are then disposed outside the lock, and failures are gathered and rethrown
 * once.
 */
package app.disposables;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.internal.disposables.DisposableContainer;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.Objects;

import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.OpenHashSet;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Null until the first successful add, and null again after dispose.
     */
    public OpenHashSet<Disposable> disposables;
    /**
     * Never reset once true, so the container can be used only once.
     */
    public volatile boolean disposed;

    @Override
    public final boolean add(Disposable d) {
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    OpenHashSet<Disposable> set = this.disposables;
                    if (set == null) {
                        set = new OpenHashSet<>();
                        this.disposables = set;
                    }
                    set.add(d);
                    return true;
                }
            }
        }
        // Reached when the container is already disposed, so the incoming item is not left live;
        // returning false tells the caller it was not kept.
        d.dispose();
        return false;
    }

    @Override
    public final boolean removeAndDispose(Disposable d) {
        // Only an item that was actually found is disposed; an item not in the set is left
        // untouched.
        if (delete(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    @Override
    public final boolean delete(Disposable d) {
        // Null is rejected even after disposal, because this check runs before the disposed test.
        Objects.requireNonNull(d, "Disposable item is null");
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            OpenHashSet<Disposable> set = this.disposables;
            if (set != null) {
                Object[] keys = set.keys;
                int mask = set.mask;
                // Probing starts at the mixed hash masked to the table size; with mask 15 the
                // start slot lies in 0..15.
                int pos = OpenHashSet.mix(d.hashCode()) & mask;
                Object current = keys[pos];
                boolean removed = false;
                if (current != null) {
                    if (current.equals(d)) {
                        set.removeEntry(pos, keys, mask);
                        removed = true;
                    } else {
                        // Linear probing until the item or an empty slot is found
                        while (true) {
                            // The mask wraps the probe around the table, e.g. with mask 15 slot 15
                            // moves on to slot 0.
                            pos = pos + 1 & mask;
                            current = keys[pos];
                            // An empty slot ends the probe run, which means the item is not in the
                            // set.
                            if (current == null) {
                                break;
                            }
                            if (current.equals(d)) {
                                set.removeEntry(pos, keys, mask);
                                removed = true;
                                break;
                            }
                        }
                    }
                }
                if (removed) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final void dispose() {
        if (this.disposed) {
            return;
        }
        OpenHashSet<Disposable> set;
        ArrayList arrayList;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            // Set under the lock before the set is detached. A concurrent add then either lands in
            // the detached set or sees disposed and disposes its own item.
            this.disposed = true;
            set = this.disposables;
            arrayList = null;
            this.disposables = null;
        }
        if (set != null) {
            // The raw key array includes empty slots; the instanceof test skips those nulls.
            for (Object obj : set.keys) {
                if (obj instanceof Disposable) {
                    try {
                        ((Disposable) obj).dispose();
                    } catch (Throwable th2) {
                        // Fatal errors are rethrown at once and stop the loop; other failures are
                        // collected so the remaining items still get disposed.
                        Exceptions.throwIfFatal(th2);
                        if (arrayList == null) {
                            arrayList = new ArrayList();
                        }
                        arrayList.add(th2);
                    }
                }
            }
            if (arrayList != null) {
                // A single failure is rethrown through ExceptionHelper.wrapOrThrow; two or more
                // are bundled into one CompositeException.
                if (arrayList.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow((Throwable) arrayList.get(0));
                }
                throw new CompositeException(arrayList);
            }
        }
    }
}
