/*
 * Wraps four certification calls of AllApiService. Each fetches a JSON object, checks that a
 * certification key is present and parses that member with the shared gson into one
 * CertificationResponse or a list of them. The three per-user calls send the user's session token
 * and id plus a theme id. Any failure reaches callers as a plain Exception whose cause holds the
 * original error.
 */
package com.jalnelia.mangolingo.rest

import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.response.CertificationResponse

class CertificationApi(private val apiService: AllApiService) {
    /**
     * A null body, a missing "user_certification" member or a null parse result each throw
     * ApiNoResponseException, which runCatching then catches.
     */
    suspend fun getRealCertification(user: User, codePageId: Int): CertificationResponse {
        // getOrElse rethrows every caught error wrapped in Exception, so callers must check the
        // cause to tell a missing response apart from a transport failure.
        return runCatching {
            val response = apiService.getCertificationInfo(
                sessionToken = user.sessionToken,
                id = user.id,
                version = 268,
                mainThemeId = codePageId
            ) ?: throw ApiNoResponseException()

            if (!response.has("user_certification")) throw ApiNoResponseException()

            gson.fromJson(response.get("user_certification"), CertificationResponse::class.java)
                ?: throw ApiNoResponseException()
        }.getOrElse { throw Exception(it) }
    }

    /**
     * Same steps as getRealCertification, but against the sample endpoint.
     */
    suspend fun getSampleCertification(user: User, codePageId: Int): CertificationResponse {
        return runCatching {
            val response = apiService.getCertificationSample(
                sessionToken = user.sessionToken,
                id = user.id,
                version = 268,
                mainThemeId = codePageId
            ) ?: throw ApiNoResponseException()

            if (!response.has("user_certification")) throw ApiNoResponseException()

            gson.fromJson(response.get("user_certification"), CertificationResponse::class.java)
                ?: throw ApiNoResponseException()
        }.getOrElse { throw Exception(it) }
    }

    /**
     * Same steps against the apply endpoint, returning the parsed "user_certification" member.
     */
    suspend fun issueCertification(user: User, codePageId: Int): CertificationResponse {
        return runCatching {
            val response = apiService.applyCertification(
                sessionToken = user.sessionToken,
                id = user.id,
                version = 268,
                mainThemeId = codePageId
            ) ?: throw ApiNoResponseException()

            if (!response.has("user_certification")) throw ApiNoResponseException()

            gson.fromJson(response.get("user_certification"), CertificationResponse::class.java)
                ?: throw ApiNoResponseException()
        }.getOrElse { throw Exception(it) }
    }

    /**
     * Reads the plural "user_certifications" key and fails the same way when the body or the key
     * is absent.
     */
    suspend fun getCertifications(): List<CertificationResponse> {
        return runCatching {
            val response = apiService.getCertifications()
                ?: throw ApiNoResponseException()

            if (!response.has("user_certifications")) {
                throw ApiNoResponseException()
            }

            // CertificationListType tells gson the list's element type.
            val result: List<CertificationResponse> =
                gson.fromJson(response.get("user_certifications"), CertificationListType().type)
            result
        }.getOrElse { throw Exception(it) }
    }
}
