/*
 * Builds one item from the parcel with the given Creator, appends it to output and returns
 * endPosition plus readSize.
 */
package parcel.readers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableCreatorReader {
  public static int readCreatorItem(Parcelable.Creator creator,
      Parcel parcel,
      ArrayList output,
      int endPosition,
      int readSize) {
    output.add(creator.createFromParcel(parcel));
    return endPosition + readSize;
  }
}
