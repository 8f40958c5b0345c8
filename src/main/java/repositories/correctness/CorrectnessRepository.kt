/*
 * Contract for recording whether a problem, given by id and name, was answered correctly.
 */
package repositories.correctness

interface CorrectnessRepository {
    suspend fun addProblem(id: Int, name: String, isCorrect: Boolean, answer: String?)
}
