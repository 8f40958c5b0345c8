package app.analytics;

import support.AttrType;

/**
 * Lookup by index: 2→1, 3→2, 4→3, 5→4, 1→5. Every other index stays 0. The array length is
 * AttrType.values(6).length.
 */
public final class ResultCodeMap {
    public static final int[] ordinalMap = new int[AttrType.values(6).length];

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
