/*
 * Contract for getting certifications by main theme id, with each outcome wrapped in Result so
 * failures come back as values.
 */
package app.certification

import com.jalnelia.mangolingo.data.entity.certification.Certification

interface CertificationService {
    suspend fun fetchCertifications(
        mainThemeId: Int,
    ): Result<Certification>

    suspend fun fetchCertificationDetail(
        mainThemeId: Int,
    ): Result<Certification>

    suspend fun fetchCertificationStatus(
        mainThemeId: Int,
    ): Result<Certification>
}
