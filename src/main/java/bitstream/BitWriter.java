package bitstream;

import java.util.Arrays;

/**
 * Growable bit buffer. Bit i lives in words[i / 32] at position i % 32, so each int fills from its
 * least significant end. For example, bit 37 is words[1], mask 1 << 5.
 */
public final class BitWriter implements Cloneable {
    public int bitCount; // Length of bit buffer, in bits
    public int[] words;

    // Length of the bit buffer is 0, but its capacity is 32 bits.
    public BitWriter() {
        bitCount = 0;
        words = new int[1];
    }

    public BitWriter(int[] words, int bitCount) {
        this.words = words;
        this.bitCount = bitCount;
    }

    // Appends the given bit to this bit writer's buffer.
    // Note that 1 means true, 0 means false.
    // Postcondition: this.bitCount == (old this.bitCount) + 1
    public final void appendBit(boolean bit) {
        ensureCapacity(bitCount + 1);
        // A false bit writes nothing and relies on the position already being zero.
        if (bit)
            words[bitCount / 32] |= 1 << (bitCount & 31);
        bitCount++;
    }

    // Appends the given sequence of bits to this bit writer's buffer.
    // Note that 1 means true, 0 means false.
    // Postcondition: this.bitCount == (old this.bitCount) + obj.bitCount
    public final void append(BitWriter obj) {
        int objSize = obj.bitCount;
        // objSize is read first, so appending a writer to itself copies only its original bits.
        // Growing once up front avoids reallocation per bit.
        ensureCapacity(bitCount + objSize);
        for (int i = 0; i < objSize; i++)
            appendBit(obj.getBit(i));
    }

    // Appends the given sequence of bits to this bit writer's buffer.
    // Note that the integer's 'numBits' least significant bits are traversed from the highest of them down to bit-0.
    // Precondition: 0 <= numBits <= 32
    // Postcondition: this.bitCount == (old this.bitCount) + numBits
    public final void appendBits(int val, int numBits) {
        if (numBits < 0 || numBits > 32)
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        ensureCapacity(bitCount + numBits);
        // Bits go out most significant first: appendBits(0b101, 3) appends 1, 0, 1.
        for (int i = numBits - 1; i >= 0; i--)
            appendBit((val >>> i & 1) != 0);
    }

    // Grows the buffer so that it can hold at least 'bitCount' bits; existing bits are kept.
    public final void ensureCapacity(int bitCount) {
        if (bitCount <= words.length * 32)
            return;
        // Rounds up to whole ints: 33 bits need (33 + 31) / 32 = 2 words.
        int[] newWords = new int[(bitCount + 31) / 32];
        System.arraycopy(words, 0, newWords, 0, words.length);
        words = newWords;  // The unused range of 'words' is zeroed
    }

    // Accessing fields and methods

    // Returns the bit at the specified index.
    // Precondition: 0 <= index < bitCount
    public final boolean getBit(int index) {
        return (words[index / 32] & (1 << (index & 31))) != 0;
    }

    public final int byteSize() {
        // Rounds up: 9 bits take 2 bytes, and 0 bits take 0.
        return (bitCount + 7) / 8;
    }

    // Miscellaneous

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // The array is copied, so appending to the clone leaves this writer unchanged.
        return new BitWriter(words.clone(), bitCount);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BitWriter))
            return false;
        BitWriter other = (BitWriter)obj;
        // Whole arrays are compared, so capacity and any words past bitCount count too.
        return this.bitCount == other.bitCount && Arrays.equals(this.words, other.words);
    }

    @Override
    public final int hashCode() {
        return bitCount * 31 + Arrays.hashCode(words);
    }

    @Override
    public final String toString() {
        var result = new StringBuilder(1 + bitCount + bitCount / Byte.SIZE);
        for (int i = 0; i < bitCount; i++) {
            // A space precedes every group of 8, the first included: 10 bits print like " XX.X....
            // X.".
            if ((i & 7) == 0)
                result.append(' ');
            result.append(getBit(i) ? 'X' : '.');
        }
        return result.toString();
    }
}
