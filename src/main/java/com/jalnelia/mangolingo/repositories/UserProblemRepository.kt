/*
 * Keeps an in-memory copy of the user's problem list fetched through UserProblemApi, ordered
 * newest first. It also picks a training part to recommend. updateRecommendedTrainingPart calls
 * getUserProblemList, so every recommendation also refreshes the shared list and its loaded flag.
 */
package com.jalnelia.mangolingo.repositories

import android.content.Context

import com.jalnelia.mangolingo.data.VgslPart
import com.jalnelia.mangolingo.db.User
import com.jalnelia.mangolingo.prefs.VisitPref
import com.jalnelia.mangolingo.rest.UserProblemApi

import java.util.Locale

object UserProblemRepository {
    /**
     * Shared by all callers and replaced only after a successful fetch, so a failed fetch leaves
     * the previous contents in place.
     */
    val userProblemList: ArrayList<UserProblemInfo> = ArrayList()
    var userProblemListLoaded = false

    suspend fun getUserProblemDetail(
        user: User,
        problemId: Int
    ): UserProblemDetailResult {
        return UserProblemApi.getUserProblemDetail(user, problemId)
    }

    suspend fun getUserProblemList(user: User): UserProblemListResult {
        // Set to false before the request, so it reads false during a fetch and after a failure,
        // even though the old list is kept.
        userProblemListLoaded = false
        val result = UserProblemApi.getUserProblemList(user)
        if (result.success && result.result != null) {
            userProblemList.clear()
            userProblemList.addAll(result.result!!)
            if (userProblemList.size > 1) {
                // Sorts the timestamp strings as text, so the order matches time only for a
                // fixed-width format. Null timestamps end up last.
                userProblemList.sortByDescending { it.UpdatedAt }
            }
            userProblemListLoaded = true
        }
        return result
    }

    suspend fun updateRecommendedTrainingPart(
        context: Context,
        user: User,
        forceUpdate: Boolean
    ): VgslPart {
        // This is the fallback used when no wrong answer is available: a random part when
        // forceUpdate is set, otherwise the saved preference.
        val recommendedTrainingPart = if (forceUpdate) {
            VgslPart.values().random()
        } else {
            VisitPref.getRecommendedTrainingPart(context)
        }

        val userProblemListInfo: UserProblemListResult = getUserProblemList(user)
        // If the fetch fails, the fallback is ignored and vocabulary is returned.
        if (userProblemListInfo.successWithResult()) {
            if (userProblemListInfo.result.isNullOrEmpty()) return recommendedTrainingPart

            // 답을 틀린 문제 목록만 담는다
            val filteredList: ArrayList<UserProblemInfo> = ArrayList()
            // Keeps only problems whose latest answer was wrong. An empty answerList gives null
            // from lastOrNull, so it is skipped.
            userProblemListInfo.result?.forEach { problem ->
                if (problem.answerList != null && problem.answerList?.lastOrNull() == false) {
                    filteredList.add(problem)
                }
            }

            if (filteredList.isEmpty()) return recommendedTrainingPart

            // 파트 별로 분리한다.
            val partMap: LinkedHashMap<String?, ArrayList<UserProblemInfo>> = LinkedHashMap()
            filteredList.forEach { userProblem ->
                val part: String? = userProblem.simpleProblem?.part
                partMap.getOrPut(part) { ArrayList<UserProblemInfo>() }.add(userProblem)
            }

            // 분리한 목록 내 문제 갯수를 구한다.
            val problemCountMap: List<Pair<String?, Int>> = partMap.map { partMap ->
                Pair(
                    partMap.key?.lowercase(Locale.ROOT),
                    partMap.value.size
                )
            }

            // 최대한 많은 문제가 있는 파트를 구한다.
            val partList: List<Int> = problemCountMap.map { it.second }
            val maxValue: Int? = partList.maxOrNull()
            // Example: counts (g,3), (v,3) and (s,1) give maxValue 3 and leave (g,3) and (v,3),
            // and one of these is picked at random.
            val highestPartList: List<Pair<String?, Int>> =
                problemCountMap.filter { it.second == maxValue }

            if (highestPartList.isEmpty()) return recommendedTrainingPart

            // 최대한 많은 문제가 있는 파트를 추천한다. 파트가 없으면 단어 파트로 한다.
            val randomPartCode: String = highestPartList.random().first ?: "v"
            return VgslPart.fromCode(randomPartCode)
        } else return VgslPart.PART_VOCABULARY
    }
}
