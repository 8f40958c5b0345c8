/*
 * Inserts and reads certification rows keyed by id plus data string, and can delete them all.
 */
package com.jalnelia.mangolingo.db

import com.jalnelia.mangolingo.data.table.CertificationTable

abstract class CertificationDao {
    abstract suspend fun insertCertification(certification: CertificationTable)

    abstract suspend fun getCertification(certId: Int, certData: String): CertificationTable?

    abstract suspend fun deleteAllCertifications()
}
