/*
 * Opens the select-mode MainThemeDialog for theme id 0 whenever that theme is in the loaded themes
 * list, without checking any user theme state. Confirm runs StartAppClick and cancel runs
 * DismissSelectThemeDialogClick. Any previous dialog is dismissed first, and the new one is stored
 * in fragment.dialog so the handlers can close it.
 */
package mainTheme

import analytics2.Analytics
import app.maintheme.dialog.MainThemeDialog
import androidx.core.os.bundleOf
import com.jalnelia.mangolingo.fragments.theme.list.MainThemeListFragment

internal class ShowSelectThemeDialogAction(private val fragment: MainThemeListFragment) : () -> Unit {

    override fun invoke() {
        fragment.themeViewModel.themes.value?.firstOrNull { it.id == 0 }?.let { theme ->
            Analytics.logSuffixedEvent("click", "theme_start", bundleOf("theme_id" to 0))
            if (fragment.dialog != null) {
                fragment.dismissDialog()
            }
            fragment.context?.let { context ->
                val mainThemeDialog = MainThemeDialog(context).apply {
                    bindSelectMode(theme)
                    onCancelClick(DismissSelectThemeDialogClick(fragment))
                    onConfirmClick(StartAppClick(fragment))
                }
                fragment.dialog = mainThemeDialog.create()
                fragment.dialog?.show()
            }
        }
    }
}
