/*
 * Bundles a finished lesson's details with the user's home card and the main themes, and flattens
 * them into a Parcel in a fixed order. The finish info goes through Java serialization, then the
 * home card writes its own fields, then a count is followed by each theme. createFromParcel must
 * read in exactly that order, because nothing in the stream marks where one part ends.
 */
package com.jalnelia.mangolingo.data.entity.lesson

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import com.jalnelia.mangolingo.data.entity.user_home_card.UserHomeCard
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class LessonFinishResultInfo(
    @SerializedName("lesson_finish_info") val lessonFinishInfo: LessonFinishInfo,
    @SerializedName("user_home_card") val userHomeCard: UserHomeCard,
    @SerializedName("main_themes") val mainThemes: List<MainTheme>
) : Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * LessonFinishInfo is written with writeSerializable, while the other two parts use their own
     * writeToParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(lessonFinishInfo)
        // The card is written inline with no null marker, matching the direct call to
        // UserHomeCard.CREATOR.createFromParcel on the read side.
        userHomeCard.writeToParcel(parcel, flags)
        // Size first, then each theme without a null marker
        parcel.writeInt(mainThemes.size)
        for (mainTheme in mainThemes) {
            mainTheme.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<LessonFinishResultInfo> {
        override fun createFromParcel(parcel: Parcel): LessonFinishResultInfo {
            val lessonFinishInfo = parcel.readSerializable() as LessonFinishInfo
            val userHomeCard = UserHomeCard.CREATOR.createFromParcel(parcel)
            // The size written first drives the loop. With size 0 the body never runs and
            // mainThemes is empty. With 3 themes, i takes the values 0, 1 and 2, and the loop
            // stops at 3.
            val size = parcel.readInt()
            val mainThemes = ArrayList<MainTheme>(size)
            var i = 0
            while (i != size) {
                mainThemes.add(MainTheme.CREATOR.createFromParcel(parcel))
                i++
            }
            return LessonFinishResultInfo(
                lessonFinishInfo,
                userHomeCard,
                mainThemes
            )
        }

        override fun newArray(size: Int): Array<LessonFinishResultInfo?> {
            return arrayOfNulls(size)
        }
    }
}
