/*
 * Puts a tapped word into the first free slot of a scramble exercise. When that fills every slot,
 * it grades the built sentence and publishes a new problem result. wordIndexMap maps slot index to
 * word index, and highlight tells the view which word went to which slot. problemResult is read at
 * the start and replaced at the end.
 */
package app.lesson.speaking

import androidx.collection.valueIterator
import app.problem2.ProblemState
import app.support.getProblemInfo
import app.support.getProblemState
import app.support.isReStart
import app.support.isRetry
import app.util.stripQuotes
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.viewmodels.lesson.intro.PatternIntroProblemViewModel

class AddScrambleWordAction(
    private val viewModel: PatternIntroProblemViewModel,
    private val wordIndex: Int
) {
    fun execute() {
        val currentProblem = viewModel.problemResult.value ?: return
        val problemInfo = currentProblem.getProblemInfo() ?: return
        // Does nothing without a problem or its info, or once the problem is done.
        if (currentProblem.getProblemState() == ProblemState.PROBLEM_DONE) return

        val words = problemInfo.wordList() ?: return
        val totalWords = words.size()
        if (wordIndex !in 0 until totalWords) return

        // A word that already sits in a slot cannot be placed twice.
        val contains = viewModel.wordIndexMap.indexOfValue(wordIndex)
        if (contains >= 0) return

        val filledWords = viewModel.filledSlots.value ?: return
        // When every slot is taken, the tap is ignored.
        if (viewModel.wordIndexMap.size() == filledWords.size()) return

        // Finds the lowest slot with no entry (get returns -1 there); 0 is used only if none is
        // found.
        val emptyWordIndex = (0 until totalWords).find { viewModel.wordIndexMap.get(it, -1) < 0 } ?: 0
        viewModel.wordIndexMap.put(emptyWordIndex, wordIndex)

        viewModel.highlight.value = Triple(
            wordIndex,
            emptyWordIndex,
            words[wordIndex].asString.stripQuotes()
        )

        // True only when this placement filled the last slot; otherwise the state stays PLAYING.
        val isFull = viewModel.wordIndexMap.size() >= filledWords.size()
        val state = if (isFull) {
            viewModel.problemResult.value?.let { problem ->
                val target = viewModel.filledSlots.value
                val wl = problemInfo.wordList()
                if (target != null && wl != null) {
                    val answers = viewModel.wordIndexMap
                    val targetWords = target.valueIterator()
                    val nonWord = "\\W".toRegex()
                    val sentence = ArrayList<Boolean>()
                    var correctCount = 0
                    var builtCorrect = ""
                    var index = 0
                    // walks the chosen words and the expected words side by side
                    while (true) {
                        // SparseArray values are ordered by key, so the words are read in slot
                        // order. They are paired with the expected words in order, with non-word
                        // characters removed and case ignored, so "Hello," matches "hello".
                        val builtWord = wl[answers.valueAt(index)].asString.replace(nonWord, "")
                        val word = targetWords.next().replace(nonWord, "")
                        builtCorrect += builtWord
                        val matches = builtWord.equals(word, ignoreCase = true)
                        if (matches) correctCount++
                        sentence.add(matches)
                        index++
                        if (index >= answers.size() || !targetWords.hasNext()) break
                    }
                    // Integer division: 3 of 4 right gives 0, so the answer is wrong; 4 of 4 gives
                    // 1, so it is right.
                    problemInfo.correct = correctCount / target.size() > 0
                    problemInfo.score = if (problemInfo.correct == true) 100 else 0
                    // Stores the per-slot results as JSON, e.g. [true,false,true].
                    problem.getProblemInfo()?.answerData?.addProperty("user_answer_sentence", gson.toJson(sentence))
                }
            }
            ProblemState.ANSWER_DETERMINED
        } else {
            ProblemState.PLAYING
        }
        // Keeps the retry and restart flags from the problem as it was read.
        viewModel.problemResult.value = Result.success(
            Pair(
                problemInfo,
                ProblemInfoStatus(state, currentProblem.isRetry(), currentProblem.isReStart())
            )
        )
    }
}
