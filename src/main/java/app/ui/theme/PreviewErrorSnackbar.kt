/*
 * Builds an indefinite snackbar anchored to the bottom navigation bar and replaces its stock
 * content with an inflated message-and-action layout whose action retries certificate preview. The
 * snackbar is stored on the fragment so the next call can dismiss it first.
 */
package app.ui.theme

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.jalnelia.mangolingo.R
import app.binding.MessageClickBinding
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment

/**
 * Show bottom snackbar with retry option when certificate preview fails.
 */
internal suspend fun previewErrorSnackbar(fragment: MainThemeInfoFragment) {
    // Returns silently when the fragment is detached or the activity has no bottom navigation
    // view.
    val activity = fragment.activity ?: return
    val bottomNavView = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation) ?: return

    // Dismiss the previous snackbar before showing a new one.
    fragment.snackbar?.let { currentSnackbar ->
        currentSnackbar.dismiss()
        currentSnackbar.setAnchorView(null as View?)
        fragment.snackbar = null
    }
    val layoutInflater = fragment.layoutInflater
    val binding: MessageClickBinding = MessageClickBinding.inflate(layoutInflater)
    // The text is empty because the default children are removed below, and LENGTH_INDEFINITE
    // keeps it shown until dismissed.
    val snackbar = Snackbar.make(bottomNavView, "", Snackbar.LENGTH_INDEFINITE)
    snackbar.setAnchorView(bottomNavView)
    fragment.snackbar = snackbar
    (snackbar.view as? Snackbar.SnackbarLayout)?.let {
        // Default children, padding and background are cleared so only the custom layout shows, on
        // a transparent background.
        it.removeAllViews()
        it.setPadding(0, 0, 0, 0)
        it.setBackgroundColor(
            it.resources.getColor(
                android.R.color.transparent,
                null
            )
        )
        it.addView(binding.root, 0)
        binding.messageText.text = fragment.getString(R.string.certification_loading_fail_message)
        binding.clickText.text = fragment.getString(R.string.try_again)
        binding.clickText.setOnClickListener {
            fragment.retryPreviewCertification()
        }
    }
    // Shown through the stored field; if the view is not a SnackbarLayout, the snackbar appears
    // with its empty default content.
    fragment.snackbar?.show()
}
