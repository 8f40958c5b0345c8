/*
 * Holds a user's home-screen card state, which Gson maps from JSON by the serialized names and
 * Android passes between components as a Parcelable. The query methods decide what to show from
 * the lesson status list, the checkup test status and the wrong-problem lists. writeToParcel and
 * CREATOR must keep the same field order, and each nullable field is preceded by a 1 or 0 presence
 * flag.
 */
package com.jalnelia.mangolingo.data.entity.user_home_card

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class UserHomeCard(
    @Expose @SerializedName("user_id") val userId: String = "",
    @Expose @SerializedName("refreshed_at") var refreshedAt: String = "",
    @Expose @SerializedName("round") var round: Int = 1,
    @Expose @SerializedName("checkup_test_status") var checkUpTestStatus: String? = "",
    @Expose @SerializedName("checkup_test_status_cache") var checkUpTestStatusCache: String? = "",
    @Expose @SerializedName("init_test_status_cache") var initTestStatusCache: String? = "",
    @Expose @SerializedName("lesson_id_status_list") var lessonIdStatusList: LessonIdStatusList,
    @Expose @SerializedName("lesson_id_status_cache") var lessonIdStatusCache: LessonIdStatusList? = null,
    @Expose @SerializedName("failed_lesson_id_status_list_cache") var failedLessonIdStatusListCache: LessonIdStatusList? = null,
    @Expose @SerializedName("practice_status_list") var practiceStatusList: List<PracticeStatus>? = null,
    @Expose @SerializedName("wrong_problem_info_list") val wrongProblemList: WrongProblemInfoList,
    @Expose @SerializedName("visited_wrong_problem_list") var visitedWrongProblemList: List<Int>? = null,
) : Serializable, Parcelable {

    /**
     * Returns null when no entry has the given index; if indexes repeat, the first entry in list
     * order wins.
     */
    fun lessonStatusByIndex(index: Int) = lessonIdStatusList.list.find { it.index == index }?.status

    /**
     * Counts as done only when lessonIdStatusList reports empty and the checkup test is hidden, so
     * a visible checkup keeps the card not done even with no lessons left.
     */
    fun isLessonStatusDone() = lessonIdStatusList.isEmpty() && checkUpTestStatus == CardPackStatus.Invisible.string

    fun showCheckUpTest() = checkUpTestStatus != CardPackStatus.Invisible.string

    /**
     * Returns true as soon as one wrong problem's id is missing from the visited list, and a null
     * visited list counts every problem as unvisited. For example, wrong ids 3 and 7 with visited
     * [3] give true, while visited [3, 7] gives false.
     */
    fun showReviewCardPack(): Boolean {
        if (wrongProblemList.list.isEmpty()) return false

        wrongProblemList.list.forEach { problem ->
            if (visitedWrongProblemList?.contains(problem.problemId) != true) return true
        }
        return false
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserHomeCard> {
            override fun createFromParcel(parcel: Parcel): UserHomeCard {
                // Reads fields in exactly the order writeToParcel wrote them; a 0 flag before a
                // nullable field means null, and no payload follows it.
                parcel.apply {
                    return UserHomeCard(
                        userId = readString()!!,
                        refreshedAt = readString()!!,
                        round = readInt(),
                        checkUpTestStatus = readString(),
                        checkUpTestStatusCache = readString(),
                        initTestStatusCache = readString(),
                        lessonIdStatusList = LessonIdStatusList.CREATOR.createFromParcel(this),
                        lessonIdStatusCache = if (readInt() == 0) null else LessonIdStatusList.CREATOR.createFromParcel(this),
                        failedLessonIdStatusListCache = if (readInt() == 0) null else LessonIdStatusList.CREATOR.createFromParcel(this),
                        practiceStatusList = if (readInt() == 0) null else mutableListOf<PracticeStatus>().also { list ->
                            repeat(readInt()) {
                                list.add(PracticeStatus.CREATOR.createFromParcel(this))
                            }
                        },
                        wrongProblemList = WrongProblemInfoList.CREATOR.createFromParcel(this),
                        visitedWrongProblemList = if (readInt() == 0) null else mutableListOf<Int>().also { list ->
                            repeat(readInt()) {
                                list.add(readInt())
                            }
                        }
                    )
                }
            }

            override fun newArray(size: Int): Array<UserHomeCard?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Each nullable field is written as either a lone 0 or a 1 followed by its data, and lists
     * carry a size so the reader knows how many entries to read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(userId)
            writeString(refreshedAt)
            writeInt(round)
            writeString(checkUpTestStatus)
            writeString(checkUpTestStatusCache)
            writeString(initTestStatusCache)
            lessonIdStatusList.writeToParcel(this, flags)
            lessonIdStatusCache?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            failedLessonIdStatusListCache?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            practiceStatusList?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { each -> each.writeToParcel(this, flags) }
            } ?: writeInt(0)
            // This field is non-null, so it is written with no flag, matching its unflagged read.
            wrongProblemList.writeToParcel(this, flags)
            visitedWrongProblemList?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { each -> writeInt(each) }
            } ?: writeInt(0)
        }
    }
}
