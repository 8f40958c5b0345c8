/*
 * Holds the state of one spelling problem: its index, correct spelling, the user's spelling and
 * whether it is correct, the last two nullable.
 */
package spelling

data class SpellingProblemState(
    val index: Int,
    val correctSpelling: String,
    val userSpelling: String?,
    val isCorrect: Boolean?
)
