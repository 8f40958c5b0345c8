package app.problem2

/** A meaning choice picked at [index], graded by the [word] its row shows (the rows show the word list shuffled). */
suspend fun ProblemViewModel.answerChoiceCharacter(index: Int, word: String) = answerChoiceMeanJob(index, word)

/** A choice picked by its word. */
fun ProblemViewModel.answerChoiceWord(word: String) = submitAnswer(word)
