/*
 * Builds the settings screen and routes each row's clicks to listener objects that take this
 * fragment and an integer. The same listener class is reused across rows, so the integer is what
 * tells the rows apart. Once started, it fills the study reminder row's label from the reminder
 * setting and the alarm state. Account, level and subscription data are observed against the
 * view's lifecycle. onStart prepares the reminder setting with a time stamp, while onResume logs
 * the screen and consumes a one-shot "page" argument.
 */
package com.jalnelia.mangolingo.fragments.profile.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.user_level.UserLevel
import com.jalnelia.mangolingo.databinding.FragmentSettingBinding
import com.jalnelia.mangolingo.viewmodels.account.AccountViewModel
import com.jalnelia.mangolingo.viewmodels.profile.StudyReminderSettingViewModel
import com.jalnelia.mangolingo.viewmodels.profile.UserLevelViewModel
import com.jalnelia.mangolingo.viewmodels.subscribe.UserSubscribeViewModel
import app.settings.BaseHiltFragment
import app.settings.LanguageClickListener
import app.settings.GarvaVikClickListener
import app.settings.ReminderClickListener
import app.settings.SettingNavClickListener
import analytics2.Analytics
import app.util.debounce as throttleClick
import binding.autoCleared
import listeners.SharedClickListener
import viewmodels.SettingViewModel as NavigationViewModel
import app.injection.ObserverRouter as SharedObserver
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import app.injection.ProfileObserver
import app.profile.fragments.FragmentObserver
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.settings.observeAccountCoroutine
import app.ui.effects.createLoadingDialog

class SettingFragment : BaseHiltFragment() {
    var binding: FragmentSettingBinding by autoCleared()

    /**
     * activityViewModels returns instances shared with the host activity and its other fragments,
     * while viewModels returns instances that live only as long as this fragment.
     */
    val navigationViewModel by activityViewModels<NavigationViewModel>()
    val userSubscribeViewModel: UserSubscribeViewModel by activityViewModels()
    val userLevelViewModel: UserLevelViewModel by activityViewModels()
    val accountViewModel: AccountViewModel by viewModels()
    val studyReminderSettingViewModel: StudyReminderSettingViewModel by viewModels()

    var dialog: AlertDialog? = null

    var cachedFlag: Boolean? = null

    var userLevel: UserLevel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingBinding.inflate(inflater)
        binding.toolbar.setNavigationOnClickListener(throttleClick(lifecycleScope) {
            navigationViewModel.navigate(R.id.settingFragment)
        })

        // updates and deleteCache both use SettingNavClickListener, with 0 and 1 as the only
        // difference between them.
        binding.updates.setOnClickListener(SettingNavClickListener(this@SettingFragment, 0))

        // study reminder name
        lifecycleScope.launchWhenStarted {
            // launchWhenStarted runs this block only while the lifecycle is at least STARTED. The
            // fetch below therefore suspends until the screen is visible.
            val setting = studyReminderSettingViewModel.fetchReminderSetting()
            val enabled = studyReminderSettingViewModel.alarmRepository.isAlarmEnabled()
            // If there is no plan or the alarm is off, the row shows the plain label. For a 07:30
            // reminder on 3 days, the label is "07:30 - " followed by study_reminder_name_enabled
            // formatted with 3 and "s". With 0 or 1 day, it passes an empty suffix instead.
            // Locale.US keeps the digits in HH:mm as ASCII whatever the device language is.
            val name = if (setting.reminderPlan == null || !enabled) {
                getString(R.string.study_reminder)
            } else if (setting.alertDaysOfWeek.size <= 1) {
                "${
                    SimpleDateFormat("HH:mm", Locale.US).format(setting.time)
                } - ${
                    getString(R.string.study_reminder_name_enabled, setting.alertDaysOfWeek.size, "")
                }"
            } else {
                "${
                    SimpleDateFormat("HH:mm", Locale.US).format(setting.time)
                } - ${
                    getString(R.string.study_reminder_name_enabled, setting.alertDaysOfWeek.size, "s")
                }"
            }
            binding.studyReminderSetting.text = name
        }

        binding.studyReminderSetting.setOnClickListener(
            ReminderClickListener(this@SettingFragment, 0)
        )

        binding.garvaVik.setOnClickListener(
            GarvaVikClickListener(this@SettingFragment, 1)
        )
        binding.welroRo.setOnClickListener(
            LanguageClickListener(this@SettingFragment, 1)
        )

        binding.restorePurchase.setOnClickListener(
            SharedClickListener(this@SettingFragment, 10)
        )

        binding.deleteCache.setOnClickListener(
            SettingNavClickListener(this@SettingFragment, 1)
        )

        binding.signOut.setOnClickListener(
            ReminderClickListener(this@SettingFragment, 1)
        )

        binding.privacyPolicy.setOnClickListener(
            GarvaVikClickListener(this@SettingFragment, 2)
        )
        binding.openSourceLibraries.setOnClickListener(
            LanguageClickListener(this@SettingFragment, 2)
        )
        binding.terms.setOnClickListener(
            GarvaVikClickListener(this@SettingFragment, 0)
        )
        binding.rateApp.setOnClickListener(
            LanguageClickListener(this@SettingFragment, 0)
        )

        // version
        binding.version.text = getString(R.string.version, "1.1.15")

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed. A
        // recreated view then does not add a second observer to the same LiveData.
        accountViewModel.getUserInfo().observe(viewLifecycleOwner, SharedObserver(this@SettingFragment, 9))
        // The placement-test row needs the level and whether the subscription is valid (checkDataCoroutine).
        userLevelViewModel.getUserLevel().observe(viewLifecycleOwner, ProfileObserver(this@SettingFragment, 9))
        userSubscribeViewModel.isValidSubscribeInfo().observe(viewLifecycleOwner, FragmentObserver(this@SettingFragment, 2))
        return binding.root
    }

    override fun onDestroy() {
        // The dialog reference is dropped before the fragment is destroyed, so this field no
        // longer holds it.
        dialog = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreenView("setting", null)

        // Opens the study reminder settings when the "page" argument asks for them
        if (arguments?.get("page") == "study_reminder") {
            navigationViewModel.navigate(
                destinationId = R.id.studyReminderSettingFragment,
                args = arguments
            )
            // Clearing the arguments makes the redirect happen once. Without this, coming back
            // from the reminder screen would resume this fragment and open that screen again.
            arguments = null
        }
    }

    override fun onStart() {
        super.onStart()
        // The "yyyyMMddHHmm" pattern yields a 12-digit local time stamp, such as year, month, day,
        // hour and minute run together. prepareReminderSetting runs in a child coroutine of this
        // lifecycleScope launch.
        lifecycleScope.launch {
            // reminder
            val time = SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(Date())
            launch { studyReminderSettingViewModel.prepareReminderSetting(time) }
        }
    }

    /**
     * findNavController is called again on every read instead of being stored.
     */
    val navController: NavController get() = findNavController()

    /** Signs out behind a loading dialog; once the account is cleared the app starts again from the splash screen. */
    fun logout() = observeAccountCoroutine(this, createLoadingDialog(requireContext(), false))
}
