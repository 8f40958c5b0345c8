/*
 * Holds one sub-theme row, which Gson fills from the serialized names and which Android passes
 * between components as Serializable or Parcelable. A parcel carries no field names, so
 * writeToParcel and SubThemeTableCreator must agree on one order: three ints, two strings, then a
 * pattern count and that many patterns. Each pattern is written and read by SimplePattern's own
 * parcel code. equals and hashCode cover all six fields, so tables with the same values compare
 * equal and hash alike.
 */
package com.jalnelia.mangolingo.data.table

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.jalnelia.mangolingo.data.entity.theme.sub.SimplePattern
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class SubThemeTable(
    @SerializedName("id") @Expose val id: Int,
    @SerializedName("main_theme_id") @Expose val mainThemeId: Int,
    @SerializedName("index") @Expose val index: Int,
    @SerializedName("title") @Expose val title: String,
    @SerializedName("description") @Expose val description: String? = null,
    @SerializedName("patterns") @Expose val patterns: List<SimplePattern>,
) : Serializable, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubThemeTable> = SubThemeTableCreator()
    }

    override fun hashCode(): Int {
        // Combines the fields that equals compares with the usual multiplier of 31, so equal
        // tables get equal hashes; a null description adds 0.
        var hash = id.hashCode()
        hash = 31 * hash + mainThemeId.hashCode()
        hash = 31 * hash + index.hashCode()
        hash = 31 * hash + title.hashCode()
        hash = 31 * hash + (description?.hashCode() ?: 0)
        hash = 31 * hash + patterns.hashCode()
        return hash
    }

    override fun toString(): String =
        "SubThemeTable(id=${id}, mainThemeId=${mainThemeId}, " +
                "index=${index}, title=${title}, description=${description}, patterns=${patterns})"

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is SubThemeTable) return false

        if (id != other.id) return false
        if (mainThemeId != other.mainThemeId) return false
        if (index != other.index) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (patterns != other.patterns) return false

        return true
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(mainThemeId)
        out.writeInt(index)
        out.writeString(title)
        // writeString records null, so readString in the creator gives null back for a missing
        // description.
        out.writeString(description)
        // Pattern count followed by each pattern
        out.writeInt(patterns.size)
        for (pattern in patterns) {
            // Each pattern is written inline, and the creator reads back exactly the written count
            // with SimplePattern.CREATOR, so a pattern whose write and read disagree misaligns the
            // rest of the parcel.
            pattern.writeToParcel(out, flags)
        }
    }

    class SubThemeTableCreator : Parcelable.Creator<SubThemeTable> {
        /**
         * Reads values in the same order writeToParcel wrote them; title uses !!, so a parcel with
         * a null in that slot throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): SubThemeTable =
            SubThemeTable(
                id = parcel.readInt(),
                mainThemeId = parcel.readInt(),
                index = parcel.readInt(),
                title = parcel.readString()!!,
                description = parcel.readString(),
                patterns = parcel.readInt().let { count ->
                    ArrayList<SimplePattern>(count).apply {
                        // The ArrayList is presized to the count read; a count of 0 gives an empty
                        // list.
                        repeat(count) { add(SimplePattern.CREATOR.createFromParcel(parcel)) }
                    }
                }
            )

        /**
         * Used by the framework to build typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<SubThemeTable?> =
            arrayOfNulls(size)
    }
}
