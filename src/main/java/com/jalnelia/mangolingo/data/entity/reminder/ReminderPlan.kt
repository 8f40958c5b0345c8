/*
 * Defines six fixed daily reminder slots as singleton objects of a sealed class. Each slot gives a
 * stable index from 1 to 6, a title string resource, an image drawable and today's date at a fixed
 * hour. Each object writes one int to a Parcel, and its CREATOR reads that int back and returns
 * the same singleton. The companion object turns an index into a plan. It also works as a Gson
 * deserializer that reads the "index" field of a JSON object.
 */
package com.jalnelia.mangolingo.data.entity.reminder

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.jalnelia.mangolingo.R
import com.google.gson.JsonElement
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import java.lang.reflect.Type
import java.io.Serializable
import java.util.Calendar
import java.util.Date

@Keep
sealed class ReminderPlan : Serializable, Parcelable {

    /**
     * Index 1, fixed at 08:00 local time.
     */
    object Morning : ReminderPlan() {
        override fun getIndex(): Int { return 1 }
        override fun getTitle(): Int { return R.string.reminder_title_morning }
        override fun getImgResource(): Int { return R.drawable.img_morning }
        /**
         * Starts from the current moment in the default time zone and only resets the time of day,
         * so the date stays today. For example, a call at 10:30 returns today at 08:00:00.000,
         * which is already in the past.
         */
        override fun getTime(): Date {
            val c = Calendar.getInstance()
            c[Calendar.HOUR_OF_DAY] = 8
            c[Calendar.MINUTE] = 0
            c[Calendar.SECOND] = 0
            c[Calendar.MILLISECOND] = 0
            return c.time
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Morning> = object : Parcelable.Creator<Morning> {
            override fun createFromParcel(parcel: Parcel): Morning {
                // Consumes the single int written by writeToParcel so the parcel position stays
                // aligned. The singleton is returned whatever that value is.
                parcel.readInt()
                return Morning
            }

            // Parcelable requires newArray; it gives a null-filled array of the requested size.
            override fun newArray(size: Int): Array<Morning?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Every object writes the same constant here. Which object comes back is decided by the
         * CREATOR class recorded with the parcelable, not by this int.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Index 2, fixed at 09:00 local time.
     */
    object ToWork : ReminderPlan() {
        override fun getIndex(): Int { return 2 }
        override fun getTitle(): Int { return R.string.reminder_title_to_work }
        override fun getImgResource(): Int { return R.drawable.img_to_work }
        override fun getTime(): Date {
            val c = Calendar.getInstance()
            c[Calendar.HOUR_OF_DAY] = 9
            c[Calendar.MINUTE] = 0
            c[Calendar.SECOND] = 0
            c[Calendar.MILLISECOND] = 0
            return c.time
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ToWork> = object : Parcelable.Creator<ToWork> {
            override fun createFromParcel(parcel: Parcel): ToWork {
                parcel.readInt()
                return ToWork
            }

            override fun newArray(size: Int): Array<ToWork?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Index 3, fixed at 12:00 local time.
     */
    object Lunch : ReminderPlan() {
        override fun getIndex(): Int { return 3 }
        override fun getTitle(): Int { return R.string.reminder_title_lunch }
        override fun getImgResource(): Int { return R.drawable.img_lunch }
        override fun getTime(): Date {
            val c = Calendar.getInstance()
            c[Calendar.HOUR_OF_DAY] = 12
            c[Calendar.MINUTE] = 0
            c[Calendar.SECOND] = 0
            c[Calendar.MILLISECOND] = 0
            return c.time
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Lunch> = object : Parcelable.Creator<Lunch> {
            override fun createFromParcel(parcel: Parcel): Lunch {
                parcel.readInt()
                return Lunch
            }

            override fun newArray(size: Int): Array<Lunch?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
        }
    }

    /**
     * Index 4, fixed at 16:00 local time.
     */
    object TeaBreak : ReminderPlan() {
        override fun getIndex(): Int { return 4 }
        override fun getTitle(): Int { return R.string.reminder_title_tea_break }
        override fun getImgResource(): Int { return R.drawable.img_tea_break }
        override fun getTime(): Date {
            val c = Calendar.getInstance()
            c[Calendar.HOUR_OF_DAY] = 16
            c[Calendar.MINUTE] = 0
            c[Calendar.SECOND] = 0
            c[Calendar.MILLISECOND] = 0
            return c.time
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TeaBreak> = object : Parcelable.Creator<TeaBreak> {
            override fun createFromParcel(parcel: Parcel): TeaBreak {
                parcel.readInt()
                return TeaBreak
            }

            override fun newArray(size: Int): Array<TeaBreak?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Index 5, fixed at 18:00 local time.
     */
    object ToHome : ReminderPlan() {
        override fun getIndex(): Int { return 5 }
        override fun getTitle(): Int { return R.string.reminder_title_to_home }
        override fun getImgResource(): Int { return R.drawable.img_to_home }
        override fun getTime(): Date {
            val c = Calendar.getInstance()
            c[Calendar.HOUR_OF_DAY] = 18
            c[Calendar.MINUTE] = 0
            c[Calendar.SECOND] = 0
            c[Calendar.MILLISECOND] = 0
            return c.time
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ToHome> = object : Parcelable.Creator<ToHome> {
            override fun createFromParcel(parcel: Parcel): ToHome {
                parcel.readInt()
                return ToHome
            }

            override fun newArray(size: Int): Array<ToHome?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Index 6, fixed at 20:00 local time.
     */
    object Dinner : ReminderPlan() {
        override fun getIndex(): Int { return 6 }
        override fun getTitle(): Int { return R.string.reminder_title_dinner }
        override fun getImgResource(): Int { return R.drawable.img_dinner }
        override fun getTime(): Date {
            val c = Calendar.getInstance()
            c[Calendar.HOUR_OF_DAY] = 20
            c[Calendar.MINUTE] = 0
            c[Calendar.SECOND] = 0
            c[Calendar.MILLISECOND] = 0
            return c.time
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Dinner> = object : Parcelable.Creator<Dinner> {
            override fun createFromParcel(parcel: Parcel): Dinner {
                parcel.readInt()
                return Dinner
            }

            override fun newArray(size: Int): Array<Dinner?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Private, so the six nested objects are the only instances this class creates.
     */
    private constructor()

    private constructor(parcel: Parcel) : this() {
        when (parcel.readInt()) {
            1 -> Morning
            2 -> ToWork
            3 -> Lunch
            4 -> TeaBreak
            5 -> ToHome
            6 -> Dinner
            else -> Dinner
        }
    }

    /**
     * Stable numeric key of the plan; fromIndex and the JSON deserializer map it back to the same
     * object.
     */
    abstract fun getIndex(): Int
    /**
     * String resource id for the plan's display title.
     */
    abstract fun getTitle(): Int
    abstract fun getTime(): Date
    abstract fun getImgResource(): Int

    /**
     * Writes index, title, image and the time string in that order, so any reader must use the
     * same order. Each of the six objects overrides this with its own single-int version.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.getIndex())
        dest.writeInt(this.getTitle())
        dest.writeInt(this.getImgResource())
        dest.writeString(this.getTime().toString())
    }

    /**
     * Zero signals that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Making the companion a JsonDeserializer lets ReminderPlan's companion instance be passed
     * wherever Gson expects a deserializer for this type.
     */
    companion object : JsonDeserializer<ReminderPlan> {
        // Maps a stored plan index to its plan, or null for an unknown index.
        fun fromIndex(index: Int): ReminderPlan? {
            // For example, 3 gives Lunch, while 0 or 7 gives null.
            return when (index) {
                1 -> Morning
                2 -> ToWork
                3 -> Lunch
                4 -> TeaBreak
                5 -> ToHome
                6 -> Dinner
                else -> null
            }
        }

        /**
         * Expects an object such as {"index": 3}, which yields Lunch. Input that is not a JSON
         * object, or lacks "index", throws from Gson's accessors instead of returning null.
         */
        override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): ReminderPlan? {
            return fromIndex(json.asJsonObject.get("index").asInt)
        }
    }
}
