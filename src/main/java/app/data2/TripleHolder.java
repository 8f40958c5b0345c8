/*
 * Adds one public int, extra, to the low and high inherited from PairHolder.
 */
package app.data2;

public final class TripleHolder extends PairHolder {
    public int extra;
}
