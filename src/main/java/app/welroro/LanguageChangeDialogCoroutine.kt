/*
 * Builds and shows a confirmation dialog from a custom layout, but only when the chosen language
 * code differs from the view model's initialPurpose. The message names both languages by turning
 * each code into a string resource through LangCode.parse and strId, then adds a fixed
 * explanation. OK and Cancel get listeners that receive the shown dialog instance, and OK also
 * receives the chosen code.
 */
package app.welroro

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import app.lesson.coroutines.MultiClickListener
import app.lesson.result.DispatchingClickListener
import app.util.LangCode
import app.util.parse
import app.util.strId
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.DialogLanguageChangeConfirmBinding
import com.jalnelia.mangolingo.fragments.profile.setting.welroro.WelroRoSettingFragment
import kotlinx.coroutines.CoroutineScope

/** Shows the confirmation dialog asking the user whether to switch
 *  from the current language to the chosen one; does nothing when
 *  the chosen one is already current. */
class LanguageChangeDialogCoroutine(
    private val fragment: WelroRoSettingFragment,
    private val langCode: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Returning early means that picking the current language again builds no dialog and
        // attaches no listeners.
        if (fragment.settingViewModel.initialPurpose == langCode) return
        val dialogBinding = DialogLanguageChangeConfirmBinding.inflate(fragment.layoutInflater)
        dialogBinding.apply {
            // requireContext throws if the fragment is detached, so this must run while the
            // fragment is attached.
            AlertDialog.Builder(fragment.requireContext(), R.style.Theme_AppCompat_Dialog_Alert)
                .setView(root)
                .setOnCancelListener(LanguageCancelListener(fragment, 0))
                .show().apply {
                    // A transparent window background lets the inflated layout draw its own frame
                    // instead of the default window frame.
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // The text is the current language's name and the chosen language's name
                    // placed in the change_language_from_to template, then a blank line, then
                    // change_language_message.
                    content.text = fragment.getString(
                        R.string.change_language_from_to,
                        fragment.getString(
                            LangCode.parse(
                                fragment.settingViewModel.initialPurpose
                            ).strId
                        ),
                        fragment.getString(
                            LangCode.parse(langCode).strId
                        )
                    ) + "\n\n${fragment.getString(R.string.change_language_message)}"
                    ok.text = fragment.getString(R.string.ok)
                    cancel.text = fragment.getString(R.string.cancel)
                    // Here `this` is the AlertDialog returned by show(), not the binding, so both
                    // listeners act on that exact dialog.
                    ok.setOnClickListener(
                        DispatchingClickListener(fragment, langCode, this, 3)
                    )
                    cancel.setOnClickListener(MultiClickListener(fragment, this, 9))
                }
        }
    }
}
