/*
 * Wraps another SupportSQLiteOpenHelper. The database name and the write-ahead-logging setting go
 * straight to the held delegate, and closing goes through the connection field. Readable and
 * writable requests share one path, and close turns the connection's checked IOException into an
 * unchecked throw.
 */
package app.data;

import java.io.IOException;
import java.util.Objects;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class DelegatingOpenHelper implements SupportSQLiteOpenHelper, DelegateHolder {
    public SupportSQLiteOpenHelper delegate;
    public DelegatingOpenHelper.DelegatingDatabase connection;

    public abstract static class DelegatingDatabase implements SupportSQLiteDatabase {
        @Override
        public final void close() throws IOException {
            throw null;
        }
    }

    @Override
    public final SupportSQLiteDatabase getWritableDatabase() {
        Objects.requireNonNull(connection);
        throw null;
    }

    @Override
    public final SupportSQLiteDatabase getReadableDatabase() {
        // Readable requests take the writable path, so both behave the same.
        return getWritableDatabase();
    }

    @Override
    public final SupportSQLiteOpenHelper getDelegate() {
        return delegate;
    }

    @Override
    public final String getDatabaseName() {
        return delegate.getDatabaseName();
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        delegate.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public final void close() {
        try {
            connection.close();
        } catch (IOException e) {
            // rethrow never returns and throws the original IOException unwrapped; the outer throw
            // only lets this block end in a throw.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable passes through unchanged without
        // callers declaring it.
        throw (T) thrown;
    }
}
