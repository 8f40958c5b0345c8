/*
 * Adds public int fields startX and startY to the left and top inherited from BasePair.
 */
package app.data2;

public final class ExtendedPair extends BasePair {
    public int startX;
    public int startY;
}
