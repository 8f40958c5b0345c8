/*
 * Builds the push-notification settings screen. It inflates the layout, checks that each required
 * child view is present, and wraps the views it keeps in a PushNotificationSettingBinding. It then
 * wires the toolbar's back action to navigate to the settings screen through the shared view
 * model, and tints the notification switch.
 */
package com.jalnelia.mangolingo.fragments.profile.setting.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.binding.PushNotificationSettingBinding
import app.ui.notification.PushNotificationSettingFragmentBase
import app.util.debounce
import binding.autoCleared
import com.jalnelia.mangolingo.R
import viewmodels.SettingViewModel as NavController
import navigation.NavigationHelper

class PushNotificationSettingFragment : PushNotificationSettingFragmentBase() {
    private var binding by autoCleared<PushNotificationSettingBinding>()
    /**
     * Scoped to the activity, so every fragment of the same activity that asks for this type gets
     * the same instance.
     */
    private val viewModel by activityViewModels<NavController>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and attachToRoot false, so the view is returned unattached and
        // the fragment host adds it as the fragment's root.
        val view = inflater.inflate(R.layout.fragment_push_notification_setting, null, false)
        // Every required child view must exist before the binding is built
        var id = R.id.push_notification
        val pushNotification = ViewBindings.findChildViewById<SwitchCompat>(view, id)
        if (pushNotification != null) {
            id = R.id.setting_content
            // setting_content is only checked for presence and is not passed to the binding.
            if (ViewBindings.findChildViewById<ScrollView>(view, id) != null) {
                id = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
                if (toolbar != null) {
                    id = R.id.toolbar_separator
                    val toolbarSeparator = ViewBindings.findChildViewById<View>(view, id)
                    if (toolbarSeparator != null) {
                        binding = PushNotificationSettingBinding(
                            view as ConstraintLayout, pushNotification, toolbar, toolbarSeparator
                        )
                        binding.toolbar.setNavigationOnClickListener(debounce(lifecycleScope) {
                            NavigationHelper.navigate(viewModel, R.id.settingFragment)
                        })
                        // Thumb and track take separate color state lists, and a null theme
                        // resolves them without theme attributes.
                        binding.pushNotification.thumbTintList = resources.getColorStateList(R.color.switch_setting, null)
                        binding.pushNotification.trackTintList = resources.getColorStateList(R.color.switch_setting_track, null)
                        return binding.root
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id still holds that lookup's ID; if the
        // toolbar is missing, for example, the message names R.id.toolbar.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

}
