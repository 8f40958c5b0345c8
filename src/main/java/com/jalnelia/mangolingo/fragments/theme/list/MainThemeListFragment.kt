/*
 * Lists the main themes in a RecyclerView and connects the list to three activity-scoped view
 * models. onCreateView builds the adapter and hands each of its callbacks to an action object that
 * receives this fragment. A scroll listener shows the scroll-to-top button only when the first row
 * is not fully visible. A navigation event for the theme container scrolls the list back to the
 * top. Theme data is reloaded on every resume.
 */
package com.jalnelia.mangolingo.fragments.theme.list

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.databinding.FragmentMainThemeListBinding
import com.jalnelia.mangolingo.viewmodels.theme.MainThemeViewModel
import dagger.hilt.android.AndroidEntryPoint
import mainTheme.BaseMainThemeListFragment
import mainTheme.ConsumePendingThemeRefresh
import mainTheme.MainThemeAdapter
import mainTheme.ObserveMainThemeLiveData
import mainTheme.ShowCancelThemeDialogAction
import mainTheme.ShowSelectThemeDialogAction
import mainTheme.ThemeClickAction
import com.jalnelia.mangolingo.R
import mainTheme.ScrollToTopButtonAction
import mainTheme.ScrollToTopSmooth
import navigation.NavigationViewModel
import navviewmodels.ThemeNavigationViewModel

@AndroidEntryPoint
class MainThemeListFragment : BaseMainThemeListFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the adapter is not held once the view
     * is gone.
     */
    @JvmField var adapter: MainThemeAdapter? = null
    var binding by AutoClearedValueFactory.create<FragmentMainThemeListBinding>(this)
    val groupViewModel: NavigationViewModel by activityViewModels()
    val searchViewModel: ThemeNavigationViewModel by activityViewModels()
    val themeViewModel: MainThemeViewModel by activityViewModels()
    var dialog: AlertDialog? = null
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Any other layout manager makes the cast yield null, and then the button is not
            // changed.
            val layoutManager = binding.rvMainTheme.layoutManager as? WrapContentLinearLayoutManager
            layoutManager?.let {
                val first = it.findFirstCompletelyVisibleItemPosition()
                // Only a fully visible row 0 hides the button; 3, or -1 when no row is fully
                // visible, shows it.
                if (first == 0) {
                    binding.fabScrollToTop.hide()
                } else {
                    binding.fabScrollToTop.show()
                }
            }
        }
    }

    /**
     * Clears the reference after dismissing, so a second call does nothing.
     */
    fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val fragmentMainThemeListBinding: FragmentMainThemeListBinding = FragmentMainThemeListBinding.inflate(inflater, container, false)
        binding = fragmentMainThemeListBinding
        val mainThemeAdapter = MainThemeAdapter(ThemeClickAction(this))
        mainThemeAdapter.onCancelTheme = ShowCancelThemeDialogAction(this)
        mainThemeAdapter.onSelectTheme = ShowSelectThemeDialogAction(this)
        mainThemeAdapter.onPendingRefresh = ConsumePendingThemeRefresh(this)
        adapter = mainThemeAdapter
        binding.rvMainTheme.layoutManager = WrapContentLinearLayoutManager(context)
        binding.rvMainTheme.adapter = adapter
        binding.rvMainTheme.addOnScrollListener(scrollListener)
        // Uses the fragment's lifecycleScope, not the view's, and waits until the fragment is
        // RESUMED.
        lifecycleScope.launchWhenResumed { ObserveMainThemeLiveData(this@MainThemeListFragment)() }
        // Observed with the view lifecycle, so the observer is removed with the view; a null event
        // fails the check and is ignored.
        groupViewModel.liveData.observe(viewLifecycleOwner) { event ->
            // The theme tab was selected again: back to the top of the list.
            if (event?.destinationId == R.id.themeContainerFragment) {
                lifecycleScope.launchWhenStarted { ScrollToTopSmooth(this@MainThemeListFragment)() }
                // Reports the reselection right after queuing the scroll, and the scroll itself
                // waits until the fragment is at least STARTED.
                groupViewModel.onThemeReselected()
            }
        }

        binding.fabScrollToTop.setOnClickListener { lifecycleScope.launchWhenStarted { ScrollToTopButtonAction(this@MainThemeListFragment)() } }
        return binding.root
    }

    override fun onDestroyView() {
        adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens, so the list is refreshed
        // each time.
        themeViewModel.reloadThemeData()
    }
}
