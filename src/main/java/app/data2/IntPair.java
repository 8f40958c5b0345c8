/*
 * Mutable Marker holder of two public ints; nothing keeps minimum at or below maximum.
 */
package app.data2;

import markers.Marker;

public final class IntPair implements Marker {
    public int minimum;
    public int maximum;
}
