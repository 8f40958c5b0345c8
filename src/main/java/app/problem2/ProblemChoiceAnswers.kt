package app.problem2

/** A choice picked by its position in the problem's word list (the meaning choices). */
suspend fun ProblemViewModel.answerChoiceCharacter(index: Int) = answerChoiceMeanJob(index)

/** A choice picked by its word. */
fun ProblemViewModel.answerChoiceWord(word: String) = submitAnswer(word)
