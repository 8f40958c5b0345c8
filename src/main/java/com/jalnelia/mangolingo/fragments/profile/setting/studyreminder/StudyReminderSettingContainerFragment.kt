/*
 * Inflates the study reminder settings layout as this fragment's view, keeping the binding in a
 * property delegate built by AutoClearedValueFactory for this fragment.
 */
package com.jalnelia.mangolingo.fragments.profile.setting.studyreminder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.reminder3.HiltFragment
import binding.AutoClearedValueFactory
import app.binding.StudyReminderSettingBinding

class StudyReminderSettingContainerFragment : HiltFragment() {
    private var binding: StudyReminderSettingBinding by AutoClearedValueFactory.create(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = StudyReminderSettingBinding.inflate(inflater)
        return binding.root
    }
}
