/*
 * Reads one Parcelable from the parcel with itemClass's class loader, appends it to output and
 * returns endPosition plus readSize.
 */
package parcel.readers;

import android.os.Parcel;

import java.util.ArrayList;

public final class ParcelableClassReader {
  public static int readParcelableItem(Class itemClass,
      Parcel data,
      ArrayList output,
      int endPosition,
      int readSize) {
    output.add(data.readParcelable(itemClass.getClassLoader()));
    return endPosition + readSize;
  }
}
