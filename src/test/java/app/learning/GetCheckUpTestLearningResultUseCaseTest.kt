/*
 * Runs GetCheckUpTestLearningResultUseCase against the server in a state where its saves cannot
 * succeed. A subscribed user finishes two lessons, a check-up is started and then deleted, and a
 * new login for the same email leaves this phone's session refused. The use case is then built
 * from the application's own dependency graph and must return null.
 */
package app.learning

import app.di.AppComponent
import app.obverio.SetObveRioUseCase
import com.jalnelia.mangolingo.CardyApplication
import com.jalnelia.mangolingo.rest.AccountApi
import com.jalnelia.mangolingo.rest.LessonApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.IdTokens
import testing.TestUsers

/** Finishing a check-up whose saves the server refuses (the session ended) ends without a result instead of retrying. */
@RunWith(RobolectricTestRunner::class)
class GetCheckUpTestLearningResultUseCaseTest {
    @Test
    fun aCheckUpFinishedAfterTheSessionEndedGivesNoResultInsteadOfRetrying() = runBlocking {
        val user = TestUsers.signIn()
        TestUsers.subscribe(user)
        // Each lesson is finished with all of its problem ids in the first list and the other five
        // lists empty.
        for (lessonId in 1..2) {
            val (lesson, _) = LessonApi.start(user, lessonId, "en")
            LessonApi.finish(user, lesson.id, lesson.problems!!.map { it.id }, emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
        }
        // The repositories come from the application's generated component, so the use case and
        // the setup calls above work with the same graph the app runs on.
        val graph = (RuntimeEnvironment.getApplication() as CardyApplication).generatedComponent() as AppComponent
        val checkUps = graph.settingDataRepository.get()
        // getOrThrow fails the test at once if the check-up cannot be started; the started
        // check-up and 1 are then passed to deleteCheckUpTest before the session is cut.
        checkUps.startCheckUpTest(user).getOrThrow().also { graph.proceedingLessonApi.get().deleteCheckUpTest(it, 1) }
        AccountApi.login(IdTokens.issue(user.email!!)) // signed in on another phone: this phone's session is refused (401)

        // withTimeout throws after 10 000 ms, so a use case that keeps retrying the refused saves
        // fails the test instead of hanging it.
        val result = withTimeout(10_000) {
            GetCheckUpTestLearningResultUseCase(
                1, graph.obveRioRepository.get(), graph.userRepository.get(), graph.levelTestRepository.get(),
                graph.welbeVelRepository.get(), graph.wordSettingRepository.get(), graph.simpleWordRepository.get(),
                graph.proceedingLessonApi.get(), graph.userAttendanceRepository.get(), graph.learningResultRepository.get(),
                checkUps, SetObveRioUseCase(graph.obveRioRepository.get(), graph.adRepository.get())
            )()
        }

        // Only null passes; a thrown exception also fails the test.
        assertNull(result)
    }
}
