/*
 * Shows a theme's detail header inside a parent fragment, sharing the parent's
 * MainThemeDetailViewModel rather than creating its own. onCreateView inflates the binding and
 * starts DetailBindCoroutine once the view is started. observeTheme writes the title and progress
 * text, then passes the theme to FragmentObserver. onDestroy stops any glow animation.
 */
package com.jalnelia.mangolingo.fragments.theme.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import binding.AutoClearedValueFactory
import certification.CertificationViewModelFactory
import com.jalnelia.mangolingo.databinding.FragmentMainThemeDetailBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.theme.DetailBindCoroutine
import app.profile.fragments.FragmentObserver
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import app.ui.theme.HiltMainThemeDetailFragment
import javax.inject.Inject
import app.viewmodel.themedetail.MainThemeDetailViewModel
import app.viewmodel.themedetail.MainThemeDetailViewModelFactory

@AndroidEntryPoint
class MainThemeDetailFragment : HiltMainThemeDetailFragment() {
    @Inject lateinit var themeViewModel: MainThemeDetailViewModelFactory
    var glowAnimation: Animation? = null
    @Inject lateinit var adapter: CertificationViewModelFactory
    /**
     * Resolved through the parent fragment's ViewModelProvider, so parent and child get one shared
     * instance; requireParentFragment throws without a parent, and the lazy wrapper defers that
     * call until first access.
     */
    @JvmField val parentViewModel = lazy { ViewModelProvider(requireParentFragment()).get(MainThemeDetailViewModel::class.java) }
    val themeDetailViewModel: MainThemeDetailViewModel by parentViewModel
    var binding by AutoClearedValueFactory.create<FragmentMainThemeDetailBinding>(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val fragmentMainThemeDetailBinding: FragmentMainThemeDetailBinding = FragmentMainThemeDetailBinding.inflate(inflater, container, false)
        binding = fragmentMainThemeDetailBinding
        // Runs in the view lifecycle's scope: it waits until the view is STARTED and ends when the
        // view is destroyed.
        this.viewLifecycleOwner.lifecycleScope.launchWhenStarted { DetailBindCoroutine(this@MainThemeDetailFragment)() }
        return binding.root
    }

    override fun onDestroy() {
        // Stops any running glow animation and drops the reference before the fragment goes away.
        glowAnimation?.cancel()
        glowAnimation = null
        super.onDestroy()
    }

    /** Shows the theme's title and how many of its patterns are done; the dispatcher fills the rest of the header. */
    fun observeTheme(theme: MainTheme?) {
        // A null theme leaves the header as it was.
        theme ?: return
        binding.title.text = theme.title
        // Completed and total counts fill the format string in that order, e.g. 3 and 10 become
        // the two arguments of main_theme_progress.
        binding.progress.text = getString(R.string.main_theme_progress, theme.patternCount.completedPattern, theme.patternCount.totalPattern)
        FragmentObserver(this, 5).onChanged(theme)
    }
}
