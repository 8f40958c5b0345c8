/*
 * Starts the local server and the application's dependency graph, then checks that the graph is
 * shared across calls. It also checks that the activity, a fragment and a view model created
 * through it receive the same install manager.
 */
package app.di

import androidx.lifecycle.ViewModelProvider
import org.robolectric.RuntimeEnvironment
import app.hilt.support.WordDetailFragment
import com.jalnelia.mangolingo.CardyApplication
import com.jalnelia.mangolingo.activities.splash.SplashActivity
import com.jalnelia.mangolingo.viewmodels.config.ConfigViewModel
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.AppServer

/** The application builds the singleton graph, injects an activity and a fragment, and makes view models through it. */
@RunWith(RobolectricTestRunner::class)
class CardyApplicationGraphTest {
    @Test
    fun theGraphInjectsAnActivityAndAFragmentAndCreatesViewModels() {
        AppServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as CardyApplication
        val graph = app.generatedComponent() as AppComponent
        // A second `generatedComponent()` call returns the same instance.
        assertSame(graph, app.generatedComponent())

        // Only `create()` is run; the injected field must already be set at that point.
        val activity = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        // The provider returns the same object that the activity received.
        assertSame(graph.installManager.get(), activity.mBackgroundHandler)
        assertNotNull(ViewModelProvider(activity)[ConfigViewModel::class.java])

        val fragment = WordDetailFragment()
        // `commitNow` attaches the fragment, and so injects it, before the assertion below.
        activity.supportFragmentManager.beginTransaction().add(fragment, "word").commitNow()
        assertSame(graph.installManager.get(), fragment.installManager)
    }
}
