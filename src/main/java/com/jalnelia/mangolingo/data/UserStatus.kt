/*
 * Holds a nullable status read from the JSON "status" key, plus three named status string
 * constants.
 */
package com.jalnelia.mangolingo.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserStatus(
    @SerializedName(value = "status") val status: String? = null
) {
    companion object {
        const val CHECKUP_TEST = "checkup_test"
        const val LEVEL_TEST = "init_test"
        const val LESSON = "lesson"
    }
}
