/*
 * Contract for looking up a certification notification by id and state, and for saving one; both
 * calls suspend.
 */
package app.certification

import com.jalnelia.mangolingo.data.entity.certification.CertificationNotify
import com.jalnelia.mangolingo.data.entity.certification.CertificationNotifyState

interface CertificationNotifyStore {
    suspend fun getCertificationNotify(id: Int, state: CertificationNotifyState): CertificationNotify?
    suspend fun setCertificationNotifyState(certificationNotify: CertificationNotify)
}
