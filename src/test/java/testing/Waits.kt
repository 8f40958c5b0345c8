package testing

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Test helper: runs the main looper until [done] holds (the database and the server stand-in answer on other threads); fails after 30 s. */
fun until(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Test helper: every fragment under [fm], child managers included. */
fun allFragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

/** Test helper: returns what [find] finds, advancing the main looper's clock 50 ms a round (for screens that wait on timers); fails after 1,000 rounds. */
fun <T> waitFor(find: () -> T?): T {
    repeat(1000) {
        find()?.let { return it }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
    return checkNotNull(find())
}

/** Test helper: returns what [read] finds, running the main looper without moving its clock; fails after 300 rounds. */
fun <T> await(what: String, read: () -> T?): T {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        read()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("no $what")
}

/** Test helper: runs the flow until the view [id] shows (the clock advances 100 ms a round; at most 10 s). */
fun Activity.waitFor(id: Int): View {
    repeat(100) {
        findViewById<View>(id)?.takeIf { it.isShown }?.let { return it }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
    error("${resources.getResourceEntryName(id)} never showed")
}
