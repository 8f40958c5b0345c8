package app.media2;

import android.net.Uri;

import app.support.Strings;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Objects;

/**
 * Wraps either a URI or an integer index; exactly one of uri and index is non-null, and valid
 * starts true.
 */
public final class UriSource {

  public final Uri uri;
  public final Integer index;
  public boolean valid;

  public UriSource(Uri uri) {
    // A file URI whose path does not exist may be URL-encoded; in that case decode it
    // and parse the result back into a URI.
    String uriString = uri.toString();
    if (uriString.startsWith("file:///") && !new File(uriString.substring(7)).exists()) {
      try {
        // If decoding fails, the original uri is kept unchanged.
        uri = Uri.parse(URLDecoder.decode(uriString, "UTF-8"));
      } catch (UnsupportedEncodingException ignored) {
      }
    }
    this.uri = uri;
    this.index = null;
    this.valid = true;
  }

  public UriSource(int sourceIndex) {
    this.uri = null;
    this.index = sourceIndex;
    this.valid = true;
  }

  public static UriSource fromPath(String filePath) {
    // A null path throws NullPointerException with this message.
    Objects.requireNonNull(filePath, "Uri must not be null");

    if (!filePath.contains("://")) {
      // Not a complete scheme, so we assume it to be a local file path.
      // Drop a leading slash so the result has exactly three slashes after "file:".
      if (filePath.startsWith("/")) {
        filePath = filePath.substring(1);
      }
      filePath = Strings.concat("file:///", filePath);
    }
    return new UriSource(Uri.parse(filePath));
  }

}
