/*
 * Holds one problem reference, an integer id and a part string read from the JSON keys problem_id
 * and part. It can travel through Java serialization, Android parcels or a field-by-field copy.
 */
package com.jalnelia.mangolingo.data.entity.user_home_card

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class WrongProblemInfo(
    @SerializedName("problem_id")
    @Expose
    val problemId: Int,
    @SerializedName("part")
    @Expose
    val part: String,
) : Serializable, Parcelable, Cloneable {

  public override fun clone(): WrongProblemInfo {
    return WrongProblemInfo(problemId, part)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(problemId)
    dest.writeString(part)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<WrongProblemInfo> = ParcelCreator()

    class ParcelCreator : Parcelable.Creator<WrongProblemInfo> {
      override fun createFromParcel(`in`: Parcel): WrongProblemInfo {
        // Reads the int and then the string, in the order writeToParcel wrote them. A null string
        // read from the parcel throws here because of the non-null assertion.
        return WrongProblemInfo(`in`.readInt(), `in`.readString()!!)
      }

      override fun newArray(size: Int): Array<WrongProblemInfo?> {
        return arrayOfNulls<WrongProblemInfo>(size)
      }
    }
  }

}
