package util

import app.word.repository.SimpleWordRepository2
import app.word.repository.WordLookup
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.db.SimpleWord
import com.jalnelia.mangolingo.db.Word

/**
 * Collects the words a finished lesson's problems marked for review: each distinct word is looked up
 * in the word book (added to [simpleWords] when its score is at or above the learner's [wordLevel])
 * and in the dictionary (added to [words] when found).
 */
suspend fun collectWords(
    wordLevel: Int,
    simpleWordRepository: SimpleWordRepository2,
    wordRepository: WordLookup,
    problems: List<ProblemInfo>,
    simpleWords: ArrayList<SimpleWord>,
    words: ArrayList<Word>
) {
    val originals = problems.flatMap {
        listOfNotNull(
            it.toReviewWordListFromPartV, it.toReviewWordListFromBProblem, it.toReviewWordListFromBAnswer,
            it.toReviewWordListFromE, it.toReviewWordListFromOthers
        ).flatten()
    }.distinct()
    for (original in originals) {
        simpleWordRepository.findWord(original)?.takeIf { it.score >= wordLevel }?.let { simpleWords.add(it) }
        wordRepository.getWord(original).getOrNull()?.let { words.add(it) }
    }
}
