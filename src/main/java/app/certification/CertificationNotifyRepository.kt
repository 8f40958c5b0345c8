/*
 * Reads and saves certification notification records through a DAO, converting between domain
 * objects and stored rows with a mapper. Both operations switch to the IO dispatcher, so callers
 * can invoke them from any coroutine.
 */
package app.certification

import color.CertificationNotifyMapper
import com.jalnelia.mangolingo.data.entity.certification.CertificationNotify
import com.jalnelia.mangolingo.data.entity.certification.CertificationNotifyState
import com.jalnelia.mangolingo.db.CertificationNotifyDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CertificationNotifyRepository(private val dao: CertificationNotifyDao) : CertificationNotifyStore {

    private val dispatcher = Dispatchers.IO
    private val mapper = CertificationNotifyMapper

    override suspend fun getCertificationNotify(
        id: Int,
        state: CertificationNotifyState
    ): CertificationNotify? = withContext(dispatcher) {
        // The state is matched by its string form, and the method returns null when no row matches
        // both the id and that string.
        val certificationDb = dao.getCertificationNotify(id, state.string) ?: return@withContext null
        mapper.toCertificationNotify(certificationDb)
    }

    override suspend fun setCertificationNotifyState(certificationNotify: CertificationNotify) {
        withContext(dispatcher) {
            val certificationNotifyDb = mapper.toCertificationNotifyTable(certificationNotify)
            // A state change is stored by inserting the whole mapped record, not by updating a
            // single column.
            dao.insertCertificationNotify(certificationNotifyDb)
        }
    }
}
