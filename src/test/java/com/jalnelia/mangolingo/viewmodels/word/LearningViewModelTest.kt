/*
 * Tests LearningViewModel built on a real database, settings and word repositories, after starting
 * AppServer. The first test sets a caption and asks for its spans, then waits for spannableText.
 * It finds the WordAidClickSpan for "coffee", clicks it, and waits for wordLiveData, a pair of the
 * word and a found flag. The second test uses WordRepository alone to show that its cache depends
 * on the sub language set in SettingPref.
 */
package com.jalnelia.mangolingo.viewmodels.word

import android.app.Application
import android.os.Looper
import android.text.SpannableStringBuilder
import android.widget.TextView
import app.db.CardyDatabaseFactory
import app.userlevel.UserLevelRepository
import app.word.repository.SimpleWordRepository
import app.word.repository.WordRepository
import app.word.tasks.WordAidClickSpan
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.jalnelia.mangolingo.prefs.LevelTestPref
import com.jalnelia.mangolingo.prefs.PlayerPref
import com.jalnelia.mangolingo.prefs.SettingPref
import com.jalnelia.mangolingo.prefs.WordDataStatusPref
import com.jalnelia.mangolingo.prefs.visit.VisitPref
import data.userlevel.UserLevelLocalDataSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import remote.UserLevelRemoteDataSourceImpl
import server.AppServer
import setting.SettingRepositoryImpl

/** A tapped caption word is looked up through the word service (the server stand-in) and published with its meaning. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LearningViewModelTest {
    @Test
    fun tappedCaptionWordPublishesItsMeaning() {
        AppServer.startForApp()
        val app = RuntimeEnvironment.getApplication()
        val db = CardyDatabaseFactory.build(app)
        val settingPref = SettingPref(app, SplitInstallManagerFactory.create(app))
        val model = LearningViewModel(
            app,
            SettingRepositoryImpl(db.garvaVikDao(), settingPref, PlayerPref(app)),
            SimpleWordRepository(db.simpleWordDao(), settingPref, WordDataStatusPref(app)),
            WordRepository(settingPref),
            UserLevelRepository(LevelTestPref(app), UserLevelLocalDataSource(db.userLevelDao(), VisitPref(app)), UserLevelRemoteDataSourceImpl()),
        )
        val caption = TextView(app).apply { text = "How about a cup of coffee?" }
        // The spans are built asynchronously, so they are read only after spannableText has a
        // value.
        model.requestSpan(caption)
        waitFor { model.spannableText.value != null }

        val text = model.spannableText.value as SpannableStringBuilder
        // single fails if "coffee" has no span or more than one, so the caption must give that
        // word exactly one span.
        val coffee = text.getSpans(0, text.length, WordAidClickSpan::class.java).single { it.word == "coffee" }
        coffee.onClick(caption)
        waitFor { model.wordLiveData.value != null }

        // The pair holds the looked-up word, which may be null, and whether it was found.
        val (word, found) = model.wordLiveData.value!!
        assertTrue(found)
        assertEquals("ˈkɔːfi", word!!.pronounce)
        db.close()
    }

    /** After the sub language changes and another word is looked up, a word cached before is looked up again, not served from the old language. */
    @Test
    fun aWordCachedUnderTheOldSubLanguageIsLookedUpAgain() = runBlocking {
        AppServer.startForApp()
        val app = RuntimeEnvironment.getApplication()
        val settingPref = SettingPref(app, SplitInstallManagerFactory.create(app))
        val words = WordRepository(settingPref)
        // This is the same SettingPref that WordRepository holds, so each change here applies to
        // the next getWord.
        settingPref.subLangCode = "ko"
        val coffee = words.getWord("coffee").getOrThrow()
        settingPref.subLangCode = "ja"
        // Looks up a different word under "ja" before "coffee" is asked for again.
        words.getWord("walk").getOrThrow()
        // assertNotSame compares identity: a new object means the one cached under "ko" was not
        // returned.
        assertNotSame(coffee, words.getWord("coffee").getOrThrow())
    }

    /**
     * Drains the main looper every 20 ms until the condition holds or a 10 s wall-clock deadline
     * passes. The final assertTrue turns a timeout into a test failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }
}
