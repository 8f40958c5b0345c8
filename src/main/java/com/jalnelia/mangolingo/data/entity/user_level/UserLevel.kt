/*
 * Holds a user's level state: four per-part level strings and point counts mapped from JSON, plus
 * how many initial tests were taken. partPointList adjusts each part's points through
 * BillingUtils.addLevelOffset, and totalPoint sums and caps them at 16000. levelNumber,
 * levelString, levelProgressInPercent and getLevelDescriptions all derive from totalPoint,
 * recomputing on every access rather than caching. The companion limits bound
 * remainingInitTestCount.
 */
package com.jalnelia.mangolingo.data.entity.user_level

import android.content.Context
import androidx.annotation.Keep
import com.jalnelia.mangolingo.R
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import timing.BillingUtils

@Keep
data class UserLevel(
    var updatedAt: String = "",
    @SerializedName("init_test_count")
    @Expose
    val initTestCount: Int = 0,
    @SerializedName("level_v")
    @Expose
    val vLevel: String? = null,
    @SerializedName("level_g")
    @Expose
    val gLevel: String? = null,
    @SerializedName("level_s")
    @Expose
    val sLevel: String? = null,
    @SerializedName("level_l")
    @Expose
    val lLevel: String? = null,
    @SerializedName("point_v")
    @Expose
    val vPoint: Int = 0,
    @SerializedName("point_g")
    @Expose
    val gPoint: Int = 0,
    @SerializedName("point_s")
    @Expose
    val sPoint: Int = 0,
    @SerializedName("point_l")
    @Expose
    val lPoint: Int = 0,
) : Serializable, Cloneable {
  public override fun clone(): UserLevel {
    return UserLevel(updatedAt, initTestCount, vLevel, gLevel, sLevel, lLevel, vPoint, gPoint, sPoint, lPoint)
  }

  /**
   * Picks the description array from levelNumber. levelNumber tops out at 16, so the else branch
   * serves level 16 and any value outside 1..15.
   */
  fun getLevelDescriptions(context: Context): Array<String> {
    val levelNumber = this.levelNumber
    return when (levelNumber) {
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

  // Four tiers of 4000 points, each split into four sub-levels of 1000 points
  val levelString: String
    get() {
      val totalPoint = this.totalPoint
      // Integer division picks the tier; for example, 9500 / 4000 = 2 gives Advanced, and 9500 %
      // 4000 = 1500 gives sub-level 2, so the result is "Advanced 2".
      val levelA: String = when (totalPoint / 4000) {
        0 -> "Basic"
        1 -> "Intermediate"
        2 -> "Advanced"
        else -> "Proficient"
      }
      val levelB: String
      // totalPoint is capped at 16000, where 16000 % 4000 = 0 would give sub-level 1. This branch
      // forces "Proficient 4" at the cap instead.
      if (totalPoint < 16000) {
        val internalLevelNumber = totalPoint % 4000
        levelB = if (internalLevelNumber in 0..999) {
          "1"
        } else if (internalLevelNumber in 1000..1999) {
          "2"
        } else if (internalLevelNumber in 2000..2999) {
          "3"
        } else {
          "4"
        }
      } else {
        levelB = "4"
      }
      return "$levelA $levelB"
    }

  val partPointList: ArrayList<Pair<Int, String>>
    get() {
      // Each part's raw points are adjusted together with its matching level string. The list
      // order is v, g, s, l.
      val vPoint: Int = BillingUtils.addLevelOffset(this.vPoint, vLevel)
      val gPoint: Int = BillingUtils.addLevelOffset(this.gPoint, gLevel)
      val sPoint: Int = BillingUtils.addLevelOffset(this.sPoint, sLevel)
      val lPoint: Int = BillingUtils.addLevelOffset(this.lPoint, lLevel)
      return arrayListOf(
          Pair<Int, String>(vPoint, "v"),
          Pair<Int, String>(gPoint, "g"),
          Pair<Int, String>(sPoint, "s"),
          Pair<Int, String>(lPoint, "l")
      )
    }

  val totalPoint: Int
    get() {
      var totalPoint = 0

      // Sums the adjusted points of all four parts. For example, 3000 + 2500 + 4000 + 7000 =
      // 16500, which is then capped to 16000.
      val partPointList: ArrayList<Pair<Int, String>> = this.partPointList
      for (point in partPointList) {
        totalPoint += point.first
      }
      if (totalPoint > 16000) {
        totalPoint = 16000
      }

      return totalPoint
    }

  /**
   * Limit minus tests taken, with no clamping; for example, a subscriber with count 1 gets 1, and
   * a non-subscriber with count 2 gets -1.
   */
  fun remainingInitTestCount(isValidSubs: Boolean): Int {
    return if (isValidSubs) {
      SUBSCRIBE_USER_INIT_TEST_LIMIT - initTestCount
    } else {
      NON_SUBSCRIBE_USER_INIT_TEST_LIMIT - initTestCount
    }
  }

  fun finishLevelTestAtLeastOnce(): Boolean {
    return initTestCount > 0
  }

  val levelNumber: Int
    get() {
      // One level per 1000 points, starting at 1; for example, 2500 gives 3. At the 16000 cap the
      // formula gives 17, which is held to 16.
      val levelNum = totalPoint / 1000 + 1
      return if (levelNum > 16) {
        16
      } else {
        levelNum
      }
    }

  val levelProgressInPercent: Int
    get() {
      // Progress within the current 1000-point level, floored by integer division; for example,
      // 2570 gives 570 / 10 = 57. At the 16000 cap it reads 0.
      return (totalPoint % 1000) / 10
    }

  companion object {
    const val NON_SUBSCRIBE_USER_INIT_TEST_LIMIT = 1
    const val SUBSCRIBE_USER_INIT_TEST_LIMIT = 2
  }

}
