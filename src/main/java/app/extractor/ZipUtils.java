package app.extractor;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public final class ZipUtils {

  public static SplitInstallComponent component;

  public static String hashFiles(List<File> files) throws NoSuchAlgorithmException, IOException {
    // All files feed one digest in list order, so the hash covers their concatenation and
    // reordering the list changes it.
    MessageDigest messageDigest = MessageDigest.getInstance("SHA256");
    byte[] inputStreamBytes = new byte[8192];
    for (File file : files) {
      InputStream inputStream = new FileInputStream(file);
      try {
        int bytesRead;
        do {
          bytesRead = inputStream.read(inputStreamBytes);
          if (bytesRead > 0) {
            messageDigest.update(inputStreamBytes, 0, bytesRead);
          }
        } while (bytesRead != -1);
      } catch (Throwable th) {
        // Closes the stream on failure and attaches any close error as suppressed, so the read
        // error is the one thrown.
        try {
          inputStream.close();
        } catch (Throwable th2) {
          internal.ThrowableUtils.addSuppressed(th, th2);
        }
        throw th;
      }
      inputStream.close();
    }

    // 11 = URL_SAFE | NO_WRAP | NO_PADDING
    return Base64.encodeToString(messageDigest.digest(), 11);
  }

  /**
   * Reads an unsigned 32bit integer from a byte array in little endian order.
   *
   * @param buffer buffer to read from
   * @param start placement in the buffer to read from.
   * @return long reading 4 bytes from the offset.
   */
  public static long readUnsignedInt(byte[] buffer, int start) {
    // Two little-endian shorts combine low then high: bytes 01 02 03 04 give 0x04030201.
    long unsignedShort = (long) readUnsignedShort(buffer, start);
    long unsignedShort2 = (long) readUnsignedShort(buffer, start + 2);
    long unsignedInt = ((unsignedShort2 << 16) | unsignedShort);
    // The combined value is already below 2^32, so this mask leaves it unchanged.
    long mask = (long) 4294967295L;

    mask = (unsignedInt & mask);
    unsignedInt = mask;
    return unsignedInt;
  }

  /**
   * Returns true if a session in state {@code first} may not move to state {@code second}.
   */
  public static  boolean isIllegalTransition(int first, int second) {
    // State 5 may only stay 5, 6 may stay 6 or move to 5, and 4 may only stay 4.
    if (first == 5) {
      if (second != 5) {
        return true;
      }
      first = 5;
    }
    if (first == 6) {
      if (second != 6) {
        if (second != 5) {
          return true;
        }
      }
    }
    if (first == 4) {
      if (second != 4) {
        return true;
      }
    }
    // From 3, moving to 1, 2, 7 or 8 is refused; from 2, moving to 1 or 8 is refused. Any other
    // pair is allowed.
    if (first == 3) {
      if (second == 2 || second == 7 || second == 1 || second == 8) {
        return true;
      }
    }
    if (first == 2) {
      if (second == 1 || second == 8) {
        return true;
      }
    }
    return false;
  }

  /** Reads an unsigned 16bit integer from a byte array in little endian order. */
  public static int readUnsignedShort(byte[] buffer, int offset) {
    // Masking with 0xFF undoes byte sign extension, so a 0xFF byte reads as 255, not -1.
    return ((buffer[offset] & 0xFF) | ((buffer[offset + 1] & 0xFF) << 8));
  }

  public static boolean isPending(int state) {
    return state == 2 || state == 7 || state == 3;
  }

  public static boolean isTerminal(int state) {
    return state == 5 || state == 6 || state == 4;
  }

}
