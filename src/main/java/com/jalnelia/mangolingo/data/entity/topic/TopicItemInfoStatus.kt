/*
 * Tracks a learner's place within a topic: the current problem index, a progress fraction and the
 * answer state. All three are mutable. They are parcelled as an int, a float and then the enum
 * constant's name.
 */
package com.jalnelia.mangolingo.data.entity.topic

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.topic.problem.AnswerState

import java.io.Serializable

@Keep
data class TopicItemInfoStatus(
    var problemIndex: Int = 0,
    var progressInTopic: Float = 0f,
    var problemState: AnswerState = AnswerState.NONE,
) : Serializable, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(problemIndex)
        out.writeFloat(progressInTopic)
        // The enum is stored by name, so the reader must find a constant with exactly that name.
        out.writeString(problemState.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopicItemInfoStatus> = TopicItemInfoStatusCreator()
    }

    class TopicItemInfoStatusCreator : Parcelable.Creator<TopicItemInfoStatus> {

        override fun createFromParcel(parcel: Parcel): TopicItemInfoStatus {
            // valueOf throws IllegalArgumentException when the stored name matches no AnswerState
            // constant; a null string fails the assertion before that.
            return TopicItemInfoStatus(
                parcel.readInt(),
                parcel.readFloat(),
                AnswerState.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<TopicItemInfoStatus?> = arrayOfNulls(size)
    }
}
