/*
 * Contract for reading a user's sample or real certification under a caller-given file name, and
 * for storing a certification.
 */
package datasource.certification

import com.jalnelia.mangolingo.data.entity.certification.Certification

interface CertificationDataSource {
    suspend fun getSampleCertification(userId: Int, fileName: String): Certification?
    suspend fun saveCertification(certification: Certification)
    suspend fun getRealCertification(userId: Int, fileName: String): Certification?
}
