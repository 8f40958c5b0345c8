/*
 * Fixed store of ten ints, with a bitmask marking which slots were set.
 */
package app.util.bits;

public final class SparseIntBits {
    public int presentBits;
    public int clearedBits;
    public int pendingBits;
    public final Object storage = new int[10];

    public final SparseIntBits set(int index, int value) {
        int[] values = (int[]) this.storage;
        // Indexes 10 and above are ignored silently. For example, set(3, 7) marks bit 8 present
        // and clears it in the other two masks.
        if (index >= values.length) {
            return this;
        }
        int bit = 1 << index;
        presentBits |= bit;
        clearedBits &= ~bit;
        pendingBits &= ~bit;
        values[index] = value;
        return this;
    }

    public final int get(int index) {
        // There is no presence check, so an unset slot reads 0.
        return ((int[]) storage)[index];
    }

    public final boolean isSet(int index) {
        return (1 << index & presentBits) != 0;
    }
}
