/*
 * Drives ProblemViewModel directly and checks grading, hearts and progression for several problem
 * types. The viewModel helper builds it with fixed flags, LessonType.Normal.GetFamiliar, the given
 * problems and twelve collaborator arguments whose every call throws, then calls start(). Any code
 * path that touches those collaborators therefore fails the test. Each test answers the current
 * problem, reads currentProblem()'s correct and score and heartsLiveData, then moves on with
 * submit() followed by nextProblem().
 */
package app.problem2

import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import android.app.Application
import com.google.gson.JsonObject
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.user.problem.SimpleProblemInfo
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import com.jalnelia.mangolingo.viewmodels.lesson.problem.ProblemSort
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProblemViewModelTest {

    /**
     * T is inferred from each parameter's type and backed by a dynamic Proxy whose every method
     * throws UnsupportedOperationException; Proxy only implements interfaces, so each such
     * parameter type must be one.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ ->
            throw UnsupportedOperationException()
        } as T

    /**
     * Problem data stays empty and the answer data holds one property; answerKey names it, for
     * example "word" for D2 and "sentence" for E1, I1 and C1, "word" for H1.
     */
    private fun problem(id: Int, type: String, answerKey: String, answer: String) =
        ProblemInfo(id, type, JsonObject(), JsonObject().apply { addProperty(answerKey, answer) })

    private fun viewModel(vararg problems: SimpleProblemInfo) = ProblemViewModel(
        RuntimeEnvironment.getApplication(), true, false, true, false, 10, 0, false,
        ProblemSort.NONE, LessonType.Normal.GetFamiliar, null, null, null, null, arrayListOf(*problems),
        unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(),
        unused(), unused(),
    ).apply { start() }

    @Test
    fun choiceAnswersAreGradedAndAWrongOneCostsALife() {
        val vm = viewModel(problem(1, "D2", "word", "apple"), problem(2, "D2", "word", "pear"))
        // "Apple" grades as correct against "apple", so this comparison does not distinguish case.
        vm.submitAnswer("Apple")
        assertEquals(true, vm.currentProblem()!!.correct)
        assertEquals(ProblemViewModel.MAX_HEARTS, vm.heartsLiveData.value)
        vm.submit()
        // The current problem only changes after submit and then nextProblem.
        vm.nextProblem() // the popup's Continue
        assertEquals(2, vm.currentProblem()!!.id)
        vm.submitAnswer("plum")
        assertEquals(false, vm.currentProblem()!!.correct)
        assertEquals(ProblemViewModel.MAX_HEARTS - 1, vm.heartsLiveData.value)
        vm.submit()
        vm.nextProblem()
        // After the last problem, nextProblem emits a failed Result holding ProblemLoadException
        // instead of a problem.
        assertTrue(vm.currentProblemLiveData.value!!.exceptionOrNull() is ProblemLoadException)
        assertEquals(1, vm.correctProblems.size)
        assertEquals(1, vm.wrongProblems.size)
    }

    @Test
    fun speakingPassesFromSixtyPercentOfTheSentence() {
        val vm = viewModel(problem(1, "E1", "sentence", "I like green apples"), problem(2, "E1", "sentence", "See you later"))
        // Two recognition candidates are given; the problem grades correct with a score of at
        // least 60.
        vm.answerSpeaking(arrayListOf("i like green apple", "I like green apples"))
        assertEquals(true, vm.currentProblem()!!.correct)
        assertTrue(vm.currentProblem()!!.score >= 60)
        vm.submit()
        vm.nextProblem()
        // "good morning" shares no word with "See you later", so it grades wrong and one heart is
        // lost.
        vm.answerSpeaking(arrayListOf("good morning"))
        assertFalse(vm.currentProblem()!!.correct!!)
        assertEquals(ProblemViewModel.MAX_HEARTS - 1, vm.heartsLiveData.value)
    }

    @Test
    fun dictationNeedsEveryWordAndSpellingBeeEveryLetterInPlace() = runBlocking {
        val vm = viewModel(problem(1, "I1", "sentence", "I like it"), problem(2, "H1", "word", "cat"))
        // Dictation is filled word by word by index; "lik" keeps the problem wrong until it is
        // replaced with "like".
        vm.updateDictationWordJob(0, "I")
        vm.updateDictationWordJob(1, "lik")
        vm.updateDictationWordJob(2, "it")
        assertEquals(false, vm.currentProblem()!!.correct)
        vm.updateDictationWordJob(1, "like")
        assertEquals(true, vm.currentProblem()!!.correct)
        vm.submit()
        vm.nextProblem()
        val used = mutableSetOf<Int>()
        "cat".forEachIndexed { target, c ->
            val origin = vm.scrambleChars.indices.first { it !in used && vm.scrambleChars[it] == c }
            used += origin
            vm.addScrambleWord(origin, target)
        }
        assertEquals(true, vm.currentProblem()!!.correct)
    }

    /**
     * A G3 problem offers its words in word_list inside the problem data, and holds the expected
     * sentence in the answer data.
     */
    private fun scramble(id: Int, sentence: String, vararg words: String) = ProblemInfo(
        id, "G3", JsonObject().apply { add("word_list", com.google.gson.JsonArray().apply { words.forEach(::add) }) },
        JsonObject().apply { addProperty("sentence", sentence) },
    )

    @Test
    fun scrambleGradesTheFilledSentenceAndGivesRemovedWordsBack() {
        val vm = viewModel(scramble(1, "I like green apples", "apples", "I", "green", "like"), scramble(2, "See you", "you", "See"))
        // Picks word_list index 1 ("I") into slot 0 and index 0 ("apples") into slot 1; the pick
        // event is (origin, slot, word), giving (0, 1, "apples").
        vm.addScrambleWord(1)
        vm.addScrambleWord(0)
        assertEquals(Triple(0, 1, "apples"), vm.scramblePickLiveData.value)
        // Removing slot 1 emits (slot, origin) = (1, 0), returning "apples" to its place in the
        // list.
        vm.removeScrambleAnswer(1)
        assertEquals(1 to 0, vm.scrambleRemoveLiveData.value)
        listOf(3, 2, 0).forEach(vm::addScrambleWord)
        assertEquals(true, vm.currentProblem()!!.correct)
        assertEquals(ProblemViewModel.MAX_HEARTS, vm.heartsLiveData.value)
        vm.submit()
        vm.nextProblem()
        // "you" then "See" gives "you See", which is wrong; the answer LiveData then lists the
        // correct placement as (origin, slot, word).
        vm.addScrambleWord(0)
        vm.addScrambleWord(1)
        assertEquals(false, vm.currentProblem()!!.correct)
        assertEquals(ProblemViewModel.MAX_HEARTS - 1, vm.heartsLiveData.value)
        assertEquals(listOf(Triple(1, 0, "See"), Triple(0, 1, "you")), vm.scrambleAnswerLiveData.value)
    }

    @Test
    fun aRepeatedWordLeftUnsaidCountsAsMissedEachTime() {
        val vm = viewModel(problem(1, "E1", "sentence", "I like it very very much"))
        vm.answerSpeaking(arrayListOf("i like it"))
        assertFalse(vm.currentProblem()!!.correct!!)
        assertEquals(50, vm.currentProblem()!!.score)
    }

    @Test
    fun aYesNoProblemWithoutAQuestionWordStaysUngraded() {
        // The answer data holds only "word", and answerYesNo leaves correct null without costing a
        // heart.
        val vm = viewModel(problem(1, "C1", "word", "station"))
        vm.answerYesNo(true)
        assertEquals(null, vm.currentProblem()!!.correct)
        assertEquals(ProblemViewModel.MAX_HEARTS, vm.heartsLiveData.value)
    }

    @Test
    fun aRetryAfterAWrongScrambleKeepsTheRightWordInItsOwnSlot() {
        val vm = viewModel(scramble(1, "I like green apples", "like", "green", "apples"))
        // Four sentence words but three offered; picking "green", "like", "apples" grades wrong.
        listOf(1, 0, 2).forEach(vm::addScrambleWord)
        assertEquals(false, vm.currentProblem()!!.correct)
        vm.checkResult()
        // After checkResult, the two picks land in slots 1 and 2, as the pick event for "green"
        // shows, and the sentence grades correct, so the word already in place was kept.
        vm.addScrambleWord(0)
        vm.addScrambleWord(1)
        assertEquals(Triple(1, 2, "green"), vm.scramblePickLiveData.value)
        assertEquals(true, vm.currentProblem()!!.correct)
    }
}
