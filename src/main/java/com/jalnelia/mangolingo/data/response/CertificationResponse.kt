/*
 * Carries a learner's certification details from JSON and lets them be passed between Android
 * components as a Parcel. writeToParcel writes the nine fields in declaration order, and
 * CertificationParcelCreator reads them back in exactly that order, so the two must change
 * together. The seven required fields are rebuilt with non-null assertions, while the issuance
 * date and number stay nullable.
 */
package com.jalnelia.mangolingo.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class CertificationResponse(
    @Expose @SerializedName("user_id") val userId: String,
    @Expose @SerializedName("real_name") val realName: String,
    @Expose @SerializedName("main_theme_id") val mainThemeId: Int,
    @Expose @SerializedName("main_theme_title") val mainThemeTitle: String,
    @Expose @SerializedName("grammars") val grammars: List<String>,
    @Expose @SerializedName("cefr") val cefr: String,
    @Expose @SerializedName("abilities") val abilities: List<String>,
    @Expose @SerializedName("issuance_date") val issuanceDate: String? = null,
    @Expose @SerializedName("issuance_number") val issuanceNumber: String? = null,
) : Serializable, Parcelable {

    override fun toString(): String {
        return "CertificationResponse(userId=$userId, realName=$realName, mainThemeId=$mainThemeId, " +
                "mainThemeTitle=$mainThemeTitle, grammars=$grammars, cefr=$cefr, abilities=$abilities, " +
                "issuanceDate=$issuanceDate, issuanceNumber=$issuanceNumber)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(realName)
        out.writeInt(mainThemeId)
        out.writeString(mainThemeTitle)
        // Paired with createStringArrayList on the read side, so the rebuilt lists come back as
        // ArrayLists.
        out.writeStringList(grammars)
        out.writeString(cefr)
        out.writeStringList(abilities)
        out.writeString(issuanceDate)
        out.writeString(issuanceNumber)
    }

    class CertificationParcelCreator : Parcelable.Creator<CertificationResponse> {
        override fun createFromParcel(parcel: Parcel): CertificationResponse {
            // Each !! throws if the parcel holds null at that slot, for example a parcel that was
            // not produced by writeToParcel.
            return CertificationResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CertificationResponse?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CertificationResponse> = CertificationParcelCreator()
    }

}
