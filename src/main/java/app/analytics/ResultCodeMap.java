/*
 * Holds a fixed integer lookup table that is filled once when the class initializes; callers index
 * it directly.
 */
package app.analytics;


/**
 * Lookup by index: 2→1, 3→2, 4→3, 5→4, 1→5. Every other index stays 0. The array length is
 * 6.
 */
public final class ResultCodeMap {
    /**
     * A public array, so any write to an element changes the mapping for every reader.
     */
    public static final int[] ordinalMap = new int[6];

    static {
        try {
            ordinalMap[2] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[3] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[4] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[5] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[1] = 5;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
