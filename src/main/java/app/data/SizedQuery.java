/*
 * Pooled SupportSQLiteQuery that records bound arguments in per-type arrays and replays them onto
 * a real statement. obtain takes the smallest pooled instance whose capacity covers the argument
 * count, or builds a new one. release puts the instance back in the shared TreeMap keyed by
 * capacity, which is trimmed when it grows large. Argument indexes start at 1, so each array has
 * capacity + 1 slots and slot 0 stays unused.
 */
package app.data;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class SizedQuery implements SupportSQLiteQuery, SupportSQLiteProgram {
    /**
     * Type codes start at 1, so a slot whose bindingTypes entry is still 0 matches no case in
     * bindTo and is skipped.
     */
    private static final int NULL = 1;
    private static final int LONG = 2;
    private static final int DOUBLE = 3;
    private static final int STRING = 4;
    private static final int BLOB = 5;

    public final long[] longArgs;
    public final String[] stringArgs;
    public final double[] doubleArgs;
    public final byte[][] blobArgs;
    public final int[] bindingTypes;
    public volatile String sql;
    public int argCount;
    public final int capacity;

    /**
     * Keyed by capacity, so releasing a second instance of the same capacity replaces the first
     * one in the map.
     */
    public static final TreeMap<Integer, SizedQuery> POOL = new TreeMap<Integer, SizedQuery>();

    public SizedQuery(int capacity) {
        this.capacity = capacity;
        // One extra slot because parameter indexes run from 1 to capacity.
        int i = capacity + 1;
        bindingTypes = new int[i];
        longArgs = new long[i];
        doubleArgs = new double[i];
        stringArgs = new String[i];
        blobArgs = new byte[i][];
    }

    public static SizedQuery obtain(String query, int argCount) {
        synchronized (POOL) {
            // ceilingEntry picks the smallest capacity that is at least argCount: with 3 and 8
            // pooled and argCount 5, the capacity-8 instance is returned.
            Map.Entry<Integer, SizedQuery> entry = POOL.ceilingEntry(argCount);
            if (entry != null) {
                // Taken out of the pool, so no other caller receives it until release.
                POOL.remove(entry.getKey());
                SizedQuery sqlQuery = entry.getValue();
                sqlQuery.sql = query;
                // argCount, not capacity, bounds bindTo, so a larger recycled instance replays
                // only its first argCount slots.
                sqlQuery.argCount = argCount;
                return sqlQuery;
            }
        }
        SizedQuery sqlQuery = new SizedQuery(argCount);
        sqlQuery.sql = query;
        sqlQuery.argCount = argCount;
        return sqlQuery;
    }

    public final void release() {
        synchronized (POOL) {
            POOL.put(capacity, this);
            // Once the pool exceeds 15 entries, drop the largest ones until 10 remain
            if (POOL.size() > 15) {
                // With 16 entries this removes 6, taking the six highest capacities from the
                // descending iterator.
                int toRemove = POOL.size() - 10;
                Iterator<Integer> iterator = POOL.descendingKeySet().iterator();
                while (toRemove-- > 0) {
                    iterator.next();
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public final String getSql() {
        return sql;
    }

    @Override
    public final void bindTo(SupportSQLiteProgram statement) {
        // Replays slots 1 to argCount in order, each with the type recorded last for that index.
        for (int index = 1; index <= argCount; index++) {
            switch (bindingTypes[index]) {
                case NULL:
                    statement.bindNull(index);
                    break;

                case LONG:
                    statement.bindLong(index, longArgs[index]);
                    break;

                case DOUBLE:
                    statement.bindDouble(index, doubleArgs[index]);
                    break;

                case STRING:
                    statement.bindString(index, stringArgs[index]);
                    break;

                case BLOB:
                    statement.bindBlob(index, blobArgs[index]);
                    break;
            }
        }
    }

    /**
     * Nothing to free here; reuse goes through release instead.
     */
    @Override
    public final void close() {
    }

    @Override
    public final void bindNull(int index) {
        // An index above capacity throws ArrayIndexOutOfBoundsException.
        bindingTypes[index] = NULL;
    }

    @Override
    public final void bindLong(int index, long value) {
        // A later bind at the same index overwrites both type and value, so only the last binding
        // per index is replayed.
        bindingTypes[index] = LONG;
        longArgs[index] = value;
    }

    @Override
    public final void bindDouble(int index, double value) {
        bindingTypes[index] = DOUBLE;
        doubleArgs[index] = value;
    }

    @Override
    public final void bindString(int index, String value) {
        bindingTypes[index] = STRING;
        stringArgs[index] = value;
    }

    @Override
    public final void bindBlob(int index, byte[] value) {
        bindingTypes[index] = BLOB;
        blobArgs[index] = value;
    }
}
