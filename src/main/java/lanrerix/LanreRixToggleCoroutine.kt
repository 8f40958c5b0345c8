package lanrerix

import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.fragments.profile.lanrerix.LanreRixFragment
import kotlinx.coroutines.launch

suspend fun lanreRixToggle(toggle: Boolean, fragment: LanreRixFragment) {
    // A false toggle changes nothing; true stores the flag and reloads in the fragment's lifecycle
    // scope.
    if (toggle) {
        fragment.isSubscribed = toggle
        fragment.lifecycleScope.launch {
            lanreRixCheckData(fragment)
        }
    }
}
