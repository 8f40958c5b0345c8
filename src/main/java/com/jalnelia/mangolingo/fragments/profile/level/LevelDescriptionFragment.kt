/*
 * Shows the level test report layout, but only while the activity-scoped user level is non-null.
 * The view is inflated in onCreateView, and the visibility observer is attached in onStart.
 */
package com.jalnelia.mangolingo.fragments.profile.level

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.jalnelia.mangolingo.viewmodels.log.VisitViewModel
import com.jalnelia.mangolingo.viewmodels.profile.UserLevelViewModel
import app.binding.LevelTestReportBinding
import javax.inject.Inject
import app.level.BaseLevelDescriptionFragment
import viewmodel.AppViewModel
import binding.autoCleared

class LevelDescriptionFragment : BaseLevelDescriptionFragment() {
    var binding: LevelTestReportBinding by autoCleared()
    /**
     * Scoped to the activity, so this fragment shares one UserLevelViewModel instance with other
     * fragments of the same activity.
     */
    private val userLevelViewModel by activityViewModels<UserLevelViewModel>()
    val visitViewModel by viewModels<VisitViewModel>()

    @Inject
    lateinit var viewModelFactory: AppViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LevelTestReportBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. A null level
        // hides the whole report root; any non-null level shows it.
        userLevelViewModel.getUserLevelFor(true).observe(viewLifecycleOwner) { userLevel ->
            binding.root.isVisible = userLevel != null
        }
    }
}
