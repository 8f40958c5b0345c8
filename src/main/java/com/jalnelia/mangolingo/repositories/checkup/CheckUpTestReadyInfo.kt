/*
 * Gson-mapped lesson ids and patterns under the same JSON keys CheckUpTestInfo uses, without
 * problems or a start index. It is Parcelable and Serializable.
 */
package com.jalnelia.mangolingo.repositories.checkup

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Both lists stay null when their key is missing, so callers must check them before use.
 */
@Keep
@Parcelize
data class CheckUpTestReadyInfo(
    @SerializedName("user_lesson_id_list")
    @Expose
    val userLessonIdList: List<Int>? = null,
    @SerializedName("patterns")
    @Expose
    val patterns: List<PatternInfo>? = null
): Serializable, Parcelable
