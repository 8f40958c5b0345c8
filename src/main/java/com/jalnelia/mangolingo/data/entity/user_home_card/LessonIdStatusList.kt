/*
 * Wraps an ordered list of lesson statuses and carries it through parcels and JSON. The parcel
 * form is a count followed by each entry in LessonIdStatus's own parcel layout, and the creator
 * reads back exactly that many entries. The companion reads a JSON array by hand, building each
 * LessonIdStatus key by key. Equality and hashing delegate to the list, so they inherit
 * LessonIdStatus's lessonId-only comparison.
 */
package com.jalnelia.mangolingo.data.entity.user_home_card

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.jalnelia.mangolingo.data.entity.lesson.PatternDialogs
import com.jalnelia.mangolingo.data.gson
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonDeserializationContext
import java.lang.reflect.Type
import com.google.gson.JsonNull
import java.io.Serializable

@Keep
data class LessonIdStatusList(
    val list: List<LessonIdStatus>
) : Serializable, Parcelable {
    fun isEmpty() = list.isEmpty()

    fun isNotEmpty() = list.isNotEmpty()

    override fun toString(): String {
        return "LessonIdStatusList(list=$list)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count must come first, because createFromParcel reads it to know how many entries to
        // pull before anything written after this list.
        dest.writeInt(list.size)
        for (item in list) {
            item.writeToParcel(dest, flags)
        }
    }

    override fun hashCode(): Int {
        return list.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LessonIdStatusList) return false

        // Compares element by element in order, so lists holding lessons 1,2 and 2,1 differ, while
        // lists with the same ids in the same order are equal even if their statuses differ.
        if (list != other.list) return false

        return true
    }

    class LessonIdStatusListParcelCreator : Parcelable.Creator<LessonIdStatusList> {
        override fun createFromParcel(parcel: Parcel): LessonIdStatusList {
            val size = parcel.readInt()
            val list = ArrayList<LessonIdStatus>(size)
            for (i in 0 until size) {
                list.add(LessonIdStatus.CREATOR.createFromParcel(parcel))
            }
            return LessonIdStatusList(list)
        }

        override fun newArray(size: Int): Array<LessonIdStatusList?> = arrayOfNulls(size)
    }

    // The companion itself reads a JSON array of lesson statuses.
    companion object : JsonDeserializer<LessonIdStatusList> {
        @JvmField
        val CREATOR: Parcelable.Creator<LessonIdStatusList> = LessonIdStatusListParcelCreator()

        /**
         * An explicit null index becomes 0, a missing medal key becomes 0, and a null inserted_at
         * or a missing or null dialogs becomes null. Every other key must be present with a value
         * of the expected type, and a present dialogs must be an array.
         */
        override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): LessonIdStatusList {
            // A non-array root or a non-object element throws from asJsonArray or asJsonObject; an
            // empty array yields an empty list.
            val array = json.asJsonArray
            val lessonStatusList = array.map {
                val obj = it.asJsonObject
                // Status is copied unchecked, so a string outside the CardPackStatus values is
                // kept, and a missing pattern_dialogs passes null to Gson, which returns null.
                LessonIdStatus(
                    lessonId = obj["lesson_id"].asInt,
                    index = if (obj["index"] is JsonNull) 0 else obj["index"].asInt,
                    patternId = obj["pattern_id"].asInt,
                    patternDisplayString = obj["pattern_display_string"].asString,
                    status = obj["status"].asString,
                    dialogs = obj["dialogs"]?.takeUnless { it.isJsonNull }?.asJsonArray?.map { it.asString },
                    patternDialogs = gson.fromJson(obj["pattern_dialogs"], PatternDialogs::class.java),
                    medal = if (obj.has("medal")) obj["medal"].asInt else 0,
                    insertedAt = if (obj["inserted_at"] is JsonNull) null else obj["inserted_at"].asString
                )
            }
            return LessonIdStatusList(lessonStatusList)
        }
    }
}
