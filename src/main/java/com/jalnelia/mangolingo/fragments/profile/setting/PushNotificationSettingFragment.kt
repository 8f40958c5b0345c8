/*
 * Builds the push-notification settings screen. It inflates the layout, adds slide transitions
 * toward the end edge, wires the toolbar back button to the activity and tints the switch.
 */
package com.jalnelia.mangolingo.fragments.profile.setting

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.transition.Slide
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.FragmentPushNotificationSettingBinding

class PushNotificationSettingFragment : Fragment() {
    private lateinit var binding: FragmentPushNotificationSettingBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_push_notification_setting, null, false)
        // The enter slide is skipped only when the arguments hold ANIMATION_KEY as true; a missing
        // bundle or key keeps it.
        if (arguments == null || !requireArguments().getBoolean(ANIMATION_KEY, false)) {
            val slide = Slide(Gravity.END)
            slide.addTarget(binding.root)
            enterTransition = slide
        }
        // The return slide is attached in every case, so leaving slides toward the end edge even
        // when entering did not slide.
        val exitSlide = Slide(Gravity.END)
        exitSlide.addTarget(binding.root)
        returnTransition = exitSlide
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        binding.pushNotification.thumbTintList = resources.getColorStateList(R.color.switch_setting, null)
        binding.pushNotification.trackTintList = resources.getColorStateList(R.color.switch_setting_track, null)
        return binding.root
    }

    companion object {
        /**
         * Argument key read by both settings fragments; a true value turns off the enter slide.
         */
        const val ANIMATION_KEY = "no_animation"
    }
}
