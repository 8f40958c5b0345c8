/*
 * Builds the toolbar titled with the fragment's tag. A title tap posts an empty "click_title"
 * result, and the bell opens AlarmListFragment as a child dialog. Once the view exists,
 * subscription validity and the unread alarm count are observed and handed to
 * ToolbarVisibilityUpdate and AlarmCountBadgeUpdate with this fragment. Each resume launches
 * WelbeVelNewCheck. Every view model is scoped to the activity, so all tabs' toolbars share the
 * same instances.
 */
package com.jalnelia.mangolingo.fragments.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import app.obleza.AlarmCountBadgeUpdate
import app.obleza.MainToolbarHiltFragment
import app.obleza.ToolbarVisibilityUpdate
import app.obleza.WelbeVelNewCheck
import com.jalnelia.mangolingo.databinding.FragmentMainToolbarBinding
import com.jalnelia.mangolingo.viewmodels.log.VisitViewModel
import com.jalnelia.mangolingo.viewmodels.main.AlarmViewModel
import com.jalnelia.mangolingo.viewmodels.main.homecard.HomeCardViewModel
import com.jalnelia.mangolingo.viewmodels.main.welbevel.WelbeVelViewModel
import com.jalnelia.mangolingo.viewmodels.subscribe.UserSubscribeViewModel
import kotlinx.coroutines.launch

/**
 * Toolbar on top of each main tab (its tag is the tab's name): title, "go premium" button or
 * premium badge, the study board's "new" dot and the bell with the unread alarm count.
 */
class MainToolbarFragment : MainToolbarHiltFragment() {

    lateinit var binding: FragmentMainToolbarBinding

    /**
     * These three hold the Lazy delegates rather than the view models; reading .value finds or
     * creates the activity's instance on first use.
     */
    val visitViewModel = activityViewModels<VisitViewModel>()
    val welbeVelViewModel = activityViewModels<WelbeVelViewModel>()
    val homeCardViewModel = activityViewModels<HomeCardViewModel>()
    private val alarmViewModel: AlarmViewModel by activityViewModels()
    private val userSubscribeViewModel: UserSubscribeViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMainToolbarBinding.inflate(inflater, container, false)
        // A fragment added without a tag has a null tag, which leaves the title empty.
        binding.title.text = tag
        // The host (e.g. HomeFragment) listens under "click_title".
        binding.title.setOnClickListener { setFragmentResult("click_title", Bundle()) }
        // childFragmentManager makes the alarm list a child of this toolbar, tied to its
        // lifecycle.
        binding.alarm.setOnClickListener { AlarmListFragment().show(childFragmentManager, "alarm_list") }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers use viewLifecycleOwner, so they stop with the view and are registered
        // again for each new one.
        userSubscribeViewModel.isValidSubscribeInfo().observe(viewLifecycleOwner) { ToolbarVisibilityUpdate(this, it).run() }
        alarmViewModel.alarmRepository.getUnreadCount().observe(viewLifecycleOwner) { AlarmCountBadgeUpdate(it, this).run() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the check repeats after returning from another screen;
        // lifecycleScope cancels it only when the fragment is destroyed.
        lifecycleScope.launch { WelbeVelNewCheck(this@MainToolbarFragment).run() }
    }
}
