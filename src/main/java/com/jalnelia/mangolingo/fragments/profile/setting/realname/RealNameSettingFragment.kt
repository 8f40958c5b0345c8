/*
 * Builds the real-name entry screen, which can run on its own or inside a RealNameSettingDialog.
 * onCreateView checks and binds the child views, loads the profile picture with Glide, and
 * attaches a text watcher, a click handler on the initially disabled next button, and an observer
 * on the account view model's loginState. onStart focuses the name field, adjusts the dialog
 * window when there is one, and shows the keyboard. Leaving the screen, through the back action or
 * completeSetting, either posts a fragment result to the host dialog or navigates to the settings
 * screen.
 */
package com.jalnelia.mangolingo.fragments.profile.setting.realname

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.binding.RealNameSettingBinding
import app.settings.base.HiltFragmentBase
import app.settings.base.RealNameTextWatcher
import app.util.debounce
import app.util.getProviderPhotoUrls
import app.verification.RealNameSettingDialog
import app.lesson.patternintro.ClickActionDispatcher
import app.splash.FragmentObserver
import binding.autoCleared
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.viewmodels.account.AccountViewModel
import kotlinx.coroutines.delay
import viewmodels.SettingViewModel
import navigation.NavigationHelper

class RealNameSettingFragment : HiltFragmentBase() {
    /**
     * Assigned in onCreateView and read later by the onStart coroutine, so that coroutine relies
     * on the view already being created.
     */
    private var binding by autoCleared<RealNameSettingBinding>()

    internal val viewModel by activityViewModels<AccountViewModel>()
    /**
     * A second activity-scoped view model, used here only as the navigation target handle.
     */
    private val navViewModel by activityViewModels<SettingViewModel>()
    @JvmField var dialog: AlertDialog? = null

    // Inside the dialog the result goes to the host; otherwise navigate back to the settings screen
    private fun navigateBack() {
        // The safe cast yields null both when there is no parent fragment and when the parent is
        // some other type, and either case falls through to normal navigation.
        val dialogFragment = (parentFragment as? RealNameSettingDialog)
        if (dialogFragment != null)
            // The result is set on the dialog's own childFragmentManager, so only a listener
            // registered there for "key_set_real_name" receives the value true.
            dialogFragment.childFragmentManager.setFragmentResult("key_set_real_name", bundleOf("key_set_real_name" to true))
        else
            NavigationHelper.navigate(navViewModel, R.id.settingFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_real_name_setting, null, false)
        // Every required child view must exist before the binding is built
        var id = R.id.et_real_name
        val etRealName = ViewBindings.findChildViewById<EditText>(view, id)
        if (etRealName != null) {
            id = R.id.fab_next
            val fabNext = ViewBindings.findChildViewById<ImageView>(view, id)
            if (fabNext != null) {
                id = R.id.iv_profile
                val ivProfile = ViewBindings.findChildViewById<ImageView>(view, id)
                if (ivProfile != null) {
                    id = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
                    if (toolbar != null) {
                        id = R.id.tv_condition1
                        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                            id = R.id.tv_condition2
                            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                id = R.id.tv_real_name_title
                                if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                    id = R.id.v_divider
                                    // tv_condition1, tv_condition2 and tv_real_name_title are only
                                    // checked for presence; only vDivider among these is kept in
                                    // the binding.
                                    val vDivider = ViewBindings.findChildViewById<View>(view, id)
                                    if (vDivider != null) {
                                        binding = RealNameSettingBinding(
                                            view as ConstraintLayout, etRealName, fabNext, ivProfile, toolbar, vDivider
                                        )

                                        binding.toolbar.setNavigationOnClickListener(debounce(lifecycleScope) { navigateBack() })
                                        // Clips the image to the view's outline, so the picture
                                        // takes the shape of the outline, for example a rounded
                                        // background.
                                        binding.ivProfile.clipToOutline = true
                                        val urls = getProviderPhotoUrls()
                                        // When getProviderPhotoUrls returns null, both URLs are
                                        // null; with a one-entry list, decoUrl is null because
                                        // getOrNull(1) finds no second element.
                                        val profileUrl = urls?.first()
                                        val decoUrl = urls?.getOrNull(1)
                                        // The main request loads profileUrl and uses a separate
                                        // request for decoUrl as its thumbnail, which falls back
                                        // to ic_user on error. The result is cross-faded in and
                                        // center-cropped into ivProfile.
                                        Glide.with(binding.root.context)
                                            .load(profileUrl)
                                            .thumbnail(Glide.with(binding.root.context).load(decoUrl).error(R.drawable.ic_user))
                                            .transition(DrawableTransitionOptions().crossFade())
                                            .apply(RequestOptions().centerCrop())
                                            .into(binding.ivProfile)
                                        binding.etRealName.addTextChangedListener(RealNameTextWatcher(this))
                                        binding.fabNext.isEnabled = false
                                        binding.fabNext.setOnClickListener(ClickActionDispatcher(this, binding, 8))
                                        // Observing with viewLifecycleOwner ties the observer to
                                        // the view, so it is removed when the view is destroyed
                                        // even though the fragment may live on.
                                        viewModel.loginState.observe(viewLifecycleOwner, FragmentObserver(this, binding, 4))
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first ID whose lookup returned null, and its resource name goes into the
        // message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onStart() {
        super.onStart()
        // The block is suspended whenever the lifecycle is below STARTED and runs on the
        // fragment's lifecycleScope, which cancels it when the fragment is destroyed.
        lifecycleScope.launchWhenStarted {
            binding.etRealName.requestFocus()
            // showSoftInput below targets etRealName, so focus is requested first and the short
            // pause lets that focus change settle before the window is adjusted and the keyboard
            // requested.
            delay(100L)
            configureSoftInput()

            val inputMethodManager: InputMethodManager? =
                requireContext().getSystemService(InputMethodManager::class.java)
            inputMethodManager?.showSoftInput(binding.etRealName, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun configureSoftInput() {
        val fragment = (parentFragment as? RealNameSettingDialog)
        // Only a fragment hosted in RealNameSettingDialog with a non-null dialog changes window
        // settings; standalone use leaves the activity window untouched.
        if (fragment != null) {
            val dialog = fragment.dialog
            if (dialog != null) {
                // From API 30, setDecorFitsSystemWindows(false) lets the dialog lay out under the
                // system insets, including the keyboard. Older versions instead set ADJUST_RESIZE
                // so the window shrinks when the keyboard opens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    dialog.window?.setDecorFitsSystemWindows(false)
                } else {
                    dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                }
            }
        }
    }

    /**
     * Gives outside callers access to the private navigateBack, so the same choice applies: post a
     * result to the host dialog or navigate back to settings.
     */
    companion object {
        /** The account now holds the real name (ProfileObserver case 10): the setting is done. */
        @JvmStatic
        fun completeSetting(fragment: RealNameSettingFragment) = fragment.navigateBack()
    }
}
