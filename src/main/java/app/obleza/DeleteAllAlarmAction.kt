/*
 * Plays the short trash-paper sound by launching PlaySoundCoroutine in the hosting activity's
 * lifecycle scope.
 */
package app.obleza

import androidx.lifecycle.lifecycleScope
import app.ui.effects.PlaySoundCoroutine
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.main.AlarmListFragment
import kotlinx.coroutines.launch

class DeleteAllAlarmAction(
    private val fragment: AlarmListFragment,
) {
    fun run() {
        // A fragment with no activity does nothing here.
        val activity = fragment.activity ?: return
        activity.lifecycleScope.launch(block = PlaySoundCoroutine(activity, R.raw.etc_trash_paper_short))
    }
}
