/*
 * Holds a user's home-screen card state, filled from JSON through the SerializedName keys, and
 * passes it between Android components through a Parcel. The private Parcel constructor reads
 * fields in exactly the order writeToParcel writes them, so the two must change together. The
 * query methods compare the stored status strings with CardPackStatus string values to decide
 * which card packs appear. The cache and topic, practice and visited fields are vars and can be
 * replaced after construction; the rest are fixed.
 */
package com.jalnelia.mangolingo.db

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.CardPackStatus
import com.jalnelia.mangolingo.data.LessonIdStatus
import com.jalnelia.mangolingo.data.LessonIdStatusList
import com.jalnelia.mangolingo.data.PracticeStatus
import com.jalnelia.mangolingo.data.TopicStatus
import com.jalnelia.mangolingo.data.WrongProblemInfo
import com.jalnelia.mangolingo.data.WrongProblemInfoList
import java.io.Serializable

/**
 * lessonIdStatusList and wrongProblemList have no defaults, so every construction must supply
 * them; the Parcel format writes them without a presence flag.
 */
@Keep
data class UserHomeCard(
    @SerializedName("user_id") val userId: String = "",
    @SerializedName("refreshed_at") val refreshedAt: String? = "",
    @SerializedName("checkup_test_status") val checkUpTestStatus: String? = "",
    @SerializedName("checkup_test_status_cache") var checkUpTestStatusCache: String? = "",
    @SerializedName("init_test_status") val initTestStatus: String? = "",
    @SerializedName("init_test_status_cache") var initTestStatusCache: String? = "",
    @SerializedName("lesson_id_status_list") val lessonIdStatusList: LessonIdStatusList,
    @SerializedName("lesson_id_status_cache") var lessonIdStatusCache: LessonIdStatusList? = null,
    @SerializedName("failed_lesson_id_status_list") val failedLessonIdStatusList: LessonIdStatusList? = null,
    @SerializedName("failed_lesson_id_status_list_cache") var failedLessonIdStatusListCache: LessonIdStatusList? = null,
    @SerializedName("user_topic_status_list") var userTopicStatusList: List<TopicStatus>? = null,
    @SerializedName("completed_topic_list") var completedTopicList: List<TopicStatus>? = null,
    @SerializedName("practice_status_list") var practiceStatusList: List<PracticeStatus>? = null,
    @SerializedName("wrong_problem_info_list") val wrongProblemList: WrongProblemInfoList,
    @SerializedName("visited_wrong_problem_list") var visitedWrongProblemList: List<Int>? = null,
) : Serializable, Parcelable {
    // Lists are stored as a presence flag, then the size, then the elements
    private constructor(parcel: Parcel) : this(
        userId = parcel.readString()!!,
        refreshedAt = parcel.readString(),
        checkUpTestStatus = parcel.readString(),
        checkUpTestStatusCache = parcel.readString(),
        initTestStatus = parcel.readString(),
        initTestStatusCache = parcel.readString(),
        lessonIdStatusList = LessonIdStatusList.CREATOR.createFromParcel(parcel),
        lessonIdStatusCache = if (parcel.readInt() != 0) LessonIdStatusList.CREATOR.createFromParcel(parcel) else null,
        failedLessonIdStatusList = if (parcel.readInt() != 0) LessonIdStatusList.CREATOR.createFromParcel(parcel) else null,
        failedLessonIdStatusListCache = if (parcel.readInt() != 0) LessonIdStatusList.CREATOR.createFromParcel(parcel) else null,
        userTopicStatusList = if (parcel.readInt() != 0) parcel.readInt().let { size ->
            ArrayList<TopicStatus>(size).apply {
                // The size read after the flag sets both the list capacity and how many elements
                // are consumed, so a count that differs from the writer's shifts every later read.
                repeat(size) {
                    add(TopicStatus.CREATOR.createFromParcel(parcel))
                }
            }
        } else null,
        completedTopicList = if (parcel.readInt() != 0) parcel.readInt().let { size ->
            ArrayList<TopicStatus>(size).apply {
                repeat(size) {
                    add(TopicStatus.CREATOR.createFromParcel(parcel))
                }
            }
        } else null,
        practiceStatusList = if (parcel.readInt() != 0) parcel.readInt().let { size ->
            ArrayList<PracticeStatus>(size).apply {
                repeat(size) {
                    add(PracticeStatus.CREATOR.createFromParcel(parcel))
                }
            }
        } else null,
        wrongProblemList = WrongProblemInfoList.CREATOR.createFromParcel(parcel),
        visitedWrongProblemList = if (parcel.readInt() != 0) parcel.readInt().let { size ->
            ArrayList<Int>(size).apply {
                repeat(size) {
                    // Ints are read straight from the parcel because Int is not Parcelable and
                    // needs no CREATOR.
                    add(parcel.readInt())
                }
            }
        } else null,
    )

    fun showCheckUpTest(): Boolean {
        // Any value other than Invisible, including null or an empty string, shows the check-up
        // test.
        return checkUpTestStatus != CardPackStatus.Invisible.getString()
    }

    fun beforeInitTest(): Boolean {
        // Only an exact, case-sensitive Visible counts; a null initTestStatus compares as unequal
        // and gives false.
        return initTestStatus.equals(CardPackStatus.Visible.getString(), ignoreCase = false)
    }

    fun showFailedLessons(): Boolean {
        // A null wrapper or null inner list gives false. For example, statuses [Invisible,
        // Visible] give true, and [Invisible] gives false.
        return failedLessonIdStatusList?.list?.let { list ->
            list.isNotEmpty() && list.any { it.status == CardPackStatus.Visible.getString() }
        } ?: false
    }

    fun showReviewCardPack(): Boolean {
        // True when some wrong problem id is not in the visited list. For example, wrong ids 3 and
        // 5 with visited [3] give true, because 5 is unvisited. A null visited list counts every
        // problem as unvisited, and an empty wrong list always gives false.
        return wrongProblemList.list.any { visitedWrongProblemList?.contains(it.problemId) != true }
    }

    fun lessonStatusByIndex(index: Int): String? {
        // Matches on each entry's own index field, not its position in the list; the first match
        // wins, and null means no entry has that index.
        return lessonIdStatusList.list.find { it.index == index }?.status
    }

    fun getFailedLessonStatus(): LessonIdStatus? {
        // Returns the first Visible failed lesson, or null when the list is missing or none is
        // Visible.
        return failedLessonIdStatusList?.list?.find { it.status == CardPackStatus.Visible.getString() }
    }

    override fun describeContents(): Int {
        // Zero declares that the parcel carries no file descriptors.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(userId)
            writeString(refreshedAt)
            writeString(checkUpTestStatus)
            writeString(checkUpTestStatusCache)
            writeString(initTestStatus)
            writeString(initTestStatusCache)
            // Non-null members are written with no flag, and the constructor reads them the same
            // way.
            lessonIdStatusList.writeToParcel(parcel, 0)
            // Writes 1 followed by the content, or 0 alone, matching the constructor's readInt
            // check before createFromParcel.
            lessonIdStatusCache?.let { writeInt(1); it.writeToParcel(parcel, 0) } ?: writeInt(0)
            failedLessonIdStatusList?.let { writeInt(1); it.writeToParcel(parcel, 0) } ?: writeInt(0)
            failedLessonIdStatusListCache?.let { writeInt(1); it.writeToParcel(parcel, 0) } ?: writeInt(0)
            // Writes flag 1, then the size, then each element, or 0 alone when the list is null;
            // the order must stay in step with the constructor.
            userTopicStatusList?.let { l ->
                writeInt(1)
                writeInt(l.size)
                l.forEach { it.writeToParcel(parcel, 0) }
            } ?: writeInt(0)
            completedTopicList?.let { l ->
                writeInt(1)
                writeInt(l.size)
                l.forEach { it.writeToParcel(parcel, 0) }
            } ?: writeInt(0)
            practiceStatusList?.let { l ->
                writeInt(1)
                writeInt(l.size)
                l.forEach { it.writeToParcel(parcel, 0) }
            } ?: writeInt(0)
            wrongProblemList.writeToParcel(parcel, 0)
            visitedWrongProblemList?.let { l ->
                writeInt(1)
                writeInt(l.size)
                // Ints are written raw, matching the readInt loop in the constructor.
                l.forEach { writeInt(it) }
            } ?: writeInt(0)
        }
    }

    /**
     * Rebuilds an instance through the private constructor, which is otherwise unreachable from
     * outside the class.
     */
    class Creator : Parcelable.Creator<UserHomeCard> {
        override fun createFromParcel(parcel: Parcel): UserHomeCard {
            return UserHomeCard(parcel)
        }

        override fun newArray(size: Int): Array<UserHomeCard?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Android Parcelable
         * mechanism looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserHomeCard> = Creator()
    }
}
