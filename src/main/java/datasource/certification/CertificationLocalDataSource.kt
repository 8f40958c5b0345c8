/*
 * Implements the certification source on top of a DAO. Both reads fetch the user's row by a fixed
 * type key, "sample" or "real". They map that row together with the caller's file name into a
 * Certification, and return null when the DAO finds no row. Saving copies the certification's
 * fields into a new table row and inserts it through the same DAO.
 */
package datasource.certification

import com.jalnelia.mangolingo.data.entity.certification.Certification
import com.jalnelia.mangolingo.data.table.CertificationTable
import com.jalnelia.mangolingo.db.CertificationDao
import app.data.mapping.EntityMapper

class CertificationLocalDataSource(private val certificationDao: CertificationDao) :
    CertificationDataSource {
    /**
     * Created once with a null argument and shared by both reads.
     */
    private val mapper = EntityMapper(null)


    override suspend fun getSampleCertification(userId: Int, fileName: String): Certification? =
        certificationDao.getCertification(userId, "sample")?.let {
            mapper.toCertificationFromTable(
                it,
                fileName
            )
        }

    // The table id is left to its default value.
    override suspend fun saveCertification(certification: Certification) =
        certificationDao.insertCertification(
            mapper.run {
                // The certification's realName is stored as the row's fileName, while the reads
                // take the file name from the caller rather than from the row.
                CertificationTable(
                    type = certification.type,
                    mainThemeId = certification.mainThemeId,
                    mainThemeTitle = certification.mainThemeTitle,
                    grammars = certification.grammars,
                    cefr = certification.cefr,
                    abilities = certification.abilities,
                    issuanceDate = certification.issuanceDate,
                    issuanceNumber = certification.issuanceNumber,
                    fileName = certification.realName
                )
            }
        )


    /**
     * Same as the sample read, except that it uses the "real" type key.
     */
    override suspend fun getRealCertification(userId: Int, fileName: String): Certification? =
        certificationDao.getCertification(userId, "real")?.let {
            mapper.toCertificationFromTable(
                it,
                fileName
            )
        }



}
