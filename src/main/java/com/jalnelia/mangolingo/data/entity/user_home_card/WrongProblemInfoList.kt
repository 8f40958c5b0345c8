/*
 * Wraps a list of WrongProblemInfo so it can be parcelled and built from JSON. writeToParcel
 * writes the item count and then hands each item to WrongProblemInfo.writeToParcel.
 * ListParcelCreator reads the count back and calls WrongProblemInfo.CREATOR that many times, so
 * both sides depend on the same per-item layout. The companion object also serves as a Gson
 * JsonDeserializer for the list.
 */
package com.jalnelia.mangolingo.data.entity.user_home_card

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import java.lang.reflect.Type
import java.io.Serializable

@Keep
data class WrongProblemInfoList(
    val list: List<WrongProblemInfo>,
) :
    Serializable, Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Size first, then each item in order
    dest.writeInt(list.size)
    for (item in list) {
      item.writeToParcel(dest, flags)
    }
  }

  companion object : JsonDeserializer<WrongProblemInfoList> {
    @JvmField
    val CREATOR: Parcelable.Creator<WrongProblemInfoList> = ListParcelCreator()

    class ListParcelCreator : Parcelable.Creator<WrongProblemInfoList> {
      override fun createFromParcel(`in`: Parcel): WrongProblemInfoList {
        val size = `in`.readInt()
        // Capacity comes from the count just read, and the loop reads exactly that many items; for
        // example, a count of 3 consumes three int/string pairs from the parcel.
        val list = ArrayList<WrongProblemInfo>(size)
        var i = 0
        while (i != size) {
          list.add(WrongProblemInfo.CREATOR.createFromParcel(`in`))
          i++
        }
        return WrongProblemInfoList(list)
      }

      override fun newArray(size: Int): Array<WrongProblemInfoList?> {
        return arrayOfNulls<WrongProblemInfoList>(size)
      }
    }

    /**
     * Expects a JSON array of objects and reads problem_id as int and part as string by literal
     * key name. A non-array element or a missing key throws instead of being skipped.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): WrongProblemInfoList {
      val array: JsonArray = json.asJsonArray
      // An empty array yields a new empty list rather than null.
      return if (array.size() > 0) {
        val list: List<WrongProblemInfo> =
            array.map { it -> WrongProblemInfo(it.asJsonObject["problem_id"].asInt, it.asJsonObject["part"].asString)  }
        WrongProblemInfoList(list)
      } else {
        WrongProblemInfoList(arrayListOf())
      }
    }
  }
}
