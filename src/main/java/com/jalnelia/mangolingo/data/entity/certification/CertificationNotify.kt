/*
 * Carries a certification progress notice for one main theme, together with its notify state,
 * through Gson and Android Parcels.
 */
package com.jalnelia.mangolingo.data.entity.certification

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class CertificationNotify(
    @SerializedName("main_theme_id")
    @Expose
    val mainThemeId: Int,
    @SerializedName("main_theme_title")
    @Expose
    val mainThemeTitle: String,
    @SerializedName("state")
    @Expose
    val state: CertificationNotifyState,
) : Serializable, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CertificationNotify> = CertificationNotifyCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The state is stored by its enum constant name rather than its string field, so the creator
     * can rebuild it with valueOf.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(mainThemeId)
        dest.writeString(mainThemeTitle)
        dest.writeString(state.name)
    }

    class CertificationNotifyCreator : Parcelable.Creator<CertificationNotify> {
        override fun createFromParcel(source: Parcel): CertificationNotify {
            // valueOf throws IllegalArgumentException if the parcelled name matches no constant,
            // and a null title or state name fails on !!.
            return CertificationNotify(
                mainThemeId = source.readInt(),
                mainThemeTitle = source.readString()!!,
                state = CertificationNotifyState.valueOf(source.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<CertificationNotify?> {
            return arrayOfNulls(size)
        }
    }
}
