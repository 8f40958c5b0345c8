/*
 * Records each answered problem's correctness through the DAO on the IO dispatcher, with the name
 * lowercased and the current time formatted in the server date format.
 */
package repositories.correctness

import com.jalnelia.mangolingo.db.CorrectnessDao
import app.util.serverDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CorrectnessRepositoryImpl(
    private val dao: CorrectnessDao,
) : CorrectnessRepository {

    override suspend fun addProblem(id: Int, name: String, isCorrect: Boolean, answer: String?) {
        withContext(Dispatchers.IO) {
            // Locale.US keeps lowercasing independent of the device locale, so "Apple" is always
            // stored as "apple".
            dao.insertCorrectness(id, name.lowercase(Locale.US), isCorrect, serverDateFormat.format(Date()))
        }
    }
}
