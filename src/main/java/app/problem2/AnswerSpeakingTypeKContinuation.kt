/*
 * Grades a type-K speaking answer: scores the speech off the main thread, stores correctness and
 * the truncated score, marks the problem done and completes it, updates the words, speech state
 * and right-answer run, records the chosen sentence, then republishes the problem.
 */
package app.problem2

import app.lesson4.scoreSpeech
import app.model.SpeechState
import app.support.AppHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ProblemViewModel.answerSpeakingTypeK(word:ArrayList<String>, userChoiceSentence:String) {
    val problem = currentProblemLiveData.value ?: return
    // scoreSpeech's first value is the correctness flag; its second carries the score.
    val result = withContext(Dispatchers.Default) {
        scoreSpeech(word, userChoiceSentence)
    }
    AppHelpers.getProblemInfo(problem)?.correctSpeakingForTypeK = result.first
    AppHelpers.getProblemInfo(problem)?.score = result.second.score.toInt()
    problem.getOrNull()?.second?.problemState = ProblemState.PROBLEM_DONE
    completeProblem(problemInfo = AppHelpers.getProblemInfo(problem)!!)
    wordsLiveData.value = word
    speakingStateLiveData.value = SpeechState.DONE
    if (speakingCorrectLiveData.value == true) {
        currentProblemLiveData.value?.let {
            val count = correctCountLiveData.value ?: 0
            var streak = 0
            // Both the stored result and this speech must be right: a run of 3 becomes 4,
            // otherwise it drops to 0.
            if (it.getOrNull()?.first?.correct == true && result.first) {
                streak = count + 1
            }
            bestStreak = if (streak >= bestStreak) {
                streak
            } else {
                bestStreak
            }
            correctCountLiveData.value = streak
        }
    }
    AppHelpers.getProblemInfo(problem)?.answerData?.addProperty(
        "user_choice_sentence",
        userChoiceSentence
    )
    currentProblemLiveData.publish(problem)
}
