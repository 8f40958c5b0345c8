/*
 * Hands out a compiled statement for one query. While the single cached statement is free it is
 * reused; while it is handed out, a throwaway statement is compiled instead. Callers acquire off
 * the main thread and must pass the same object to release, which frees the cached statement for
 * the next caller.
 */
package app.data;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class SharedStatement {
    public final Database database;
    public volatile SupportSQLiteStatement statement;
    // Set while the cached statement is handed out; other callers get a fresh one
    public final AtomicBoolean lock = new AtomicBoolean(false);

    public SharedStatement(Database database) {
        this.database = database;
    }

    public abstract String createQuery();

    public final SupportSQLiteStatement acquire() {
        this.database.assertNotMainThread();
        SupportSQLiteStatement stmt;
        // Winning the flag grants the cached statement, which is compiled lazily on the first such
        // win.
        if (this.lock.compareAndSet(false, true)) {
            if (this.statement == null) {
                String query = this.createQuery();
                stmt = this.database.compileStatement(query);
                this.statement = stmt;
            } else {
                stmt = this.statement;
            }
        } else {
            String query = this.createQuery();
            stmt = this.database.compileStatement(query);
        }

        return stmt;
    }

    public final void release(SupportSQLiteStatement statement) {
        // Throwaway statements fail this identity check, so releasing them leaves the lock
        // untouched.
        if (statement == this.statement) {
            this.lock.set(false);
        }
    }
}
