/*
 * Provides sorting and filtering helpers for SimpleProblemInfo lists, plus ProblemViewModel
 * extensions and a TTS listener. Each comparator maps an item's type to a key and orders the keys
 * with compareValues. The filters return true for the items they pick out. The extensions launch
 * coroutines in viewModelScope or a caller's scope to post speech state, save correctness with the
 * current time, or fetch words, while ProblemTtsListener updates isSpeaking and ttsPhase as speech
 * starts, ends or fails.
 */
package app.problem2

import android.speech.tts.UtteranceProgressListener
import androidx.lifecycle.viewModelScope
import app.model.SpeechState
import app.speech.SpeechMatcher
import app.ui.effects.Phase
import app.util.SERVER_DATE_FORMAT
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.user.problem.SimpleProblemInfo
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// region [ 문제유형 비교기 ]

/**
 * 문제 유형 문자열 비교를 위한 Comparator
 */

class ProblemTypeComparator : Comparator<SimpleProblemInfo?> {

    /**
     * A null item and a null type both give null, which compareValues puts before any type; other
     * types sort in String order.
     */
    override fun compare(o1: SimpleProblemInfo?, o2: SimpleProblemInfo?): Int {
        return compareValues(o1?.type, o2?.type)
    }
}

class ProblemTypeGroupComparator : Comparator<SimpleProblemInfo?> {
    /**
     * A null item, a null type or an unlisted type all get 10, so they sort after groups 0 to 4.
     */
    private fun getTypeGroup(item: SimpleProblemInfo?): Int {
        return when (item?.type) {
            "" ->
                0
            "", "", "", "" ->
                1
            "", "", "" ->
                2
            "", "", "", "" ->
                3
            "", "", "" ->
                4
            else -> 10
        }
    }

    override fun compare(o1: SimpleProblemInfo?, o2: SimpleProblemInfo?): Int {
        return compareValues(getTypeGroup(o1), getTypeGroup(o2))
    }
}

/**
 * 유형별 rank(순위)
 */
class ProblemTypeRankComparator : Comparator<SimpleProblemInfo?> {
    /**
     * A null item, a null type or an unlisted type gets 10, placing it after ranks 0 to 6.
     */
    private fun getTypeRank(item: SimpleProblemInfo?): Int {
        return when (item?.type) {
            "" ->
                0
            "", "", "",
            "", "" ->
                1
            "" ->
                2
            "" ->
                3
            "", "",
            "", "" ->
                4
            "" ->
                5
            "" ->
                6
            else -> 10
        }
    }

    override fun compare(o1: SimpleProblemInfo?, o2: SimpleProblemInfo?): Int {
        return compareValues(getTypeRank(o1), getTypeRank(o2))
    }
}


/**
 * 문제 유형 문자열 비교를 위한 Comparator
 */
class ProblemTypeStringComparator : Comparator<SimpleProblemInfo?> {

    override fun compare(o1: SimpleProblemInfo?, o2: SimpleProblemInfo?): Int {
        return compareValues(o1?.type, o2?.type)
    }
}
//endregion

/**
 * 단어 길이 필터
 *      - 12자를 넘는 단어이거나 목록에 없는 유형이면 true
 */
object ProblemWordFilter : (SimpleProblemInfo?) -> Boolean {
    override fun invoke(simpleProblemInfo: SimpleProblemInfo?): Boolean {
        // For these two types a missing word counts as 13 characters, so it returns true like an
        // over-long word. A 13-character word returns here, while a 12-character word falls
        // through.
        if (simpleProblemInfo?.type == "" || simpleProblemInfo?.type == "") {
            if ((simpleProblemInfo.problemWord()?.length ?: 13) > 12) return true
        }
        // Returns true for a null item or an unlisted type, and false for a listed type that
        // passed the length check.
        return !(simpleProblemInfo != null && (simpleProblemInfo.type == ""
                    || simpleProblemInfo.type == "" || simpleProblemInfo.type == ""
                    || simpleProblemInfo.type == "" || simpleProblemInfo.type == ""
                    || simpleProblemInfo.type == "" || simpleProblemInfo.type == ""
                    || simpleProblemInfo.type == "" || simpleProblemInfo.type == ""
                    || simpleProblemInfo.type == "" || simpleProblemInfo.type == ""
                    || simpleProblemInfo.type == "" || simpleProblemInfo.type == ""
                    || simpleProblemInfo.type == "" || simpleProblemInfo.type == ""
                    || simpleProblemInfo.type == "" || simpleProblemInfo.type == ""
                    || simpleProblemInfo.type == "" || simpleProblemInfo.type == ""
                    || simpleProblemInfo.type == "" || simpleProblemInfo.type == ""
                    || simpleProblemInfo.type == "" || simpleProblemInfo.type == ""
                    || simpleProblemInfo.type == "" || simpleProblemInfo.type == ""
                    || simpleProblemInfo.type == "" || simpleProblemInfo.type == ""
                    || simpleProblemInfo.type == "" || simpleProblemInfo.type == ""))
    }
}

/**
 * 음성 인식 결과와 정답 비교
 */
suspend fun matchSpeechResults(results: ArrayList<String>, answer: String) =
    withContext(Dispatchers.Default) { SpeechMatcher.match(results, answer) }

/**
 * 단어와 조회 결과를 쌍으로 반환
 */
fun ProblemViewModel.fetchWordAsync(scope: CoroutineScope, word: String) =
    scope.async { word to wordRepository.fetchWord(word) }

/**
 * If the ViewModel has already been cleared, viewModelScope is cancelled and ERROR is not posted.
 */
fun ProblemViewModel.speakError() {
    viewModelScope.launch {
        speechState.postValue(SpeechState.ERROR)
    }
}

/**
 * The !! checks run inside the coroutine, so a null part or correct throws there. The timestamp is
 * taken when the body runs.
 */
fun ProblemViewModel.updateCorrectness(problemInfo: ProblemInfo) {
    viewModelScope.launch {
        problemRepository.updateCorrectness(
            problemInfo.id,
            problemInfo.part!!,
            problemInfo.correct!!,
            SERVER_DATE_FORMAT.format(Date())
        )
    }
}

/**
 * TTS 재생 상태를 ViewModel 에 반영
 */
class ProblemTtsListener(private val viewModel: ProblemViewModel) : UtteranceProgressListener() {
    override fun onStart(utteranceId: String?) {
        // isSpeaking changes at once, while the postValue update reaches observers later.
        viewModel.isSpeaking = true
        viewModel.ttsPhase.postValue(Phase.START)
    }

    override fun onDone(utteranceId: String?) {
        viewModel.isSpeaking = false
        viewModel.ttsPhase.postValue(Phase.END)
    }

    /**
     * A failed utterance ends like a finished one, so observers get END either way.
     */
    override fun onError(utteranceId: String?, errorCode: Int) {
        viewModel.isSpeaking = false
        viewModel.ttsPhase.postValue(Phase.END)
    }

    /**
     * Only the errorCode overload resets state.
     */
    @Deprecated("Deprecated in Java")
    override fun onError(utteranceId: String?) {}
}
