/*
 * Mutable Marker wrapper around a single public int field named value.
 */
package app.data2;

import markers.Marker;

public final class SingleInt implements Marker {
    public int value;
}
