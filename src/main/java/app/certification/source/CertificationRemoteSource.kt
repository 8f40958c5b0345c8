/*
 * Implements CertificationSource by calling CertificationApi and turning each response into a
 * Certification through one shared EntityMapper. All three operations take the same path: call the
 * API, map the response, and return the mapper's result as it is, so a null from the mapper
 * reaches the caller.
 */
package app.certification.source

import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.certification.Certification
import com.jalnelia.mangolingo.rest.CertificationApi
import app.data.mapping.EntityMapper

class CertificationRemoteSource(
    private val api: CertificationApi
) : CertificationSource {
    /**
     * Built with a null argument and reused for every call on this source.
     */
    val mapper = EntityMapper(null)


    override suspend fun issueCertification(user: User, type: Int): Certification? {
        return api.issueCertification(user, type)
            .let { mapper.toCertificationFromResponse(it) }
    }

    override suspend fun getSampleCertification(user: User, type: Int): Certification? {
        return api.getSampleCertification(user, type)
            .let { mapper.toCertificationFromResponse(it) }
    }

    override suspend fun getRealCertification(user: User, type: Int): Certification? {
        return api.getRealCertification(user, type)
            .let { mapper.toCertificationFromResponse(it) }
    }

}
