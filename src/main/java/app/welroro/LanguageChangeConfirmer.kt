package app.welroro

import android.app.AlertDialog
import android.content.Intent
import analytics2.Analytics
import androidx.core.os.bundleOf
import com.jalnelia.mangolingo.activities.splash.SplashActivity
import com.jalnelia.mangolingo.fragments.profile.setting.welroro.WelroRoSettingFragment
import kotlinx.coroutines.CoroutineScope

/** On OK from the language change confirm dialog: waits for the
 *  database step, saves the new language code, logs the change,
 *  dismisses the dialog and starts SplashActivity in a new task
 *  after finishing the current ones. */
class LanguageChangeConfirmer(
    private val fragment: WelroRoSettingFragment,
    private val langCode: String,
    private val dialog: AlertDialog
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.settingViewModel.apply {
            // Database preparation is called before the language is saved, and both are called
            // before logging.
            dbRepository.prepare()
            settingRepository.setSubLangCode(langCode)
        }
        Analytics.logSuffixedEvent(
            "change", "language_setting",
            bundleOf("lang" to langCode)
        )
        dialog.dismiss()
        // If the fragment has no activity, no restart happens, even though the language is already
        // saved and logged.
        fragment.activity?.let { activity ->
            activity.finishAffinity()
            val intent = Intent(activity, SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }
    }
}
