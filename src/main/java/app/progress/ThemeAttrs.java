/*
 * Holds a public table of sixteen integer ids, listed in ascending order with each value one above
 * the one before it.
 */
package app.progress;

public final class ThemeAttrs {
    public static final int[] themeAttrIds = new int[] {
            2130968889,
            2130968890,
            2130968891,
            2130968892,
            2130968893,
            2130968894,
            2130968895,
            2130968896,
            2130968897,
            2130968898,
            2130968899,
            2130968900,
            2130968901,
            2130968902,
            2130968903,
            2130968904
    };
}
