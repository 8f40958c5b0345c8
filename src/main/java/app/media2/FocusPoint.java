/*
 * Serializable value that keeps the sticker index given to its constructor.
 */
package app.media2;

import android.graphics.PointF;

import java.io.Serializable;

public final class FocusPoint implements Serializable {

  public final int index;

  public FocusPoint(float zoom, PointF point, int stickerIndex) {
    float x = point.x;
    index = stickerIndex;
  }

}
