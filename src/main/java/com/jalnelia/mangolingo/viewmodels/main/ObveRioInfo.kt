/*
 * Carries a HomeCardPackType with an optional sub index, progress and extras between screens as a
 * Parcelable stored under the HOME_CARD_PACK_INFO key. Companion extensions put it into or read it
 * from a Bundle or Intent, and the putObveRioType helpers wrap a bare type with default values.
 * writeToParcel and CREATOR must keep the same field order, because the parcel holds values
 * without names.
 */
package com.jalnelia.mangolingo.viewmodels.main

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import core.app.shared.ui.home.card.HomeCardPackType

@Keep
class ObveRioInfo(
    val type: HomeCardPackType,
    val subIndex: Int = 0,
    val progress: Int? = null,
    val extras: Bundle? = null,
) : Parcelable {

    companion object {
        const val HOME_CARD_PACK_INFO = "home_card_pack_info"
        const val SUB_INDEX = "sub_index"

        /* bundle */
        fun Bundle?.getObveRioInfo(): ObveRioInfo? {
            return this?.getParcelable(HOME_CARD_PACK_INFO)
        }

        /* intent */
        fun getObveRioInfoIntent(intent: Intent): ObveRioInfo? {
            return intent.getParcelableExtra(HOME_CARD_PACK_INFO)
        }

        fun Bundle.putObveRioInfo(obveRioInfo: ObveRioInfo): Bundle {
            return this.apply { putParcelable(HOME_CARD_PACK_INFO, obveRioInfo) }
        }

        fun Intent.putObveRioInfo(obveRioInfo: ObveRioInfo): Intent {
            return this.putExtra(HOME_CARD_PACK_INFO, obveRioInfo)
        }

        /* additional */
        fun Intent.putObveRioType(type: HomeCardPackType): Intent {
            return this.putObveRioInfo(ObveRioInfo(type))
        }

        fun Bundle.putObveRioType(type: HomeCardPackType): Bundle {
            return this.putObveRioInfo(ObveRioInfo(type))
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ObveRioInfo> {
            // Reads fields in the order writeToParcel wrote them; a zero flag means progress was
            // null, otherwise the next int is its value. valueOf throws if the stored name matches
            // no constant.
            override fun createFromParcel(parcel: Parcel): ObveRioInfo {
                return ObveRioInfo(
                    type = HomeCardPackType.valueOf(parcel.readString()!!),
                    subIndex = parcel.readInt(),
                    progress = if (parcel.readInt() != 0) parcel.readInt() else null,
                    extras = parcel.readBundle()
                )
            }

            override fun newArray(size: Int): Array<ObveRioInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeInt(subIndex)
        // A presence flag precedes progress: progress 40 writes 1 then 40, null writes only 0.
        progress?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeBundle(extras)
    }

    /**
     * Only type and extras are compared, so objects differing just in subIndex or progress are
     * equal; Bundle keeps Object equality, so two non-null extras match only as the same instance.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ObveRioInfo) {
            if (this.type == other.type) {
                if(this.extras == null && other.extras == null) return true
                return this.extras == other.extras
            }
        }
        return false
    }

    /**
     * Hashes the same two fields equals compares, so equal objects share a hash code.
     */
    override fun hashCode(): Int {
        return 31 * type.hashCode() + (extras?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return this.type.label
    }
}
