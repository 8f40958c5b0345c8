/*
 * Lets the user pick a study reminder plan, then set its time and repeat days, and save or delete
 * it. Views are built in onCreateView from the current reminderLiveData value. Two observers then
 * keep the time and day controls and the save button in step with whether a plan is chosen. The
 * plan list, the day toggles and the delete button write to StudyReminderSettingViewModel.
 * navigateBack closes this screen the right way for whichever parent hosts it. On devices in
 * manufacturerBlacklist, the first save shows an auto-start prompt instead of saving.
 */
package com.jalnelia.mangolingo.fragments.profile.setting.studyreminder

import android.content.ComponentName
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ToggleButton

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import com.jalnelia.mangolingo.R
import app.binding.DialogOkCancelBinding
import com.jalnelia.mangolingo.databinding.FragmentStudyReminderSettingBinding
import com.jalnelia.mangolingo.databinding.ItemReminderPlanBinding
import com.jalnelia.mangolingo.viewmodels.profile.StudyReminderSettingViewModel

import analytics2.Analytics

import binding.autoCleared

import dagger.hilt.android.AndroidEntryPoint

import viewmodel.AppViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import viewmodels.SettingViewModel as NavigationViewModel // the settings dialog's navigator (SettingContainerFragment)
import navigation.NavigationHelper.Companion.navigate

import scopes.createScope

import app.util.debounce
import util.manufacturerBlacklist

import java.text.SimpleDateFormat
import java.util.Locale

import app.reminder3.HiltStudyReminderFragment
import app.reminder3.StudyReminderSettingDialogFragment
import app.reminder3.StudyReminderTimeListener
import app.injection.ObserverRouter

@AndroidEntryPoint
class StudyReminderSettingFragment : HiltStudyReminderFragment() {
    var binding by autoCleared<FragmentStudyReminderSettingBinding>()

    private val navigationViewModel: NavigationViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )
    val viewModel: StudyReminderSettingViewModel by viewModels()
    internal val dialogHelper = StudyReminderTimeListener(this)
    /**
     * Maps manufacturer names to the system screen for managing auto-start. The OK button compares
     * Build.MANUFACTURER against the first value of each pair, ignoring case, and the first match
     * wins.
     */
    @JvmField val autoStartComponents = listOf(
        "xiaomi" to ComponentName(
            "com.miui.securitycenter",
            "com.miui.permcenter.autostart.AutoStartManagementActivity"
        ),
        "oppo" to ComponentName(
            "com.coloros.safecenter",
            "com.coloros.safecenter.permission.startup.StartupAppListActivity"
        ),
        "vivo" to ComponentName(
            "com.vivo.permissionmanager",
            "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"
        ),
        "Letv" to ComponentName(
            "com.letv.android.letvsafe",
            "com.letv.android.letvsafe.AutobootManageActivity"
        ),
        "Honor" to ComponentName(
            "com.huawei.systemmanager",
            "com.huawei.systemmanager.optimize.process.ProtectActivity"
        )
    )
    /**
     * Filled by Hilt injection, so it is only usable once the fragment is attached; its history
     * records whether the auto-start prompt has been shown.
     */
    @Inject
    lateinit var userAppHistoryVm: AppViewModel
    private lateinit var reminderPlanAdapter: ReminderPlanAdapter

    inner class ReminderPlanAdapter :
        RecyclerView.Adapter<ReminderPlanAdapter.ReminderPlanViewHolder>() {
        /**
         * The plan list is read once, when the adapter is built in onCreateView, and is not
         * refreshed afterwards.
         */
        val plans = viewModel.alarmRepository.getReminderPlans()
        /**
         * Starts at NO_POSITION, so no item shows the selected foreground until the user taps one.
         */
        var selectedPosition = RecyclerView.NO_POSITION

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ReminderPlanViewHolder {
            val binding = ItemReminderPlanBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            val viewHolder = ReminderPlanViewHolder(binding)
            viewHolder.binding.planButton.setOnClickListener {
                // The adapter position is read at click time, not at bind time, because a recycled
                // holder may now show another plan; NO_POSITION means the item is being laid out
                // or removed, so the tap is ignored.
                val position = viewHolder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                selectedPosition = position
                // Rebinds every row so the foreground leaves the old selection and appears on the
                // new one.
                notifyDataSetChanged()
                viewModel.setReminderPlan(plans[selectedPosition])
            }
            return viewHolder
        }

        override fun onBindViewHolder(holder: ReminderPlanViewHolder, position: Int) {
            plans[position].let {
                // The background and image are set on every bind because holders are recycled and
                // may still carry another plan's drawable.
                holder.binding.planButton.setBackgroundResource(R.drawable.background_button_reminder_plan)
                holder.binding.planButton.setImageDrawable(
                    resources.getDrawable(
                        it.getImgResource(),
                        null
                    )
                )
                holder.binding.planTitle.setText(it.getTitle())
                holder.binding.selectedForeground.visibility =
                    if (selectedPosition == position) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        }

        override fun getItemCount(): Int {
            return plans.size
        }

        inner class ReminderPlanViewHolder(val binding: ItemReminderPlanBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentStudyReminderSettingBinding.inflate(inflater, container, false)
        reminderPlanAdapter = ReminderPlanAdapter()

        //Toolbar 설정
        binding.toolbar.apply {
            //밖으로 나가기 버튼 만들기
            when (parentFragment) {
                is StudyReminderSettingDialogFragment -> {
                    setNavigationIcon(R.drawable.ic_x_cancel)
                }
                is StudyReminderSettingContainerFragment -> {
                    setNavigationIcon(R.drawable.ic_navigate_back)
                }
            }
            // The tint is applied after the icon is chosen; if the parent is neither known type,
            // no icon is set and the safe call skips the tint.
            navigationIcon?.setTint(resources.getColor(R.color.dark_100, null))
            // Debounced on the main scope, so fast repeated taps do not trigger navigateBack
            // several times.
            val onNavigationClick = debounce(createScope(Dispatchers.Main)) { _: View? ->
                navigateBack()
            }
            setNavigationOnClickListener { onNavigationClick(it) }
        }

        //리마인더 플랜 버튼 리스트 만들기
        binding.reminderPlanList.apply {
            adapter = reminderPlanAdapter
            viewModel.reminderLiveData.value?.reminderPlan?.let {
                // The plan index is treated as one-based: a plan whose index is 3 scrolls the list
                // to position 2. This happens only if the LiveData already holds a reminder when
                // the view is created.
                scrollToPosition(it.getIndex() - 1)
            }
        }

        //Repeat Weekly 가리기
        setReminderSettingsVisible(false)
        binding.repeatWeeklyButtonList.apply {
            // One toggle is built for each character of the string resource, and the character is
            // its label. The day number passed to the view model is the index plus one, so the
            // first character toggles day 1.
            getString(R.string.days_of_week_capitalized).forEachIndexed { i, c ->
                ToggleButton(this@StudyReminderSettingFragment.context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // A weight of 1 with a minWidth of 0 makes every toggle take an equal
                        // share of the row, however short its label.
                        weight = 1f
                    }
                    minWidth = 0
                    setBackgroundResource(R.drawable.button_reminder_day_repeat_weekly)
                    textOn = "$c"
                    textOff = "$c"
                    setTextColor(
                        ColorStateList(
                            arrayOf(
                                intArrayOf(android.R.attr.state_checked),
                                intArrayOf(-android.R.attr.state_checked)
                            ),
                            intArrayOf(Color.WHITE, Color.parseColor("#222222"))
                        )
                    )

                    setOnClickListener {
                        viewModel.toggleAlertDayOfWeek(i + 1)
                    }
                    addView(this)
                }
            }
        }

        // Save starts disabled. The observer below re-enables it once the reminder has a plan.
        bindSaveButton(false) //취소 버튼은 항상 활성화 상태, saveButton만 변경
        binding.deleteReminderButton.apply {
            // Visibility is decided once, from the value held at creation: only an existing
            // reminder with a plan can be deleted.
            visibility =
                if (viewModel.reminderLiveData.value?.reminderPlan == null) View.GONE else View.VISIBLE
            setOnClickListener {
                viewModel.deleteReminder()
                navigateBack()
            }
        }

        //데이터 바인딩
        // The time text and the day toggles (checked days, their letters) follow the reminder.
        viewModel.reminderLiveData.observe(viewLifecycleOwner, ObserverRouter(this, 12))
        // Until a plan is chosen, the time and day controls stay hidden and save stays disabled.
        // Each change calls bindSaveButton again, which replaces the save click listener with a
        // fresh debounced one.
        viewModel.reminderLiveData.observe(viewLifecycleOwner) { reminder ->
            val hasPlan = reminder?.reminderPlan != null
            setReminderSettingsVisible(hasPlan)
            bindSaveButton(hasPlan)
        }
        return binding.root
    }

    fun navigateBack() {
        // A dialog parent is dismissed, and a container parent navigates to the settings
        // destination through the activity-scoped navigation view model. Any other parent does
        // nothing.
        when (parentFragment) {
            is StudyReminderSettingDialogFragment ->
                (parentFragment as StudyReminderSettingDialogFragment).dismiss()

            is StudyReminderSettingContainerFragment ->
                navigate(navigationViewModel, R.id.settingFragment)
        }
    }

    fun setReminderSettingsVisible(visible: Boolean) {
        // INVISIBLE is used instead of GONE, so the hidden controls keep their space and the
        // layout does not shift when a plan is picked.
        binding.reminderTimeTitleText.visibility =
            if (visible) View.VISIBLE else View.INVISIBLE
        binding.reminderTimeSettingButton.visibility =
            if (visible) View.VISIBLE else View.INVISIBLE
        binding.repeatWeeklyTitleText.visibility =
            if (visible) View.VISIBLE else View.INVISIBLE
        binding.repeatWeeklySubtitleText.visibility =
            if (visible) View.VISIBLE else View.INVISIBLE
        binding.repeatWeeklyButtonList.visibility =
            if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun bindSaveButton(enabled: Boolean) {
        binding.saveButton.apply {
            isEnabled = enabled
            val onSaveClick = debounce(createScope(Dispatchers.Main)) { _: View? ->
                if (manufacturerBlacklist.any { Build.MANUFACTURER.equals(it, ignoreCase = true) } &&
                    !userAppHistoryVm.userAppHistory.isAutoStartForStudyReminder()
                ) {
                    val dialogBinding = DialogOkCancelBinding.inflate(LayoutInflater.from(context))
                    val dialog = AlertDialog.Builder(context, R.style.CardyTheme_Dialog_Alert)
                        .setView(dialogBinding.root)
                        .show()
                    dialogBinding.titleText.text =
                        context.getString(R.string.exclude_reminder_from_battery_saver_mode_title)
                    dialogBinding.contentText.text = run {
                        context.getString(R.string.exclude_reminder_from_battery_saver_mode_message)
                            .let {
                                val highlight =
                                    context.getString(R.string.exclude_reminder_from_battery_saver_mode_message_highlight)
                                // The highlight's start offset sets the colored range: with
                                // highlight "XYZ" found at offset 4, characters 4 to 7 are
                                // colored.
                                val indexShouldBeChangedColor = it.indexOf(highlight)
                                SpannableStringBuilder(it).apply {
                                    setSpan(
                                        ForegroundColorSpan(
                                            this@StudyReminderSettingFragment.resources.getColor(R.color.incorrect, null)
                                        ),
                                        indexShouldBeChangedColor,
                                        indexShouldBeChangedColor + highlight.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                            }
                    }
                    dialogBinding.okButton.apply {
                        setText(R.string.turn_on)
                        setOnClickListener {
                            // Opens the vendor's auto-start settings screen when one is known
                            autoStartComponents
                                .firstOrNull { Build.MANUFACTURER.equals(it.first, ignoreCase = true) }
                                ?.let { runCatching { startActivity(Intent().setComponent(it.second)) } }
                            dialog.dismiss()
                        }
                    }
                    dialogBinding.cancelButton.apply {
                        setText(R.string.not_now)
                        setOnClickListener {
                            dialog.dismiss()
                        }
                    }
                    // The prompt is marked as shown as soon as it opens, whichever button is
                    // pressed, so later saves go straight to the save branch.
                    userAppHistoryVm.userAppHistory.setAutoStartForStudyReminder()
                } else {
                    // Nothing is logged or saved when the LiveData holds no reminder. Otherwise
                    // the event records, for example, time "07:30", days 3 and days_of_week
                    // "1,3,5".
                    viewModel.reminderLiveData.value?.let {
                        Analytics.instance.logSuffixedEvent(
                            "submit", "reminder_app", bundleOf(
                                "time" to SimpleDateFormat(
                                    "HH:mm",
                                    Locale.US
                                ).format(it.time),
                                "days" to it.alertDaysOfWeek.size,
                                "days_of_week" to it.alertDaysOfWeek.joinToString(",")
                            )
                        )
                        // The save runs in the view model's scope, so it keeps going after
                        // navigateBack removes this fragment.
                        viewModel.viewModelScope.launch { viewModel.saveReminder() }
                        navigateBack()
                    }
                }
            }
            setOnClickListener { onSaveClick(it) }
        }
    }
}
