/*
 * Non-final Marker holder of two public ints, low and high, which TripleHolder extends.
 */
package app.data2;

import markers.Marker;

public class PairHolder implements Marker {
    public int low;
    public int high;
}
