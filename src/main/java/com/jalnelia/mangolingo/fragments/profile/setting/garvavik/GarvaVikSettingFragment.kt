/*
 * Shows one checkable row per purpose, keeps the checks in step with the stored purpose, and saves
 * a newly picked purpose only after confirmation. The stored value comes from the setting
 * repository's live data, is passed to setPreviousGarvaVikContinuation and drives
 * updateCheckedButtons. A row tap only updates the checks and the view model's pendingPurpose.
 * Save compares pendingPurpose with the view model's purpose and then either goes back or opens
 * the confirm dialog. navigateBack chooses its action from the grandparent fragment, so the page
 * works both inside a dialog and inside a container.
 */
package com.jalnelia.mangolingo.fragments.profile.setting.garvavik

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.garvavik.HiltGarvaVikSettingBase
import app.garvavik.GarvaVikSettingDialog
import app.garvavik.showConfirmDialog
import app.profile.coroutine.setPreviousGarvaVikContinuation
import viewmodels.SettingViewModel as NavController
import app.ui.common.getGarvaVik
import app.util.debounce
import binding.autoCleared
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.setting.GarvaVik
import com.jalnelia.mangolingo.databinding.FragmentGarvaVikSettingBinding
import com.jalnelia.mangolingo.databinding.ItemGarvaVikSettingBinding
import com.jalnelia.mangolingo.viewmodels.navigation.GarvaVikNavViewModel
import com.jalnelia.mangolingo.viewmodels.profile.SettingViewModel

class GarvaVikSettingFragment : HiltGarvaVikSettingBase() {

    /**
     * Assigned first in onCreateView, before any listener or observer that reads it is set up.
     */
    var binding: FragmentGarvaVikSettingBinding by autoCleared()
    private val navController by activityViewModels<NavController>()
    /** The view models' delegates (GarvaVikChangeClickListener reads them). */
    @JvmField val settingViewModelDelegate = activityViewModels<SettingViewModel>()
    internal val settingViewModel by settingViewModelDelegate
    @JvmField val navViewModelDelegate = activityViewModels<GarvaVikNavViewModel>()
    /**
     * Computed once for indexes 0 through 4. The rows are added in this same order, and
     * updateCheckedButtons relies on that when it matches child index i to purposes[i].
     */
    private val purposes by lazy { (0..4).map { getGarvaVik(it) } }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentGarvaVikSettingBinding.inflate(inflater)

        // The grandparent, not the direct parent, decides the icon here and the action in
        // navigateBack. Any other host keeps the layout's icon and makes back do nothing.
        val parentFragment = parentFragment?.parentFragment
        binding.toolbar.apply {
            setNavigationOnClickListener(debounce(lifecycleScope) { navigateBack() })
            if (parentFragment is DialogFragment) {
                setNavigationIcon(R.drawable.ic_x_cancel)
            } else if (parentFragment is GarvaVikSettingContainerFragment) {
                setNavigationIcon(R.drawable.ic_navigate_back)
            }
            // Tinting after the icon is chosen applies the tint to whichever drawable ends up set;
            // if there is no icon, the ?. call skips it.
            navigationIcon?.setTint(resources.getColor(R.color.dark_100, null))
        }

        lifecycleScope.launchWhenStarted {
            settingViewModel.settingRepository.getGarvaVikLiveData().observe(viewLifecycleOwner) {
                // A null stored purpose is skipped, so the current checks stay as they are; a stored one is
                // also the purpose the change is made from (as ViewModelCaseObserver case 11 sets it).
                it?.let {
                    settingViewModel.setPreviousGarvaVikContinuation(it)
                    updateCheckedButtons(binding.surveyContainer, it)
                }
            }
        }

        // Rows are inflated unattached and then added in purposes order, so the surveyContainer
        // children line up index for index with purposes.
        for (purpose in purposes) {
            val ft = ItemGarvaVikSettingBinding.inflate(inflater, container, false)
            ft.purposeButton.text = purpose.title
            ft.purposeButton.setOnClickListener {
                updateCheckedButtons(binding.surveyContainer, purpose)
                // A tap only stages the choice; nothing is stored until save is pressed.
                settingViewModel.pendingPurpose = purpose
            }

            binding.surveyContainer.addView(ft.root)
        }

        binding.save.setOnClickListener(debounce(lifecycleScope) {
            val serverPurpose = settingViewModel.pendingPurpose
            val currentPurpose = settingViewModel.purpose

            // Only save when a different purpose than the current one was picked
            if (serverPurpose == null || (currentPurpose != null && currentPurpose.code == serverPurpose.code)) {
                // Taken when nothing was picked or the pick has the same code as the current
                // purpose. A pick made while purpose is null counts as a change and goes to the
                // dialog.
                navigateBack()
            } else {
                // Asks first; its OK saves (GarvaVikChangeClickListener).
                lifecycleScope.launchWhenStarted { showConfirmDialog(this@GarvaVikSettingFragment) }
            }
        })

        return binding.root
    }

    // Closes the hosting dialog, or returns to the settings screen when shown inside the container
    private fun navigateBack() {
        // A DialogFragment that is not a GarvaVikSettingDialog fails the as? cast and stays open.
        when (val parent = parentFragment?.parentFragment) {
            is DialogFragment -> {
                (parent as? GarvaVikSettingDialog)?.dismiss()
            }

            is GarvaVikSettingContainerFragment -> {
                navController.navigate(R.id.settingFragment)
            }
        }
    }

    /**
     * Checks each row whose purpose code equals the given code and unchecks the rest. A null
     * purpose unchecks every row, and a child without purpose_button is skipped. For example,
     * passing a purpose with the code of purposes[2] checks only the third row.
     */
    private fun updateCheckedButtons(layout: LinearLayout, purpose: GarvaVik?) {
        layout.children.forEachIndexed { index, it ->
            val button = it.findViewById<CheckedTextView>(R.id.purpose_button)
            button?.isChecked = purpose != null && purposes[index].code == purpose.code
        }
    }

    /** Rebinds the survey rows to the purpose the settings hold (ViewModelCaseObserver case 11). */
    fun bindSurvey(layout: LinearLayout, purpose: GarvaVik?) = updateCheckedButtons(layout, purpose)

    companion object {
        // Returns the same activity-scoped SettingViewModel instance that the fragment itself
        // uses.
        @JvmStatic
        fun viewModelOf(fragment: GarvaVikSettingFragment): SettingViewModel = fragment.settingViewModel

        /** After a purpose change saved without a new curriculum the page closes (GarvaVikChangeClickListener). */
        @JvmStatic
        fun applyPurposeChange(fragment: GarvaVikSettingFragment) = fragment.navigateBack()
    }
}
