/*
 * Plain mutable holder of two public int fields, left and top, implementing Marker.
 */
package app.data2;

import markers.Marker;

public class BasePair implements Marker {
    public int left;
    public int top;
}
