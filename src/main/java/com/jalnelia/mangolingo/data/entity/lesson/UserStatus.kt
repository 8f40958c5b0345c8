/*
 * Wraps the single nullable status string from JSON, null by default, together with three named
 * status string constants.
 */
package com.jalnelia.mangolingo.data.entity.lesson

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class UserStatus(
    @SerializedName(value = "status")
    @Expose
    val status: String? = null,
) {
    companion object {
        const val LESSON = "lesson"
        const val LEVEL_TEST = "init_test"
        const val CHECKUP_TEST = "checkup_test"
    }
}
