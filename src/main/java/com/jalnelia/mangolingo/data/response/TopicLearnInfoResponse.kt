/*
 * Wraps the optional user topic that Gson reads from user_topic and lets it pass through a Parcel.
 * writeToParcel and the private constructor, used by CREATOR, share the same layout: a marker
 * first, then the topic data.
 */
package com.jalnelia.mangolingo.data.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.entity.topic.UserTopicInfo
import java.io.Serializable

@Keep
data class TopicLearnInfoResponse(
    @SerializedName("user_topic") @Expose val userTopic: UserTopicInfo? = null,
) : Serializable, Parcelable {
    // A 0/1 marker tells whether the topic follows
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else UserTopicInfo.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For a null topic only 0 is written, so the reader builds a response whose userTopic is
        // null, matching the default.
        if (userTopic == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The topic data follows the 1 marker, which matches the reader's nonzero branch.
            userTopic.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopicLearnInfoResponse> {
        override fun createFromParcel(parcel: Parcel): TopicLearnInfoResponse {
            return TopicLearnInfoResponse(parcel)
        }

        override fun newArray(size: Int): Array<TopicLearnInfoResponse?> {
            return arrayOfNulls(size)
        }
    }

}
