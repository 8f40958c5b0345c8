package app.extractor;

import java.util.Arrays;

/**
 * Maintanence state for parsing local file headers.
 */
public final class LocalHeaderParser {
  public byte[] headerBuffer;

  /* Number of header bytes collected so far and the full length of the header. */
  public int filled;
  public int entryLength;

  /* These contain the values for the header */
  public long signature;
  public long compressedSize;
  public String entryName;
  public int compressionMethod;
  public int nameLength;
  /* Set when the bytes don't start with a local file header signature. */
  public boolean invalidHeader;

  /**
   * 4096 bytes hold the 30 fixed bytes plus up to 4066 bytes of name and extra field before any
   * growth.
   */
  public LocalHeaderParser() {
    headerBuffer = new byte[4096];
    reset();
  }

  /**
   * Attempts to fill the buffer to desired.
   *
   * @return the number of bytes copied into the buffer. -1 if unable to fill to desired.
   */
  public int fillTo(int desired, byte[] b, int off, int len) {
    int remaining;
    // Partial copies still advance filled, so a header may arrive across several calls; a target
    // already reached consumes nothing and returns 0.
    if (filled < desired) {
      remaining = Math.min(len, desired - filled);
      System.arraycopy(b, off, headerBuffer, filled, remaining);
      filled += remaining;
      return filled < desired ? -1 : remaining;
    } else {
      return 0;
    }
  }

  /**
   * Feeds bytes to the local file header.
   *
   * @return the number of bytes used, or -1 if the header is still incomplete.
   */
  public int consume(byte[] b, int off, int len) {
    // Nothing is parsed until all 30 fixed bytes are in.
    int read = fillTo(30, b, off, len);
    if (read == -1) {
      return -1;
    }

    // signature is -1 only after reset, so the fixed fields are decoded once per header.
    if (signature == -1L) {
      // The fixed size portion of the header is complete; read it once.
      signature = ZipUtils.readUnsignedInt(headerBuffer, 0);

      // 67324752 is the local file header signature.
      if (signature == 67324752L) {
        invalidHeader = false;
        // Offsets follow the zip local header: method at 8, compressed size at 18, name length at
        // 26, extra length at 28.
        compressedSize = ZipUtils.readUnsignedInt(headerBuffer, 18);
        compressionMethod = ZipUtils.readUnsignedShort(headerBuffer, 8);
        nameLength = ZipUtils.readUnsignedShort(headerBuffer, 26);
        int extraLength = ZipUtils.readUnsignedShort(headerBuffer, 28);
        // A 10-byte name and 4-byte extra give 44 bytes in all.
        entryLength = nameLength + 30 + extraLength;

        // Lengths of the filename and extra field vary, so they might overflow the buffer.
        // Grow the buffer if it isn't big enough.
        if (headerBuffer.length < entryLength) {
          // Grow buffer iteratively until it is big enough.
          int newSize = headerBuffer.length;
          do {
            newSize *= 2;
          } while (newSize < entryLength);
          headerBuffer = Arrays.copyOf(headerBuffer, newSize);
        }
      } else {
        // For an invalid header entryLength stays 30, so only the fixed bytes are collected.
        invalidHeader = true;
      }
    }

    // Attempt to fill the variable size fields in the local header.
    int readVariable = fillTo(entryLength, b, off + read, len - read);
    if (readVariable == -1) {
      return -1;
    }
    int total = read + readVariable;

    // check/set the filename if this is a new header.
    if (!invalidHeader) {
      if (entryName == null) {
        // Decoded with the platform default charset and kept until reset.
        entryName =
            new String(headerBuffer, 30, nameLength);
      }
    }

    return total;
  }

  /**
   * Constructs an Entry with the parsed data and copies the header bytes into a new byte array.
   *
   * @return built Entry with values.
   */
  public LocalEntry buildEntry() {
    // A partial entry keeps the state so more bytes can be fed in; only a complete one resets the
    // parser.
    if (filled < entryLength) {
      return new LocalEntry(entryName, compressedSize, compressionMethod, true, invalidHeader,
          Arrays.copyOf(headerBuffer, filled));
    } else {
      LocalEntry entry = new LocalEntry(
          entryName, compressedSize, compressionMethod, false, invalidHeader,
          Arrays.copyOf(headerBuffer, entryLength));
      reset();
      return entry;
    }
  }

  /**
   * Resets all of the tracked values.
   */
  public void reset() {
    filled = 0;
    nameLength = -1;
    signature = -1L;
    invalidHeader = false;
    entryLength = 30;
    compressedSize = -1L;
    compressionMethod = -1;
    entryName = null;
  }
}
