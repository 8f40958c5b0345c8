package com.jalnelia.mangolingo.fragments.profile.setting.studyreminder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.reminder3.HiltFragment
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.databinding.FragmentStudyReminderSettingContainerBinding

class StudyReminderSettingContainerFragment : HiltFragment() {
    private var binding: FragmentStudyReminderSettingContainerBinding by AutoClearedValueFactory.create(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with no parent container, so the root's layout params are not resolved against
        // it; the fragment manager attaches the returned view.
        binding = FragmentStudyReminderSettingContainerBinding.inflate(inflater)
        return binding.root
    }
}
