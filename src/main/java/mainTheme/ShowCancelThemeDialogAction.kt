/*
 * Opens the cancel-mode MainThemeDialog for the theme with id 0 taken from the view model's themes
 * list. Nothing happens if that list is unloaded or has no id 0. When no user theme is loaded,
 * currentThemeId is null, which differs from 0, so the dialog still opens. Confirm runs
 * CancelAppClick and cancel runs DismissCancelThemeDialogClick.
 */
package mainTheme

import analytics2.Analytics
import app.maintheme.dialog.MainThemeDialog
import androidx.core.os.bundleOf
import com.jalnelia.mangolingo.fragments.theme.list.MainThemeListFragment

internal class ShowCancelThemeDialogAction(private val fragment: MainThemeListFragment) : () -> Unit {

    override fun invoke() {
        fragment.themeViewModel.themes.value?.firstOrNull { it.id == 0 }?.let { theme ->
            // Nothing to cancel while the default theme is current and no next theme is queued
            if ((fragment.themeViewModel.userThemeLiveData.value?.currentThemeId != theme.id)
                || (fragment.themeViewModel.userThemeLiveData.value?.nextThemeId != null)
            ) {
                Analytics.logSuffixedEvent("click", "theme_cancel", bundleOf("theme_id" to 0))

                // An already open dialog is dismissed first, so fragment.dialog only ever holds
                // one dialog.
                if (fragment.dialog != null) {
                    fragment.dismissDialog()
                }
                fragment.context?.let { context ->
                    val mainThemeDialog = MainThemeDialog(context).apply {
                        bindCancelMode(theme)
                        onCancelClick(DismissCancelThemeDialogClick(fragment))
                        onConfirmClick(CancelAppClick(fragment))
                    }
                    // The created dialog is kept on the fragment so the click handlers can cancel
                    // it and clear the reference.
                    fragment.dialog = mainThemeDialog.create()
                    fragment.dialog?.show()
                }
            }
        }
    }
}
