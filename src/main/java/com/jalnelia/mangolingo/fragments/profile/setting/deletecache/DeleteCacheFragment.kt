/*
 * Builds the cache-deletion screen, tints the toolbar's back icon and wires two clicks. A back
 * click goes through debounce with lifecycleScope and asks the activity-scoped
 * destinationViewModel to navigate to R.id.settingFragment. A delete click calls deleteCache on
 * the fragment-scoped settingViewModel and observes the returned LiveData while the view lives.
 */
package com.jalnelia.mangolingo.fragments.profile.setting.deletecache

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.FragmentDeleteCacheBinding
import com.jalnelia.mangolingo.viewmodels.profile.SettingViewModel
import dagger.hilt.android.AndroidEntryPoint
import viewmodels.SettingViewModel as NavController
import app.util.debounce
import binding.autoCleared
import app.injection.LiveDataObserver
import cachedialog.HiltDeleteCacheBase

@AndroidEntryPoint
class DeleteCacheFragment : HiltDeleteCacheBase() {
    /**
     * Held through the autoCleared delegate, so it must be assigned here in onCreateView before
     * any access.
     */
    private var binding: FragmentDeleteCacheBinding by autoCleared()

    private val settingViewModel: SettingViewModel by viewModels()
    /**
     * Scoped to the host activity, so other fragments share this instance, unlike
     * settingViewModel.
     */
    val destinationViewModel: NavController by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDeleteCacheBinding.inflate(inflater)

        // navigationIcon is nullable, so the tint is skipped when the toolbar has no icon.
        binding.toolbar.navigationIcon?.setTint(
            resources.getColor(R.color.dark_100, null)
        )
        binding.toolbar.setNavigationOnClickListener(
            debounce(lifecycleScope) {
                destinationViewModel.navigate(R.id.settingFragment)
            }
        )

        binding.deleteCache.setOnClickListener {
            // Each click makes a new deleteCache call and adds another observer, tied to
            // viewLifecycleOwner so it is removed when the view is destroyed.
            settingViewModel.deleteCache().observe(viewLifecycleOwner, LiveDataObserver(this, 13))
        }

        return binding.root
    }
}
