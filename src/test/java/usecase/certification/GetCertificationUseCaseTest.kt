/*
 * Builds GetCertificationUseCase from the real theme and certification repositories over one
 * database and the API service to the local server. It checks theme 3's certificate before and
 * after its lessons are finished. Before, the use case returns a sample with no issuance number.
 * After lessons 1 to 3 are started and finished and the theme info is fetched again, it returns an
 * issued certificate carrying the main theme's title. The user is saved first because both
 * repositories read it through the same UserDataSourceImpl.
 */
package usecase.certification

import android.app.Application
import app.certification.CertificationRepository
import app.certification.source.CertificationRemoteSource
import app.datasource.UserDataSourceImpl
import app.theme.datasource.ThemeLocalDataSource
import app.theme2.ThemeRepositoryImpl
import app.util.CertificatePdfExporter
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.db.CardyDatabaseDef
import app.db.CardyDatabaseFactory
import com.jalnelia.mangolingo.prefs.SettingPref
import com.jalnelia.mangolingo.rest.AccountApi
import com.jalnelia.mangolingo.rest.CertificationApi
import com.jalnelia.mangolingo.rest.LessonApi
import com.jalnelia.mangolingo.rest.ThemeApi
import com.jalnelia.mangolingo.rest.allApiService
import datasource.certification.CertificationLocalDataSource
import datasource.remote.theme.ThemeRemoteDataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.AppServer
import server.IdTokens
import java.util.UUID

/** A theme's certificate through the real use case, repositories and the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetCertificationUseCaseTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One database per test instance, closed by close() after each test.
     */
    private val db: CardyDatabaseDef = CardyDatabaseFactory.build(app)

    @After
    fun close() = db.close()

    @Test
    fun aSampleBeforeTheThemeIsDoneAndAnIssuedCertificateAfter() = runBlocking {
        AppServer.startForApp()
        val r = AccountApi.newAccount(IdTokens.issue("u${UUID.randomUUID()}@example.com"), "Ann")
        val user = User(r.id, r.nickname, r.sessionToken, r.email, "Ann")
        val users = UserDataSourceImpl(db.userDao()).apply { saveUser(user) }
        val themes = ThemeRepositoryImpl(
            ThemeLocalDataSource(db.userThemeDao(), db.mainThemeDao(), db.subThemeDao(), db.themePatternDao()),
            ThemeRemoteDataSource(ThemeApi(allApiService)), users, SettingPref(app, SplitInstallManagerFactory.create(app)),
        )
        val certificates = CertificationRepository(
            CertificationLocalDataSource(db.certificationDao()), CertificationRemoteSource(CertificationApi(allApiService)), users,
        )
        val getCertification = GetCertificationUseCase(themes, certificates)
        // Theme info is loaded before the first call, because the use case reads theme state from
        // this repository.
        themes.fetchThemeInfo().getOrThrow()

        val sample = getCertification(3)!!
        assertTrue(sample.isSample)
        assertNull(sample.issuanceNumber)

        // Theme 3 ("Travel") holds the patterns of lessons 1 to 3.
        for (lessonId in listOf(1, 2, 3)) {
            // Every problem id of the started lesson is reported back when finishing, with all
            // other lists empty.
            val ids = LessonApi.start(user, lessonId, "en").first.problems!!.map { it.id }
            LessonApi.finish(user, lessonId, ids, emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
        }
        // Fetched again so the local theme data reflects the finished lessons before the
        // certificate is requested.
        themes.fetchThemeInfo().getOrThrow()
        val issued = getCertification(3)!!
        assertNotNull(issued.issuanceNumber)
        assertEquals("Travel", issued.mainThemeTitle)
        // Exports the issued certificate to PDF to exercise generation with the server's data; the
        // output itself is not inspected.
        CertificatePdfExporter(app).apply { certification = issued }.generatePdf() // prints the three grammar points
        assertTrue(themes.checkThemeUnlocked(3))
    }
}
