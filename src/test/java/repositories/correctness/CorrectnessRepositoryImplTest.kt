/*
 * Checks that CorrectnessRepositoryImpl.addProblem stores an answer that the DAO's problem list
 * then returns. The id stays 7 and the part name is lowercased, "Vocabulary" becoming
 * "vocabulary".
 */
package repositories.correctness

import android.app.Application
import app.db.CardyDatabaseFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CorrectnessRepositoryImplTest {

    // An answer recorded now is among the last seven days' problems (it is stamped with today's date)
    @Test
    fun recordedAnswerIsInTheWeeksList() = runBlocking {
        val db = CardyDatabaseFactory.build(RuntimeEnvironment.getApplication())
        CorrectnessRepositoryImpl(db.correctnessDao()).addProblem(7, "Vocabulary", false, "apple")

        val rows = db.correctnessDao().getProblemList()
        // Only id and part are compared; the stored correctness flag and word are not checked.
        assertEquals(listOf(7 to "vocabulary"), rows.map { it.id to it.part })
        db.close()
    }
}
