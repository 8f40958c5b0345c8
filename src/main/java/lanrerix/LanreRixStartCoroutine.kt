package lanrerix

import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.fragments.profile.lanrerix.LanreRixFragment
import kotlinx.coroutines.launch

internal suspend fun lanreRixStart(
    fragment: LanreRixFragment,
    isSubscribed: Boolean,
) {
    // Set before launching, since lanreRixCheckData reads isSubscribed.
    fragment.isSubscribed = isSubscribed
    fragment.lifecycleScope.launch { lanreRixCheckData(fragment) }
}
