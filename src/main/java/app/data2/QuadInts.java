/*
 * Adds four public ints, width, height, weight and depth, to BasePair's left and top.
 */
package app.data2;

public final class QuadInts extends BasePair {
    public int width;
    public int height;
    public int weight;
    public int depth;
}
