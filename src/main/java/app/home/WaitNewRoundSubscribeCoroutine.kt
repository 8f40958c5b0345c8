/*
 * Starts SubscribeActivity from the WaitNewRoundBottomSheet, building an explicit intent from the
 * sheet's own context each time it is invoked.
 */
package app.home

import android.content.Context
import android.content.Intent
import com.jalnelia.mangolingo.activities.SubscribeActivity

class WaitNewRoundSubscribeCoroutine internal constructor(fragment: WaitNewRoundBottomSheet) {
    private val fragment: WaitNewRoundBottomSheet

    init {
        this.fragment = fragment
    }

    operator fun invoke() {
        val context: Context = fragment.requireContext()
        val intent: Intent = Intent(context, SubscribeActivity::class.java)
        fragment.startActivity(intent)
    }
}
