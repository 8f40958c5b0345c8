/*
 * Holds one user's home-screen card state as a data class that Gson maps to and from snake_case
 * JSON keys, and that Android components can pass around as a Parcelable or Serializable. Besides
 * the lesson statuses shown on the home screen, it keeps cached and failed-cache copies of them,
 * practice statuses, wrong-problem info and visited wrong-problem ids, with round starting at 1.
 */
package com.jalnelia.mangolingo.data.table.user

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.jalnelia.mangolingo.data.entity.user_home_card.LessonIdStatusList
import com.jalnelia.mangolingo.data.entity.user_home_card.PracticeStatus
import com.jalnelia.mangolingo.data.entity.user_home_card.WrongProblemInfoList
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Keep
@Parcelize
data class UserHomeCardTable(
    //유저 아이디
    @Expose
    @SerializedName("user_id")
    val userId: String = "",
    //리프레시 시간
    @Expose
    @SerializedName("refreshed_at")
    var refreshedAt: String = "",
    //라운드
    @Expose
    @SerializedName("round")
    var round: Int = 1,
    //체크업 테스트 상태
    @Expose
    @SerializedName("checkup_test_status")
    var checkUpTestStatus: String? = "",
    @Expose
    @SerializedName("checkup_test_status_cache")
    var checkUpTestStatusCache: String? = "",
    @Expose
    @SerializedName("init_test_status_cache")
    var initTestStatusCache: String? = "",
    //홈에서 보여질 상태
    @Expose
    @SerializedName("lesson_id_status_list")
    var lessonIdStatusList: LessonIdStatusList,
    //캐싱용
    @Expose
    @SerializedName("lesson_id_status_cache")
    var lessonIdStatusCache: LessonIdStatusList? = null,
    //실패 캐싱용
    @Expose
    @SerializedName("failed_lesson_id_status_list_cache")
    var failedLessonIdStatusListCache: LessonIdStatusList? = null,
    //현재 연습 상태
    @Expose
    @SerializedName("practice_status_list")
    var practiceStatusList: List<PracticeStatus>? = null,
    //틀린 문제 상태
    @Expose
    @SerializedName("wrong_problem_info_list")
    val wrongProblemList: WrongProblemInfoList,
    //틀린문제 학습을 시도한 결과
    @Expose
    @SerializedName("visited_wrong_problem_list")
    var visitedWrongProblemList : List<Int>? = null,
) : Serializable, Parcelable
