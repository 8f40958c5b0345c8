/*
 * Describes a certification for one main theme and moves it through Gson and Android Parcels.
 * Whether it is a sample or a real certificate comes from the issuance fields, and that type also
 * names the PDF file. The creator reads fields back in the same order writeToParcel writes them.
 */
package com.jalnelia.mangolingo.data.entity.certification

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Certification(
    @SerializedName("real_name")
    @Expose
    val realName: String,
    @SerializedName("main_theme_id")
    @Expose
    val mainThemeId: Int,
    @SerializedName("main_theme_title")
    @Expose
    val mainThemeTitle: String,
    @SerializedName("grammars")
    @Expose
    val grammars: List<String>,
    @SerializedName("cefr")
    @Expose
    val cefr: String,
    @SerializedName("abilities")
    @Expose
    val abilities: List<String>,
    @SerializedName("issuance_date")
    @Expose
    val issuanceDate: String? = null,
    @SerializedName("issuance_number")
    @Expose
    val issuanceNumber: String? = null,
) : Serializable, Parcelable {

    val type: String
        get() = if (isSample) TYPE_SAMPLE else TYPE_REAL

    /**
     * A certificate counts as a sample only when both issuance date and number are null. If either
     * is present it is real, so type becomes TYPE_REAL.
     */
    val isSample: Boolean
        get() = issuanceDate == null && issuanceNumber == null

    /**
     * For example, title "Grammar Basics" with no issuance data yields "Grammar
     * Basics_sample_certification.pdf", and the title is used unchanged.
     */
    val fileName: String get() {
        return "${mainThemeTitle}_${type}_certification.pdf"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(realName)
        dest.writeInt(mainThemeId)
        dest.writeString(mainThemeTitle)
        dest.writeStringList(grammars)
        dest.writeString(cefr)
        dest.writeStringList(abilities)
        dest.writeString(issuanceDate)
        dest.writeString(issuanceNumber)
    }

    companion object {
        const val TYPE_REAL = "real"
        const val TYPE_SAMPLE = "sample"

        // 퍼센트 기반 발행 기준 (100%)
        const val CERTIFICATE_ISSUANCE_PERCENT = 100

        @JvmField
        val CREATOR: Parcelable.Creator<Certification> = CertificationCreator()
    }

    class CertificationCreator : Parcelable.Creator<Certification> {
        /**
         * Non-null fields are unwrapped with !!, so a parcel holding a null realName, title, cefr
         * or list throws here. Only the two issuance fields may come back null.
         */
        override fun createFromParcel(source: Parcel): Certification {
            return Certification(
                realName = source.readString()!!,
                mainThemeId = source.readInt(),
                mainThemeTitle = source.readString()!!,
                grammars = source.createStringArrayList()!!,
                cefr = source.readString()!!,
                abilities = source.createStringArrayList()!!,
                issuanceDate = source.readString(),
                issuanceNumber = source.readString(),
            )
        }

        override fun newArray(size: Int): Array<Certification?> {
            return arrayOfNulls(size)
        }
    }
}
