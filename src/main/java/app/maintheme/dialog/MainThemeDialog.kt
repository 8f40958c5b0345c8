/*
 * Builds a confirmation AlertDialog for selecting or cancelling a main theme. A bind method fills
 * the title, theme name and description, the click methods attach button listeners, and create
 * wraps the shared view tree. Each of these methods except create returns this so the calls chain,
 * and create ends the chain.
 */
package app.maintheme.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import app.binding.DialogSelectMainThemeBinding
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme

class MainThemeDialog(private val context: Context) {

    private val dialogBuilder by lazy {
        AlertDialog.Builder(context)
    }

    /**
     * Inflated lazily and only once, so every bind and click method edits the same views that
     * create places in the dialog.
     */
    val binding by lazy {
        DialogSelectMainThemeBinding.inflate(LayoutInflater.from(context))
    }

    fun bindSelectMode(theme: MainTheme): MainThemeDialog {
        // Theme id 0 shows the top_picks string instead of the theme's title.
        val themeName = if (theme.id == 0) {
            context.getString(R.string.top_picks)
        } else {
            theme.title
        }

        binding.title.text = context.getString(R.string.select_main_theme_title)
        binding.name.text = themeName
        binding.description.text = context.getString(R.string.select_main_theme_description)
        return this
    }

    fun bindCancelMode(theme: MainTheme): MainThemeDialog {
        val themeName = if (theme.id == 0) {
            context.getString(R.string.top_picks)
        } else {
            theme.title
        }

        binding.title.text = context.getString(R.string.cancel_main_theme_title)
        binding.name.text = themeName
        binding.description.text = context.getString(R.string.cancel_main_theme_description)
        return this
    }

    fun onCancelClick(listener: (View) -> Unit): MainThemeDialog {
        // Only forwards the clicked view; nothing here dismisses the dialog.
        binding.cancelButton.setOnClickListener { listener(it) }
        return this
    }

    fun onConfirmClick(listener: (View) -> Unit): MainThemeDialog {
        binding.confirmButton.setOnClickListener { listener(it) }
        return this
    }

    fun create(): AlertDialog {
        val alertDialog = dialogBuilder
            .setView(binding.root)
            .create()
        val window = alertDialog.window
        // The transparent window background lets the layout's own background show. The window may
        // be null, and then this step is skipped.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return alertDialog
    }
}
