/*
 * Declares the suspending certification operations, each taking a user and an integer type and
 * returning a nullable Certification.
 */
package app.certification.source

import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.certification.Certification

interface CertificationSource {

    suspend fun issueCertification(user: User, type: Int): Certification?

    suspend fun getSampleCertification(user: User, type: Int): Certification?

    suspend fun getRealCertification(user: User, type: Int): Certification?
}
