/*
 * Holds the result of finishing a lesson as Gson decodes it, and copies it across a Parcel with a
 * hand-written writer and CREATOR. The reader must consume fields in exactly the order the writer
 * emits them: finish info as its own parcelable payload, then the home card through Java
 * serialization, then a theme count followed by that many themes.
 */
package com.jalnelia.mangolingo.data.response

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.parcelableCreator

@Keep
data class LessonFinishResultInfoResponse(
    @SerializedName("lesson_finish_info")
    val lessonFinishInfo: LessonFinishInfoResponse,
    @SerializedName("user_home_card")
    val userHomeCard: UserHomeCardResponse,
    @SerializedName("main_themes")
    val mainThemes: List<MainTheme>,
) : Serializable, Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        lessonFinishInfo.writeToParcel(this, flags)
        writeSerializable(userHomeCard)
        // Themes are written as a size-prefixed sequence
        writeInt(mainThemes.size)
        // Themes are written inline with no type marker, so reading depends on MainTheme.CREATOR
        // matching MainTheme's own write layout.
        mainThemes.forEach { it.writeToParcel(this, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LessonFinishResultInfoResponse> = object : Parcelable.Creator<LessonFinishResultInfoResponse> {
            override fun createFromParcel(source: Parcel): LessonFinishResultInfoResponse =
                LessonFinishResultInfoResponse(
                    parcelableCreator<LessonFinishInfoResponse>().createFromParcel(source),
                    source.readSerializable() as UserHomeCardResponse,
                    source.readInt().let { size ->
                        ArrayList<MainTheme>(size).apply {
                            // The count read first sets both the list capacity and the loop
                            // length; a prefix of 3, for example, reads three themes back to back.
                            repeat(size) { add(MainTheme.CREATOR.createFromParcel(source)) }
                        }
                    }
                )

            override fun newArray(size: Int): Array<LessonFinishResultInfoResponse?> = arrayOfNulls(size)
        }
    }
}
