/*
 * Inserts and reads certification notify rows, looked up by id and data string, and can delete all
 * of them.
 */
package com.jalnelia.mangolingo.db

import com.jalnelia.mangolingo.data.table.CertificationNotifyTable

abstract class CertificationNotifyDao {
    abstract suspend fun insertCertificationNotify(item: CertificationNotifyTable)

    abstract suspend fun getCertificationNotify(certId: Int, certData: String): CertificationNotifyTable?

    abstract suspend fun deleteAllCertificationNotifies()
}
