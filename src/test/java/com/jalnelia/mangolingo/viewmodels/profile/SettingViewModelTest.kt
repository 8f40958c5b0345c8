/*
 * Checks SettingViewModel's cache deletion against the application's real cache directory. A file
 * is written under cacheDir/media. The view model gets a real setting repository and a
 * LiveDataAdapter over UtilLocalDataSource rooted at cacheDir, and every other constructor
 * argument is a proxy that fails on any call. The LiveData returned by deleteCache is observed and
 * the main looper drained. The test then checks the emitted sequence, that the file is gone, and
 * that cacheDir is empty.
 */
package com.jalnelia.mangolingo.viewmodels.profile

import android.app.Application
import android.os.Looper
import app.datasource.UtilLocalDataSource
import app.db.CardyDatabaseFactory
import brirobex.LiveDataAdapter
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.jalnelia.mangolingo.prefs.PlayerPref
import com.jalnelia.mangolingo.prefs.SettingPref
import java.io.File
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import setting.SettingRepositoryImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingViewModelTest {

    // Deleting the cache empties the cache folder, then reports done (null while it runs, then true)
    @Test
    fun deleteCacheEmptiesTheCacheFolder() {
        val app = RuntimeEnvironment.getApplication()
        // parentFile!!.mkdirs() creates the media folder first, since writeText does not create
        // missing directories.
        val media = File(app.cacheDir, "media/lesson_1.mp3").apply { parentFile!!.mkdirs(); writeText("audio") }
        val db = CardyDatabaseFactory.build(app)
        val settingRepository = SettingRepositoryImpl(
            db.garvaVikDao(), SettingPref(app, SplitInstallManagerFactory.create(app)), PlayerPref(app)
        )
        val viewModel = SettingViewModel(
            unused(), unused(), settingRepository, LiveDataAdapter(UtilLocalDataSource(app.cacheDir)),
            unused(), unused(), unused(), unused()
        )

        val results = mutableListOf<Boolean?>()
        // observeForever records each emission in order, including the first null, so results
        // holds the whole progress sequence and not only the final value.
        viewModel.deleteCache().observeForever { results += it }
        // Runs the work posted to the main looper before the assertions read results.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(null, true), results)
        assertFalse(media.exists())
        // Zero entries means the media folder itself was removed as well, not only the file inside
        // it.
        assertEquals(0, app.cacheDir.listFiles()!!.size)
        db.close()
    }

    /** A collaborator this job never calls: any call fails the test. */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> throw AssertionError("unexpected call ${method.name}") } as T
}
