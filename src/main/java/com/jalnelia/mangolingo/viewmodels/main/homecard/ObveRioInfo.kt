/*
 * Carries a home card type, a sub-index, an optional progress value and optional extras between
 * Android components as a Parcelable. The companion stores and reads it under one shared key in
 * Intents and Bundles. The nested creator rebuilds it from a parcel in the same field order that
 * writeToParcel uses.
 */
package com.jalnelia.mangolingo.viewmodels.main.homecard

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType

@Keep
class ObveRioInfo(
    val type: ObveRioType,
    val subIndex: Int = 0,
    val progress: Int? = null,
    val extras: Bundle? = null
) : Parcelable, Cloneable {
    override fun describeContents() = 0

    override fun toString(): String {
        return type.type
    }

    /**
     * Equality and hashCode compare only type and extras, so instances that differ only in
     * subIndex or progress are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ObveRioInfo) {
            return (type == other.type) && (extras == other.extras)
        }
        return false
    }

    override fun hashCode(): Int {
        return 31 * type.hashCode() + (extras?.hashCode() ?: 0)
    }

    /**
     * The copy shares the same extras Bundle instance.
     */
    public override fun clone(): ObveRioInfo {
        return ObveRioInfo(type, subIndex, progress, extras)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeInt(subIndex)
        // A 1/0 flag comes before progress so that null can be told apart from a value;
        // createFromParcel reads the flag the same way.
        if (progress != null) {
            out.writeInt(1)
            out.writeInt(progress)
        } else {
            out.writeInt(0)
        }
        out.writeBundle(extras)
    }

    companion object {
        const val HOME_CARD_PACK_INFO = "home_card_pack_info"
        const val SUB_INDEX = "sub_index"

        @JvmField
        val CREATOR: Parcelable.Creator<ObveRioInfo> = ObveRioInfoCreator()

        fun fromBundle(bundle: Bundle?): ObveRioInfo? {
            return if (bundle != null) bundle.getParcelable(HOME_CARD_PACK_INFO) else null
        }

        fun putInIntent(intent: Intent, info: ObveRioInfo): Intent {
            return intent.putExtra(HOME_CARD_PACK_INFO, info)
        }

        fun putInBundle(bundle: Bundle, obveRioInfo: ObveRioInfo): Bundle {
            bundle.putParcelable(HOME_CARD_PACK_INFO, obveRioInfo)
            return bundle
        }
    }

    class ObveRioInfoCreator : Parcelable.Creator<ObveRioInfo> {
        override fun createFromParcel(parcel: Parcel): ObveRioInfo {
            // Reads must follow writeToParcel's order: the name, subIndex, the progress flag and
            // value, then extras. valueOf throws if the name is not an ObveRioType constant.
            return ObveRioInfo(
                ObveRioType.valueOf(parcel.readString()!!),
                parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readBundle(ObveRioInfo::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<ObveRioInfo?> {
            return arrayOfNulls(size)
        }
    }
}
