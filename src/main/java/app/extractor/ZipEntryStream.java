package app.extractor;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * An InputStream for reading local entries in a Zip file. Instantiate with a wrapper over a file
 * input stream for the Zip file. Reads only forward and may skip forward through the input stream,
 * but will never skip backward.
 */
public final class ZipEntryStream extends FilterInputStream {
  public final LocalHeaderParser parser = new LocalHeaderParser();
  public long remaining;
  public byte[] buffer = new byte[4096];
  public boolean endOfData = false;
  public boolean sawCentralDirectory = false;

  public ZipEntryStream(InputStream in) {
    super(in);
  }

  /**
   * Skips the rest of the current entry and reads the local header of the next one. Returns an
   * empty entry once the end of data or the central directory has been reached.
   */
  public LocalEntry getNextEntry() throws IOException {
    // Skip remaining data in the previous entry.
    while (remaining > 0 && read(buffer, 0, buffer.length) != -1) {
    }

    // Once the stream ended or the central directory was seen, every later call returns an empty
    // entry with a null name and size -1.
    if (endOfData || sawCentralDirectory) {
      return new LocalEntry(null, -1, -1, false, false, null);
    }

    // Read the static portion of the local header.
    if (!fillBuffer(30 /* LOCAL_FILE_HEADER_BASE_SIZE */)) {
      // A short read ends the stream; the entry returned is partial, built from whatever header
      // bytes arrived.
      endOfData = true;
      return parser.buildEntry();
    }

    LocalEntry nextEntry = parser.buildEntry();
    // From here on, getNextEntry returns only empty entries.
    if (nextEntry.endOfArchive) {
      sawCentralDirectory = true;
      return nextEntry;
    }

    // All ones in the 32-bit size field means the real size is kept in a Zip64 extra field, which
    // is not read here.
    if (nextEntry.compressedSize == 4294967295L) {
      throw new ExtractionException("Files bigger than 4GiB are not supported.");
    }

    // entryLength includes the 30 fixed bytes, so this is the name plus extra length; a 20-byte
    // name and 8-byte extra give 28.
    int remainingHeader = parser.entryLength - 30;
    if (remainingHeader > buffer.length) {
      // Grow buffer iteratively until it is big enough.
      int newSize = buffer.length;
      do {
        // Doubling keeps the size a multiple of the old one; 5000 header bytes grow a 4096 buffer
        // to 8192.
        newSize *= 2;
      } while (newSize < remainingHeader);
      buffer = Arrays.copyOf(buffer, newSize);
    }

    // Read the variable length of the local header.
    if (!fillBuffer(remainingHeader)) {
      endOfData = true;
      return parser.buildEntry();
    }

    nextEntry = parser.buildEntry();
    // Limits later reads to this entry's compressed data; the next getNextEntry skips whatever is
    // left.
    remaining = nextEntry.compressedSize;

    return nextEntry;
  }

  /**
   * Attempts to read the requested number of bytes from the InputStream into the buffer, but may
   * return fewer bytes.
   */
  public int readAvailable(byte[] dest, int destOffset, int length) throws IOException {
    // The API allows read to return -1
    return Math.max(0, super.read(dest, destOffset, length));
  }

  /**
   * Reads exactly length bytes in at most two reads and feeds them to the parser; false means the
   * stream ended early.
   */
  public boolean fillBuffer(int length) throws IOException {
    int read = readAvailable(buffer, 0, length);
    if (read != length) {
      int remaining = length - read;
      if (readAvailable(buffer, read, remaining) != remaining) {
        // Couldn't read everything; hand what was read to the parser.
        parser.consume(buffer, 0, read);
        return false;
      }
    }
    parser.consume(buffer, 0, length);
    return true;
  }

  @Override public int read(byte[] b) throws IOException {
    return read(b, 0, b.length);
  }

  @Override public int read(byte[] buffer, int offset, int count) throws IOException {
    if (remaining <= 0 || endOfData) {
      return -1;
    }
    // The minimum never exceeds count, so the int cast keeps the value.
    int read = readAvailable(buffer, offset, (int) Math.min(remaining, count));
    remaining -= read;
    // A zero-byte read is taken as end of data, so later reads return -1 and getNextEntry stops.
    if (read == 0) {
      endOfData = true;
      read = 0;
    }
    return read;
  }
}
