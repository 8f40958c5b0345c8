/*
 * Checks which lesson part FinishLessonUseCase picks for training. It compares the stored level
 * points with the points reported when the lesson finishes. Every dependency is a reflection proxy
 * that throws on any call, except the user level store, which answers only getPresentLevel.
 */
package lesson.finish

import android.app.Application
import app.model.LessonPart
import app.userlevel.UserLevelStore
import com.jalnelia.mangolingo.data.entity.lesson.LessonFinishInfo
import com.jalnelia.mangolingo.data.entity.user_level.UserLevel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** After a lesson, the training alarm names the part whose level points grew least. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FinishLessonUseCaseTest {

    /**
     * T must be an interface, since java.lang.reflect.Proxy can only implement interfaces. Each
     * call is routed to answer by method name alone, and arguments are ignored. The default answer
     * throws with the method's name, so any dependency the use case is not meant to use fails the
     * test.
     */
    private inline fun <reified T> proxy(noinline answer: (String) -> Any? = { error("unexpected $it") }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    private fun useCase(stored: UserLevel) = FinishLessonUseCase(
        proxy(), proxy(),
        // The suspend call returns the stored level as the success value itself.
        proxy<UserLevelStore> { if (it.startsWith("getPresentLevel")) stored else error("unexpected $it") },
        proxy(), proxy(), proxy(), proxy(), proxy(), proxy(), proxy(), proxy(), proxy(), proxy(), proxy(), proxy(), proxy(), proxy(), proxy()
    )

    /**
     * Gains are worked per part as the finish point minus the stored point.
     */
    @Test
    fun theWeakPartIsTheOneWithTheSmallestGainAndVocabularyWinsTies() = runBlocking {
        val stored = UserLevel(vPoint = 10, gPoint = 10, sPoint = 10, lPoint = 10)
        // From 10 each, the gains are vocabulary +3, grammar -1, speaking 0 and listening +2, so
        // grammar is smallest at -1.
        val grammarLeast = LessonFinishInfo(userLevel = UserLevel(vPoint = 13, gPoint = 9, sPoint = 10, lPoint = 12))
        assertEquals(LessonPart.PART_GRAMMAR, useCase(stored).getWeakPartToTraining(grammarLeast))
        // Every gain is +1, a four-way tie, and vocabulary is expected to win it.
        val even = LessonFinishInfo(userLevel = UserLevel(vPoint = 11, gPoint = 11, sPoint = 11, lPoint = 11))
        assertEquals(LessonPart.PART_VOCABULARY, useCase(stored).getWeakPartToTraining(even))
    }
}
