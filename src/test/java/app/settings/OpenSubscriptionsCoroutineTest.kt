/*
 * Opens MainActivity with a "page" extra of "setting" and waits until SettingFragment resumes. It
 * then taps the restore-purchase row and checks that the first ACTION_VIEW intent started targets
 * the Play Store's subscriptions page in the com.android.vending package.
 */
package app.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.MainScreen
import testing.TestUsers
import java.time.Duration

/** The settings page's restore-purchase row opens Play's subscriptions page. */
@RunWith(RobolectricTestRunner::class)
class OpenSubscriptionsCoroutineTest {
    @get:Rule val main = MainScreen()

    /**
     * Collects fragments recursively through each child manager, so fragments nested inside host
     * fragments are found too.
     */
    private fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Test
    fun theRestorePurchaseRowOpensPlaysSubscriptions() {
        val context = RuntimeEnvironment.getApplication()
        val user = TestUsers.signIn()
        val intent = Intent(context, MainActivity::class.java).putExtra("page", "setting")
        val activity = main.open(intent, user = user)
        // Each round advances the main looper by 100 ms. The check only starts at i = 10, so at
        // least 11 rounds (1.1 s of looper time) pass even if the fragment resumes at once. After
        // 300 rounds the loop just ends and first() below throws.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (i >= 10 && all(activity.supportFragmentManager).any { it is com.jalnelia.mangolingo.fragments.profile.setting.SettingFragment && it.isResumed }) break
            Thread.sleep(20)
        }

        // The settings page is a dialog destination of the profile tab's host.
        val settings = all(activity.supportFragmentManager).filterIsInstance<com.jalnelia.mangolingo.fragments.profile.setting.SettingFragment>().first()
        settings.requireView().findViewById<View>(R.id.restore_purchase).performClick()
        // Runs the click's posted work so the started intent is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        // Takes started intents one by one, skipping any that are not ACTION_VIEW. The sequence
        // ends at the first null, so if none matches, first throws NoSuchElementException.
        val play = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals("https://play.google.com/store/account/subscriptions", play.dataString)
        assertEquals("com.android.vending", play.`package`)
    }
}
