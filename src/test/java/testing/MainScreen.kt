package testing

import android.content.Intent
import android.view.animation.AnimationUtils
import app.config.AppFlags
import com.jalnelia.mangolingo.activities.main.MainActivity
import com.jalnelia.mangolingo.data.entity.User
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/**
 * Test helper (a JUnit rule: `@get:Rule val main = MainScreen()`): the main screen of a signed-in returning user, opened
 * as the splash opens it once it has run (`AppFlags.firstFlag`); the flag is reset after the test.
 */
class MainScreen : ExternalResource() {
    lateinit var controller: ActivityController<MainActivity>
    lateinit var user: User

    /**
     * Opens MainActivity with [intent]'s extras for [user] (by default a new returning user, signed in here; a test that
     * prepares its user first passes it) and waits until the home tab is there.
     */
    fun open(intent: Intent = Intent(), user: User = TestUsers.signIn()): MainActivity {
        this.user = user
        TestUsers.online()
        // Robolectric keeps AnimationUtils' animation clock of the test before (per thread); read once, it restarts at this
        // test's clock, else a first smooth scroll (a booster tab's page change) waits for the old test's time.
        AnimationUtils.currentAnimationTimeMillis()
        AppFlags.firstFlag = true
        val target = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtras(intent)
        controller = Robolectric.buildActivity(MainActivity::class.java, target).setup()
        val activity = controller.get()
        until("the home tab") { activity.supportFragmentManager.findFragmentByTag("f0")?.view != null }
        return activity
    }

    override fun after() {
        AppFlags.firstFlag = false
    }
}
