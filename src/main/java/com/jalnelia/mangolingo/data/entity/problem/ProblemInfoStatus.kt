/*
 * Carries a problem's state and its retry and restart flags between Android components, either as
 * a Serializable or flattened into a Parcel. writeToParcel and CREATOR must agree on field order:
 * the state's name first, then retry, then restart.
 */
package com.jalnelia.mangolingo.data.entity.problem

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.problem2.ProblemState
import java.io.Serializable

@Keep
data class ProblemInfoStatus(
    var problemState: ProblemState = ProblemState.NONE,
    var isRetry: Boolean = false,
    var isRestart: Boolean = false
) : Serializable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * When adding a field, write it here and read it in createFromParcel at the same position, or
     * later reads get the wrong values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(problemState.name)
        out.writeInt(if (isRetry) 1 else 0)
        out.writeInt(if (isRestart) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProblemInfoStatus> = object : Parcelable.Creator<ProblemInfoStatus> {
            override fun createFromParcel(parcel: Parcel): ProblemInfoStatus {
                // Throws if the parcel holds a null or an unknown state name.
                return ProblemInfoStatus(
                    ProblemState.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ProblemInfoStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
