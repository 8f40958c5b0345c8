/*
 * Declares suspend lookups that each return a Certification wrapped in a Result, keyed by
 * subscription id or certification id.
 */
package app.certification

import com.jalnelia.mangolingo.data.entity.certification.Certification

interface CertificationService {
    suspend fun fetchCertifications(subscribeId: Int): Result<Certification>
    suspend fun fetchCertificationDetail(certificationId: Int): Result<Certification>
    suspend fun fetchCertificationStatus(subscribeId: Int): Result<Certification>
}
