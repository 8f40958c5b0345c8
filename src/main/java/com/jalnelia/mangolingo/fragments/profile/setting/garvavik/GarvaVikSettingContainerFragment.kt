/*
 * Inflates the container layout and, while its view lives, passes each non-null navigation event
 * from the activity-scoped GarvaVikNavViewModel to a new NavigationEventHandler built with this
 * fragment. All four view models come from the activity scope, so they are the same instances
 * other fragments of that activity get. They are also non-private, so code holding this fragment
 * can reach them.
 */
package com.jalnelia.mangolingo.fragments.profile.setting.garvavik

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.garvavik.HiltGarvaVikContainerBase
import androidx.fragment.app.activityViewModels
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel
import com.jalnelia.mangolingo.viewmodels.navigation.GarvaVikNavViewModel
import com.jalnelia.mangolingo.viewmodels.profile.SettingViewModel
import dagger.hilt.android.AndroidEntryPoint
import viewmodels.SettingViewModel as NavController
import binding.autoCleared
import app.garvavik.NavigationEventHandler

@AndroidEntryPoint
class GarvaVikSettingContainerFragment : HiltGarvaVikContainerBase() {
    internal var navHostFragment: View by autoCleared()

    val navController: NavController by activityViewModels()
    val navViewModel: GarvaVikNavViewModel by activityViewModels()
    internal val settingViewModel: SettingViewModel by activityViewModels()
    internal val homeCardViewModel: HomeCardViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false, so the view is only returned here and the fragment system adds it
        // to container.
        navHostFragment = inflater.inflate(R.layout.fragment_learning_purpose_setting_container, container, false)

        navViewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
            event?.let { NavigationEventHandler(this, it).handle() }
        }

        return navHostFragment
    }
}
