/*
 * Shows and edits the daily reminder. The switch and the time row take their starting values from
 * AlarmPref, and user changes go to InAppNotificationViewModel. A time picked in the
 * TimePickerDialog passes through timeSetListener to saveReminderTime, and the Date that comes
 * back is shown and kept in selectedTime. The values on entry (reminderEnabled, reminderTime) and
 * the user's changes (changedEnabled, selectedTime) are filled in onCreateView and the listeners.
 * onPause compares the two sets to decide whether to log a reminder_setting event.
 */
package com.jalnelia.mangolingo.fragments.profile.setting

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.transition.Slide
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.FragmentInAppNotificationSettingBinding
import com.jalnelia.mangolingo.db.logEvent
import com.jalnelia.mangolingo.prefs.AlarmPref
import com.jalnelia.mangolingo.viewmodel.InAppNotificationViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class InAppNotificationSettingFragment : Fragment() {
    private lateinit var binding: FragmentInAppNotificationSettingBinding
    private val viewModel by viewModels<InAppNotificationViewModel>()

    /**
     * Read from AlarmPref when the view is built; onPause compares against these.
     */
    private var reminderEnabled: Boolean? = null
    private var reminderTime: Date? = null
    /**
     * These stay null until the user flips the switch or picks a time, so null in onPause means
     * untouched. changedEnabled keeps only the last switch position, so turning off and then on
     * again reads as true.
     */
    private var changedEnabled: Boolean? = null
    private var selectedTime: Date? = null

    /**
     * Gets the picked hour (0–23) and minute and saves them through the view model. When the saved
     * Date comes back, it is shown and recorded for onPause.
     */
    private val timeSetListener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
        viewModel.saveReminderTime(hourOfDay, minute).observe(viewLifecycleOwner) { date ->
            lifecycleScope.launchWhenResumed {
                selectedTime = date
                // The label uses a 12-hour clock with the AM/PM marker first, e.g. 21:30 shows as
                // "PM 09:30".
                binding.timeValue.text = SimpleDateFormat("a hh:mm", Locale.US).format(date)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_in_app_notification_setting, null, false)
        // The enter slide runs unless the arguments carry ANIMATION_KEY set to true; the return
        // slide below is set in every case.
        if (arguments == null || !requireArguments().getBoolean(PushNotificationSettingFragment.ANIMATION_KEY, false)) {
            val slide = Slide(Gravity.END)
            slide.addTarget(binding.root)
            enterTransition = slide
        }
        val exitSlide = Slide(Gravity.END)
        exitSlide.addTarget(binding.root)
        returnTransition = exitSlide


        // calendar holds the stored time and gives the hour and minute the picker opens with.
        val calendar = Calendar.getInstance()
        calendar.time = AlarmPref.getReminderAlarmTime(inflater.context)
        binding.timeValue.text = SimpleDateFormat("a hh:mm", Locale.US).format(calendar.time)
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        binding.timeLayout.setOnClickListener {
            // The dialog is built only once the fragment is resumed, and not at all if there is no
            // activity.
            lifecycleScope.launchWhenResumed {
                val dlg = activity?.let {
                    // The last argument false asks for a 12-hour picker, which matches the label.
                    TimePickerDialog(it,
                        timeSetListener,
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE),
                        false)
                }
                dlg?.show()
            }
        }

        binding.pushNotification.thumbTintList = resources.getColorStateList(R.color.switch_setting, null)
        binding.pushNotification.trackTintList = resources.getColorStateList(R.color.switch_setting_track, null)

        reminderTime = AlarmPref.getReminderAlarmTime(requireContext())
        val enabled = AlarmPref.checkReminderAlarmEnabled(inflater.context)
        // The switch is checked before its listener is attached, so setting the starting value
        // reaches neither setReminderEnabled nor changedEnabled.
        binding.pushNotification.isChecked = enabled
        reminderEnabled = enabled
        binding.pushNotification.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setReminderEnabled(isChecked)
            changedEnabled = isChecked

        }
        return binding.root
    }

    // Logs the reminder setting only when it differs from the state shown on entry
    override fun onPause() {
        super.onPause()
        val bundle = Bundle()
        // Both times are compared as 24-hour "HH:mm" strings, so only the hour and minute count; a
        // null time gives a null string.
        val reminderTimeString = reminderTime?.let { SimpleDateFormat("HH:mm", Locale.US).format(it) }
        val selectedTimeString = selectedTime?.let { SimpleDateFormat("HH:mm", Locale.US).format(it) }
        when (changedEnabled) {
            null -> {
                // If the switch was not touched, a log is made only when the reminder was on and a
                // different time was picked. Example: 09:00 on entry and 21:30 picked logs set=on,
                // time=21:30.
                if (selectedTime != null && reminderEnabled == true && reminderTimeString != selectedTimeString) {
                    bundle.putString("set", "on")
                    bundle.putString("time", selectedTimeString)
                } else {
                    return
                }
            }
            false -> {
                // If the switch ends off, nothing is logged when it was already off on entry.
                if (reminderEnabled == false) {
                    return
                }
                bundle.putString("set", "off")
            }
            true -> {
                // If the switch ends on, nothing is logged when it was already on and no new time
                // was picked. Otherwise the picked time is logged, or the entry time if none was
                // picked.
                if (reminderEnabled == true && (selectedTimeString == null || reminderTimeString == selectedTimeString)) {
                    return
                }
                when {
                    selectedTimeString != null -> {
                        bundle.putString("set", "on")
                        bundle.putString("time", selectedTimeString)
                    }
                    reminderTimeString != null -> {
                        bundle.putString("set", "on")
                        bundle.putString("time", reminderTimeString)
                    }
                }
            }
        }
        // The bundle stays empty when the switch ends on and both time strings are null, so
        // nothing is logged then.
        if (bundle.keySet().isNotEmpty()) {
            logEvent("change", "reminder_setting", bundle)
        }
    }

}
