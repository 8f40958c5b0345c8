/*
 * Reads an image's size from a Uri, then decodes Bitmaps for rectangles of it, with separate
 * readiness and release calls.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

public interface RegionDecoder {
    Bitmap decodeRegion(Rect rect, int i);

    boolean isReady();

    Point readSize(Context context, Uri uri) throws Exception;

    void recycle();
}
