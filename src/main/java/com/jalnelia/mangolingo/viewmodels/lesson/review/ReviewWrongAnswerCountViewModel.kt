package com.jalnelia.mangolingo.viewmodels.lesson.review

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.userhome.UserHomeCardRepository
import com.jalnelia.mangolingo.data.entity.user_home_card.UserHomeCard
import com.jalnelia.mangolingo.data.entity.user_home_card.WrongProblemInfo
import kotlinx.coroutines.launch

/**
 * 파트(V/G/S/L) 별 남은 오답 개수를 계산하는 ViewModel.
 *
 * - 전체 오답 목록은 카드 ID -1 에서 불러옵니다.
 * - 방문한 오답 문제는 visitedWrongProblemList 에 들어 있습니다.
 * - 방문하지 않은 오답만 파트별로 카운트합니다.
 */
class ReviewWrongAnswerCountViewModel(
    private val obveRioRepository: UserHomeCardRepository
) : ViewModel() {

    /**
     * index:0 -> V
     * index:1 -> G
     * index:2 -> S
     * index:3 -> L
     */
    val wrongAnswerCounts = MutableLiveData<IntArray>()

    init {
        // ViewModel 생성과 동시에 오답 개수를 비동기로 계산
        viewModelScope.launch {
            // 전체 오답 목록이 저장된 카드 -1 로드
            val card = obveRioRepository.getCardById(-1).getOrNull() ?: return@launch
            val wrongProblemList = card.wrongProblemList.list
            // This may be null, and then every wrong problem counts as unvisited.
            val visitedList = card.visitedWrongProblemList

            // 아직 방문하지 않은 오답만 필터링
            val remainingWrongProblems = wrongProblemList.filterNot { wrongProblemInfo ->
                visitedList?.contains(wrongProblemInfo.problemId) == true
            }

            // 파트 별 개수 집계
            val countsByPart = IntArray(4)
            // Parts other than V, G, S and L are dropped without being counted. For example,
            // unvisited parts V, V, L give [2, 0, 0, 1].
            remainingWrongProblems.forEach { wrongProblemInfo ->
                when (wrongProblemInfo.part) {
                    "V" -> countsByPart[0]++
                    "G" -> countsByPart[1]++
                    "S" -> countsByPart[2]++
                    "L" -> countsByPart[3]++
                }
            }
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // here.
            wrongAnswerCounts.value = countsByPart
        }
    }
}
