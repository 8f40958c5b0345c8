/*
 * A click handler that ignores the clicked view and opens the setting container once the profile
 * main fragment's lifecycle is resumed.
 */
package app.profile.fragments

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.fragments.profile.ProfileMainFragment

class SettingButtonClickListener(
    val fragment: ProfileMainFragment,
) :
    (View?) -> Unit {
    override fun invoke(view: View?) {
        fragment.lifecycleScope.launchWhenResumed {
            OpenSettingContainerCoroutine(fragment).invokeSuspend()
        }
    }
}
