/*
 * Reads a sequence of files as one stream, opening each file only when the previous one is
 * exhausted. Only one FileInputStream is open at a time, held in current, and a null current marks
 * the end of all data.
 */
package app.extractor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Objects;

/**
 * An InputStream that concatenates Files.
 */
public final class ConcatenatedFileInputStream extends InputStream {
  public final Enumeration<File> files;
  public FileInputStream current;

  /**
   * Opens the first file right away, so an unreadable first file throws here. An empty enumeration
   * leaves current null, and every read then returns -1.
   */
  public ConcatenatedFileInputStream(Enumeration<File> files) throws IOException {
    this.files = files;
    openNextFile();
  }
  
  /**
   * Closes the finished file before opening the next one, so at most one file handle is held.
   */
  public final void openNextFile() throws IOException {
    if (current != null) {
      current.close();
    }
    current = files.hasMoreElements() ? new FileInputStream(files.nextElement()) : null;
  }

  @Override
  public void close() throws IOException {
    super.close();
    if (current != null) {
      current.close();
      current = null;
    }
  }

  @Override
  public int read() throws IOException {
    while (current != null) {
      int value = current.read();
      if (value != -1) {
        return value;
      }
      // A file that reports end of data moves the stream on to the next file. An empty file is
      // skipped without returning anything.
      openNextFile();
    }
    return -1;
  }

  @Override
  public int read(byte b[], int off, int len) throws IOException {
    // The end of data is checked before the arguments are validated, so a bad range after the last
    // file returns -1 instead of throwing.
    if (current == null) {
      return -1;
    }
    Objects.requireNonNull(b);
    if (off < 0 || len < 0 || len > b.length - off) {
      throw new IndexOutOfBoundsException();
    } else if (len == 0) {
      return 0;
    }
    // A single call returns bytes from one file only. If three bytes are left in the current file
    // and len is ten, the call returns three.
    do {
      int bytesRead = current.read(b, off, len);
      if (bytesRead > 0) {
        return bytesRead;
      }
      openNextFile();
    } while (current != null);
    return -1;
  }
}
