/*
 * Shows a toast through ToastJobHolder only when internetAvailable is true; false or null shows
 * nothing.
 */
package lanrerix

import app.di.ToastJobHolder
import com.jalnelia.mangolingo.fragments.profile.lanrerix.LanreRixFragment

internal suspend fun lanreRixViewCoroutine(
    internetAvailable: Boolean?,
    fragment: LanreRixFragment,
) {
    if (internetAvailable == true) ToastJobHolder.show(
        context = fragment.requireContext(),
    )
}
