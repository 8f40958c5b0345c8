/*
 * Reads a JSON array of lesson status objects into a LessonIdStatusList and carries that list
 * across Android parcels. The companion object serves as both the Gson deserializer and the holder
 * of the CREATOR field. writeToParcel and Creator.createFromParcel must agree on one layout: an
 * item count, then each item's own parcel data in list order.
 */
package com.jalnelia.mangolingo.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull

import java.io.Serializable
import java.lang.reflect.Type

@Keep
data class LessonIdStatusList(
    val list: List<LessonIdStatus>
) : Serializable, Parcelable {

    companion object : JsonDeserializer<LessonIdStatusList> {
        @JvmField
        val CREATOR: Parcelable.Creator<LessonIdStatusList> = Creator()

        /**
         * A null json yields an empty list. Otherwise each array element is read as a JSON object,
         * and its fields are pulled by fixed keys into one LessonIdStatus, keeping array order.
         */
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): LessonIdStatusList {
            val list = arrayListOf<LessonIdStatus>()
            json?.asJsonArray?.forEach {
                val model = it.asJsonObject
                // a JSON null index falls back to 0
                val index = if (model.get("index") is JsonNull) 0
                else model.get("index").asInt
                val lessonId = model.get("lesson_id").asInt
                val patternId = model.get("pattern_id").asInt
                val patternDisplayString = model.get("pattern_display_string").asString
                val status = model.get("status").asString
                val dialogs = arrayListOf<String>()
                // A missing or JSON-null dialogs key leaves dialogs empty; otherwise every element
                // is added as a string.
                model.get("dialogs")?.takeUnless { it.isJsonNull }?.asJsonArray?.forEach {
                    dialogs.add(it.asString)
                }
                // Only an absent medal key gives 0.
                val medal = if (model.has("medal")) model.get("medal").asInt else 0
                // A JSON-null inserted_at becomes a null timestamp rather than a string.
                val insertedAt = if (model.get("inserted_at") is JsonNull) null
                else model.get("inserted_at").asString
                list.add(LessonIdStatus(lessonId, index, patternId, patternDisplayString, status, dialogs, medal, insertedAt))
            }
            return LessonIdStatusList(list)
        }
    }

    class Creator : Parcelable.Creator<LessonIdStatusList> {
        override fun createFromParcel(parcel: Parcel): LessonIdStatusList {
            // The leading count written by writeToParcel says how many items follow, and it also
            // presizes the list.
            val listSize = parcel.readInt()
            val list = ArrayList<LessonIdStatus>(listSize)
            repeat(listSize) {
                // Each item consumes its own share of the parcel through LessonIdStatus.CREATOR,
                // so items must be read back in the order they were written.
                list.add(LessonIdStatus.CREATOR.createFromParcel(parcel))
            }
            return LessonIdStatusList(list)
        }

        override fun newArray(size: Int): Array<LessonIdStatusList?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size goes first so createFromParcel knows how many items to read. For example, a
        // list of three writes 3 and then three item blocks.
        dest.writeInt(list.size)
        list.forEach {
            it.writeToParcel(dest, 0)
        }
    }

}
