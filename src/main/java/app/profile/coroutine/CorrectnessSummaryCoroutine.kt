/*
 * Counts correct and wrong answers per lesson part from the loaded user problems and emits the
 * whole list once to a LiveData scope. Parts are visited in LessonPart.values() order, so index i
 * of the emitted list belongs to that enum entry.
 */
package app.profile.coroutine

import androidx.lifecycle.LiveDataScope
import com.jalnelia.mangolingo.viewmodels.profile.CorrectnessViewModel
import app.userproblem.UserProblemRepository
import app.model.LessonPart

class CorrectnessSummaryCoroutine(private val viewModel: CorrectnessViewModel) {
    /**
     * One pair per lesson part: (first) correct answers, (second) wrong answers.
     * A part without problems gets (1, 0).
     * */
    suspend fun collect(collector: LiveDataScope<List<Pair<Int, Int>>>) {
        val list = mutableListOf<Pair<Int, Int>>()
        LessonPart.values().forEach { part ->
            val userProblemInfoList = UserProblemRepository.userProblems
            if (userProblemInfoList.isNullOrEmpty()) list.add(Pair(1, 0))
            else {
                userProblemInfoList.filter {
                    // The part code is matched ignoring case. A problem whose simpleProblem or
                    // part is null never matches.
                    part.code.equals(it.simpleProblem?.part, ignoreCase = true)
                }.let { filteredList ->
                    if (filteredList.isEmpty()) list.add(Pair(1, 0))
                    else {
                        // A problem counts as correct if any entry in its answerList is true. For
                        // example, three problems with two such lists give (2, 1).
                        val numberOfCorrect = filteredList.count { it.answerList?.contains(true) == true }
                        list.add(Pair(numberOfCorrect, filteredList.size - numberOfCorrect))
                    }
                }
            }
        }
        collector.emit(list)
    }
}
