/*
 * Combines hashes as (value + initialValue) * newValue; for example, (3 + 1) * 31 = 124.
 */
package app.util.hash;

public final class HashUtil {

    public static int combineHash(int value, int initialValue, int newValue) {
        return (Integer.hashCode(value) + initialValue) * newValue;
    }
}
