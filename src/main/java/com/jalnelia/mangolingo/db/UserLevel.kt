/*
 * Turns a user's four per-part levels and points into one total score, then derives a level
 * number, a named level, progress within the level and matching description strings from it. Each
 * part's score is levelToScore of its level string plus its point, and the total sums all four.
 * Every getter recomputes from the fields, so nothing is cached. It also counts initial level
 * tests taken against limits that differ for subscribers.
 */
package com.jalnelia.mangolingo.db

import android.content.Context

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.levelToScore

import java.io.Serializable

@Keep
data class UserLevel(
    var updatedAt: String = "",
    @SerializedName("init_test_count")
    val initTestCount: Int = 0,
    @SerializedName("level_v")
    val vLevel: String? = null,
    @SerializedName("level_g")
    val gLevel: String? = null,
    @SerializedName("level_s")
    val sLevel: String? = null,
    @SerializedName("level_l")
    val lLevel: String? = null,
    @SerializedName("point_v")
    val vPoint: Int = 0,
    @SerializedName("point_g")
    val gPoint: Int = 0,
    @SerializedName("point_s")
    val sPoint: Int = 0,
    @SerializedName("point_l")
    val lPoint: Int = 0,
) : Serializable {
    /**
     * Picks a string-array resource by level number, mapping 1 through 15 one to one, with every
     * number above 15 falling to proficient 4; for example, a total of 5250 gives level 6 and the
     * intermediate 2 array.
     */
    fun getLevelDescriptions(context: Context): Array<String> {
        return when (this.getLevelNumber()) {
            1 -> context.resources.getStringArray(R.array.level_basic_1_descriptions)
            2 -> context.resources.getStringArray(R.array.level_basic_2_descriptions)
            3 -> context.resources.getStringArray(R.array.level_basic_3_descriptions)

            4 -> context.resources.getStringArray(R.array.level_basic_4_descriptions)
            5 -> context.resources.getStringArray(R.array.level_intermediate_1_descriptions)
            6 -> context.resources.getStringArray(R.array.level_intermediate_2_descriptions)

            7 -> context.resources.getStringArray(R.array.level_intermediate_3_descriptions)
            8 -> context.resources.getStringArray(R.array.level_intermediate_4_descriptions)
            9 -> context.resources.getStringArray(R.array.level_advanced_1_descriptions)

            10 -> context.resources.getStringArray(R.array.level_advanced_2_descriptions)
            11 -> context.resources.getStringArray(R.array.level_advanced_3_descriptions)
            12 -> context.resources.getStringArray(R.array.level_advanced_4_descriptions)

            13 -> context.resources.getStringArray(R.array.level_proficient_1_descriptions)
            14 -> context.resources.getStringArray(R.array.level_proficient_2_descriptions)
            15 -> context.resources.getStringArray(R.array.level_proficient_3_descriptions)
            else -> context.resources.getStringArray(R.array.level_proficient_4_descriptions)
        }
    }

    /**
     * Each 1000 points is one level, starting at 1: 0 to 999 gives 1, and 5250 gives 6.
     */
    fun getLevelNumber(): Int = this.getTotalPoint() / 1000 + 1

    /**
     * Splits the total into groups of 4000 points, each with four 1000-point steps; 5250 gives
     * group 5250/4000=1 (Intermediate) and remainder 1250 (step 2), so "Intermediate 2", matching
     * level number 6.
     */
    fun getLevelString(): String {
        val totalPoint: Int = this.getTotalPoint()
        // From 16000 points up the group stays Proficient while the step keeps cycling on the
        // remainder, so 17250 gives "Proficient 2".
        val groupLevel: String = when (totalPoint / 4000) {
            0 -> "Basic"
            1 -> "Intermediate"
            2 -> "Advanced"
            else -> "Proficient"
        }
        val innerLevel: Int = when (totalPoint % 4000) {
            in 0 until 1000 -> 1
            in 1000 until 2000 -> 2
            in 2000 until 3000 -> 3
            else -> 4
        }
        return "$groupLevel $innerLevel"
    }

    // 레벨의 진척도 (퍼센트)
    fun getLevelProgressInPercent(): Int = this.getTotalPoint() % 1000 / 10

    /**
     * Builds one pair per part in the fixed order v, g, s, l, pairing the part's combined score
     * with its one-letter tag.
     */
    fun getPartPointList(): ArrayList<Pair<Int, String>> {
        val listPoint: ArrayList<Pair<Int, String>> = arrayListOf()

        listPoint.add(Pair(levelToScore(this.vLevel) + this.vPoint, "v"))
        listPoint.add(Pair(levelToScore(this.gLevel) + this.gPoint, "g"))
        listPoint.add(Pair(levelToScore(this.sLevel) + this.sPoint, "s"))
        listPoint.add(Pair(levelToScore(this.lLevel) + this.lPoint, "l"))

        return listPoint
    }

    /**
     * reduce runs on a list that always holds four entries, so it never meets an empty list.
     */
    fun getTotalPoint(): Int = this.getPartPointList().map { it.first }.reduce { acc, point -> acc + point }

    // 비구독자는 레벨 테스트 1회 제한, 구독자는 레벨 테스트 2회 제한
    fun remainingInitTestCount(isValidSubs: Boolean): Int {
        // Subtracts tests taken from the limit without clamping, so a non-subscriber with 2 tests
        // gets -1.
        return if (isValidSubs) {
            SUBSCRIBE_USER_INIT_TEST_LIMIT - this.initTestCount
        } else {
            NON_SUBSCRIBE_USER_INIT_TEST_LIMIT - this.initTestCount
        }
    }

    fun finishLevelTestAtLeastOnce(): Boolean = this.initTestCount > 0

    companion object {
        const val SUBSCRIBE_USER_INIT_TEST_LIMIT = 2
        const val NON_SUBSCRIBE_USER_INIT_TEST_LIMIT = 1
    }
}
