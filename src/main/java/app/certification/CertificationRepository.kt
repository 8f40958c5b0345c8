/*
 * Produces certifications for the current user and a main theme by combining a user store, a
 * builder that creates certifications, and a data source that saves and looks them up. Every
 * method runs on the IO dispatcher inside runCatching. A missing user, a missing real name or a
 * null builder result therefore comes back as a failed Result instead of being thrown. The detail
 * and status methods first look for a saved record and build and save a new one only when the
 * lookup finds none.
 */
package app.certification

import app.certification.source.CertificationSource
import com.jalnelia.mangolingo.data.entity.certification.Certification
import datasource.certification.CertificationDataSource
import app.datasource.UserDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CertificationRepository(
    private val api: CertificationDataSource,
    private val certificateBuilder: CertificationSource,
    private val userStore: UserDataSource
) : CertificationService {

    private val dispatcher = Dispatchers.IO

    override suspend fun fetchCertifications(
        mainThemeId: Int
    ): Result<Certification> = withContext(dispatcher) {
        // This path always issues a new certification and saves it, without checking whether one
        // is already stored.
        runCatching {
            // 유저 정보 획득
            val user = userStore.getUser()!!
            val createdCertification = certificateBuilder.issueCertification(user, mainThemeId)!!
            // The save runs before the return, so if it throws, the caller gets a failure even
            // though the certification was built.
            api.saveCertification(createdCertification)
            createdCertification
        }
    }

    override suspend fun fetchCertificationDetail(
        mainThemeId: Int
    ): Result<Certification> = withContext(dispatcher) {
        runCatching {
            // 유저 정보를 가져옴
            val user = userStore.getUser()!!

            // 디비에 저장된 내용이 있으면 해당 내용으로 채점표 리턴
            api.getRealCertification(mainThemeId, user.realName!!) ?: run {
                // 디비에 저장된 내용이 없으면 채점표를 생성
                val certification = certificateBuilder.getRealCertification(user, mainThemeId)!!
                // The new certification is saved only when the lookup returned null, so later
                // calls with the same theme and real name read the stored copy instead of building
                // again.
                api.saveCertification(certification)
                certification
            }
        }
    }

    override suspend fun fetchCertificationStatus(mainThemeId: Int): Result<Certification> = withContext(dispatcher) {
        runCatching {
            // 유저 정보를 가져옴
            val user = userStore.getUser()!!

            // 디비에 저장된 내용이 있으면 해당 내용으로 채점표 리턴
            api.getSampleCertification(mainThemeId, user.realName!!) ?: run {
                // 디비에 저장된 내용이 없으면 채점표를 생성
                val certification = certificateBuilder.getSampleCertification(user, mainThemeId)!!
                // This follows the same look-up-or-build flow as the detail method but uses the
                // sample lookup and the sample builder.
                api.saveCertification(certification)
                certification
            }
        }
    }
}
