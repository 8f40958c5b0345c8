/*
 * Carries a checkup test outcome (score, pass flag, medal, active time, and the word, simple-word
 * and video lists) as one object that Gson maps to snake_case JSON keys and that @Parcelize makes
 * a Parcelable. Every field has a default, so a no-argument call gives zeros, false, null info and
 * empty lists.
 */
package com.jalnelia.mangolingo.repositories.welbevel

import android.os.Parcelable

import androidx.annotation.Keep

import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.db.SimpleWord
import com.jalnelia.mangolingo.db.Word
import com.jalnelia.mangolingo.repositories.checkup.CheckUpTestInfo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CompleteCheckupTestData constructor(
    @SerializedName("score")
    @Expose
    var score: Int = 0,
    @SerializedName("pass")
    @Expose
    var pass: Boolean = false,
    @SerializedName("medal")
    @Expose
    var medal: Int = 0,
    @SerializedName("checkup_test_info")
    val checkUpTestInfo: CheckUpTestInfo? = null,
    @SerializedName("active_time")
    @Expose
    var activeTime: Long = 0L,
    @SerializedName("word_list")
    @Expose
    val wordList: List<Word>? = arrayListOf(),
    @SerializedName("simple_word_list")
    @Expose
    val simpleWordList: List<SimpleWord>? = arrayListOf(),
    @SerializedName("video_list")
    @Expose
    val videoList: List<PatternExampleInfo>? = arrayListOf()
) : Parcelable {
    /**
     * Returns JSON text through the shared gson instance.
     */
    override fun toString(): String {
        return gson.toJson(this)
    }
}
