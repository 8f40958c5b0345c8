/*
 * Loads a Bitmap from a Uri; implementations may throw any exception.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public interface BitmapLoader {
    Bitmap load(Context context, Uri uri) throws Exception;
}
