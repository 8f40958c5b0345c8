/*
 * Fills the language selector rows from the fragment's sortedLanguages(), matching each row to a
 * language by position. A row is used only if it is a ConstraintLayout whose first three children
 * are a TextView, a RadioButton and a Button, and any other row is skipped.
 */
package app.welroro

import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import app.util.LangCode
import app.util.parse
import app.util.strId
import com.jalnelia.mangolingo.fragments.profile.setting.welroro.WelroRoSettingFragment
import kotlinx.coroutines.CoroutineScope

/** Binds each row of the language selector list
 *  (label, radio state and click handler). */
class LanguageRowBinder(
    private val langCode: String,
    private val fragment: WelroRoSettingFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val initialLangCode = LangCode.parse(langCode)
        // A row's index in the container is used directly as its index into sortedLanguages(), so
        // row order must match list order.
        fragment.binding.selectLanguageContainer.children.forEachIndexed { index, view ->
            (view as? ConstraintLayout)?.let { constraintLayout ->
                val textView = constraintLayout.getChildAt(0) as? TextView ?: return@let
                val radio = constraintLayout.getChildAt(1) as? RadioButton ?: return@let
                val button = constraintLayout.getChildAt(2) as? Button ?: return@let
                textView.text = fragment.getString(fragment.sortedLanguages()[index].strId)
                // Only the row whose language equals the parsed langCode is checked, and every
                // other row is unchecked.
                radio.isChecked = initialLangCode == fragment.sortedLanguages()[index]
                button.setOnClickListener(
                    RadioClickListener(
                        radio,
                        fragment,
                        index
                    )
                )
            }
        }
    }
}
