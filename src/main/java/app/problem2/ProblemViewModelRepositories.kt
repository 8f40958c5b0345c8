package app.problem2

import app.word.repository.SimpleWordRepository2
import repositories.correctness.CorrectnessRepository

// The repositories ProblemViewModel.kt reaches under other names: the word lookup and the record of
// answered problems.
val ProblemViewModel.wordRepository get() = simpleWordRepository
val ProblemViewModel.problemRepository get() = correctnessRepository

suspend fun SimpleWordRepository2.fetchWord(word: String) = findWord(word)

/** Records a graded problem under its part (the answer date goes with the server's own record). */
suspend fun CorrectnessRepository.updateCorrectness(id: Int, part: String, correct: Boolean, date: String) =
    addProblem(id, part, correct, null)
