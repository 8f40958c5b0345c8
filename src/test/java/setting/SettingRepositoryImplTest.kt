/*
 * Checks SettingRepositoryImpl on a fresh database with real preference stores. Saving a learning
 * purpose twice leaves the second as the current one. A sub-language code set through the
 * repository is read back by SimpleWordRepository through the same SettingPref instance.
 */
package setting

import android.app.Application
import app.db.CardyDatabaseFactory
import app.util.LanguageCode
import app.word.repository.SimpleWordRepository
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.jalnelia.mangolingo.data.entity.setting.GarvaVik
import com.jalnelia.mangolingo.prefs.PlayerPref
import com.jalnelia.mangolingo.prefs.SettingPref
import com.jalnelia.mangolingo.prefs.WordDataStatusPref
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingRepositoryImplTest {

    // A changed learning purpose replaces the stored one (one row, read back as the current purpose)
    @Test
    fun newPurposeReplacesTheStoredOne() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val db = CardyDatabaseFactory.build(app)
        val repository = SettingRepositoryImpl(
            db.garvaVikDao(), SettingPref(app, SplitInstallManagerFactory.create(app)), PlayerPref(app)
        )

        repository.saveGarvaVik(GarvaVik(code = 1, name = "travel", title = "Travel"))
        repository.saveGarvaVik(GarvaVik(code = 3, name = "business", title = "Business"))

        // getGarvaVik can return null, so the !! fails the test if nothing was kept. Code 3 and
        // "business" show the later save won over code 1.
        val current = repository.getGarvaVik()!!
        assertEquals(3, current.code)
        assertEquals("business", current.name)
        db.close()
    }

    // A chosen sub-language is stored and is the language the word lookups then use
    @Test
    fun chosenSubLanguageIsTheOneWordLookupsUse() {
        val app = RuntimeEnvironment.getApplication()
        val db = CardyDatabaseFactory.build(app)
        val settingPref = SettingPref(app, SplitInstallManagerFactory.create(app))
        val repository = SettingRepositoryImpl(db.garvaVikDao(), settingPref, PlayerPref(app))

        // The code is stored as the plain string "hi"; the word repository, built on the same
        // settingPref, reads it as LanguageCode.HI.
        repository.setSubLangCode("hi")

        val words = SimpleWordRepository(db.simpleWordDao(), settingPref, WordDataStatusPref(app))
        assertEquals(LanguageCode.HI, words.getWelroRo())
        db.close()
    }
}
