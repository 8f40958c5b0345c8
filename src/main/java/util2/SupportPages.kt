package util2

import androidx.lifecycle.lifecycleScope
import app.welroro.LanguageRequestOpener
import com.jalnelia.mangolingo.fragments.profile.setting.welroro.WelroRoSettingFragment
import kotlinx.coroutines.launch

/** Opens the "request a language" web page over the sub-language setting. */
fun navigateFurtherSupportPage(fragment: WelroRoSettingFragment) =
    fragment.lifecycleScope.launch(block = LanguageRequestOpener(fragment))
