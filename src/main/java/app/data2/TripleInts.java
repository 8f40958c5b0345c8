/*
 * Mutable Marker holder of three public int fields: first, second and third.
 */
package app.data2;

import markers.Marker;

public final class TripleInts implements Marker {
    public int first;
    public int second;
    public int third;
}
