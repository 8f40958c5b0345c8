/*
 * Shared LiveData observer whose behaviour depends on the type code given at construction. Type 0
 * takes a MainTheme and sets up the button-state observer, the preview bar, the content bottom
 * margin and the badge. Type 1 takes a real-name string and either opens a verification dialog or
 * observes certification. Any other code takes a Boolean and either starts certificate issuance or
 * observes the network state.
 */
package app.ui.theme

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.marginBottom
import androidx.core.view.marginTop
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.injection.LiveDataObserver
import app.util.applyAlpha
import app.util.debounce
import app.verification.RequireRealNameDialogBuilder
import color.CertificationNotifyMapper
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment

class ThemeInfoObserver(private val fragment: MainThemeInfoFragment, private val type: Int) : Observer<Any?> {
    /**
     * This holds the button-state observer from the last theme emission, so the next emission can
     * remove it before adding a new one.
     */
    private var buttonObserver: MainThemeButtonObserver? = null

    override fun onChanged(it: Any?) {
        when (type) {
            0 -> {
                val theme = (it as MainTheme)
                val themeColor = fragment.getThemeColor()
                // Each theme emission replaces the previous button-state observer. It is tied to
                // the view lifecycle, so it ends when the view is destroyed.
                buttonObserver?.let { old -> fragment.mainThemeDetailViewModel.buttonState.removeObserver(old) }
                buttonObserver = MainThemeButtonObserver(fragment, themeColor, theme).also { obs ->
                    fragment.mainThemeDetailViewModel.buttonState.observe(fragment.viewLifecycleOwner, obs)
                }
                fragment.binding.run {
                    // A theme counts as issuable only when its star percentage is exactly 100.
                    val isIssuable = CertificationNotifyMapper.starPercent(theme) == 100
                    val isCertified = theme.certified
                    val buttonMarginTop = (headerContent.layoutParams as CollapsingToolbarLayout.LayoutParams).bottomMargin
                    // The reserved height is the button's height, plus its top and bottom margins,
                    // plus the header's bottom margin. For example, 48 + 8 + 8 + 16 gives 80 px.
                    val buttonHeight = bottomButton.height + (bottomButton.marginTop + bottomButton.marginBottom) + buttonMarginTop

                    // The preview bar shows only when the theme is neither issuable nor certified.
                    // Its height is added on top of the button height in the content's bottom
                    // margin.
                    if (!isIssuable && !isCertified) {
                        previewContainer.visibility = View.VISIBLE
                        previewMessage.setTextColor(themeColor.applyAlpha(70))
                        previewButton.setTextColor(themeColor)
                        // At 0 percent a separate message is used. Otherwise the remaining
                        // percentage is shown; for example, 40 percent shows 60.
                        previewMessage.text = if (CertificationNotifyMapper.starPercent(theme) == 0) {
                            fragment.resources.getString(R.string.preview_message_none_star)
                        } else {
                            fragment.resources.getString(R.string.preview_message, 100 - CertificationNotifyMapper.starPercent(theme))
                        }

                        val previewHeight = previewContainer.height
                        (contentContainer.layoutParams as? FrameLayout.LayoutParams)?.bottomMargin = buttonHeight + previewHeight
                        // The click is debounced in the fragment's lifecycleScope before it calls
                        // retryShowInfo.
                        previewButton.setOnClickListener(fragment.lifecycleScope.debounce { fragment.retryShowInfo() })
                    } else {
                        previewContainer.visibility = View.GONE
                        (contentContainer.layoutParams as? FrameLayout.LayoutParams)?.bottomMargin = buttonHeight
                    }

                    // The badge shows when the stars reach 100 percent or more but the theme is
                    // not certified yet.
                    updatedItemBadge.visibility = if (!theme.certified && CertificationNotifyMapper.starPercent(theme) >= 100) View.VISIBLE else View.GONE
                }
            }
            1 -> {
                (it as String).let { realName ->
                    if (realName.isEmpty()) {
                        // Any earlier error dialog is dismissed and cleared first, so only one
                        // dialog is kept in errorDialog.
                        fragment.errorDialog?.also {
                            it.dismiss()
                            fragment.errorDialog = null
                        }
                        val context = fragment.context
                        // No dialog is shown when the fragment has no context.
                        context?.also { ctx ->
                            val verifyConfirmDialogBuilder = RequireRealNameDialogBuilder(ctx)
                            verifyConfirmDialogBuilder.setConfirmListener(CancelInfoDialogListener(fragment))
                            verifyConfirmDialogBuilder.setCancelListener(ShowSelectDialogListener(fragment))
                            // The new dialog is stored in errorDialog before it is shown, so a
                            // later emission can dismiss it.
                            verifyConfirmDialogBuilder.createDialog().also { dialog -> fragment.errorDialog = dialog }.show()
                        }
                    } else {
                        fragment.observeCertification()
                    }
                }
            }
            else -> {
                (it as Boolean).let { isGenerateStartIssuance ->
                    if (isGenerateStartIssuance) fragment.certificationViewModel.issueCertificate().observe(fragment.viewLifecycleOwner, LiveDataObserver(fragment, 17))
                    else fragment.observeNetworkState(false)
                }
            }
        }
    }
}
