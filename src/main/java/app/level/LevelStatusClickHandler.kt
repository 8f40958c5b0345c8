/*
 * Handles a click by adding LevelDescriptionDialogFragment to the given fragment's child fragment
 * manager, tagged with its simple class name.
 */
package app.level

import android.view.View
import com.jalnelia.mangolingo.fragments.profile.level.LevelStatusFragment
import androidx.lifecycle.lifecycleScope

internal class LevelStatusClickHandler(private val fragment: LevelStatusFragment) : (View?) -> Unit {
    override fun invoke(view: View?) {
        // Waits until the fragment is at least CREATED before touching its child fragment manager.
        fragment.lifecycleScope.launchWhenCreated {
            fragment.childFragmentManager.beginTransaction().add(
                LevelDescriptionDialogFragment::class.java,
                null,
                LevelDescriptionDialogFragment::class.java.simpleName
            ).commit()
        }
    }
}
