/*
 * Opens the app's store listing with a market-scheme view intent, after removing ".dev" and
 * ".test" from the package name.
 */
package app.settings

import android.content.Intent
import android.net.Uri
import com.jalnelia.mangolingo.fragments.profile.setting.SettingFragment

fun openMarketPageCoroutine(fragment: SettingFragment) {
    try {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(
                "market://details?id=${fragment.requireContext().packageName}".replace(
                    ".dev",
                    "",
                ).replace(".test", "")
            )
            flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        }
        fragment.requireContext().startActivity(intent)
    } catch (e: Exception) {
        // Any failure, such as a detached fragment in requireContext or no app handling the
        // intent, is printed and swallowed.
        e.printStackTrace()
    }
}
