package app.util

import android.content.Context
import com.google.android.play.core.splitinstall.SplitInstallManager

/** The language the app's translations default to. */
class CountryCode(val countryCode: String)

/** The device's language, where the installed language splits hold it (or none are split off); else the first installed one. */
fun detectCountryCode(installManager: SplitInstallManager, context: Context): CountryCode {
    val device = context.resources.configuration.locales[0].language
    val installed = installManager.installedLanguages
    return CountryCode(if (installed.isEmpty() || device in installed) device else installed.first())
}
