package util

import android.content.Context
import app.util.LanguageCode
import app.util.detectCountryCode
import app.util.getByLanguage
import com.google.android.play.core.splitinstall.SplitInstallManager

/** The translation language of this install (detectCountryCode), English when it is none of LanguageCode. */
fun getLanguageCode(installManager: SplitInstallManager, context: Context): LanguageCode =
    LanguageCode.getByLanguage(detectCountryCode(installManager, context).countryCode)
