/*
 * Hosts the navigation host view for problem screens and manages an optional banner ad.
 * onCreateView inflates the binding and registers the current-problem and banner observers against
 * the view lifecycle. onResume logs a screen view named after the lesson type. onDestroyView
 * releases the banner, and onDestroy drops the ad listener.
 */
package com.jalnelia.mangolingo.fragments.problem.common

import android.os.Bundle
import app.observers.LiveDataObserver
import app.observers.ObserverDispatcher2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.adxcorp.ads.BannerAd
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.FragmentProblemContainerBinding
import com.jalnelia.mangolingo.viewmodels.ad.AdViewModel
import com.jalnelia.mangolingo.viewmodels.ad.shouldShowBannerExerciseCheck
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import analytics2.Analytics
import binding.autoCleared
import app.popup.getProblemViewModel
import app.problem.BaseContainerFragment
import app.problem.BannerAdListener
import app.problem2.ProblemViewModel
import kotlinx.coroutines.launch

class ProblemContainerFragment : BaseContainerFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProblemContainerBinding.inflate(inflater)
        this.navHostFragment = binding.root.requireViewById(R.id.nav_host_fragment)
        // The observer is attached inside this callback with the view lifecycle owner, so it stops
        // with this view and is registered again on the next onCreateView.
        this.problemViewModel = getProblemViewModel(false) {
            this.currentProblemLiveData.observe(viewLifecycleOwner, problemObserver)
        }
        // The banner shows and loads when ads are due (ObserverDispatcher2 case 18).
        adViewModel.shouldShowBannerExerciseCheck().observe(viewLifecycleOwner, ObserverDispatcher2(this, 18))
        return binding.root
    }

    override fun onDestroy() {
        // The listener is cleared only when the fragment itself is destroyed, not with its view,
        // so it survives view recreation.
        adManager = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The listener is detached before destroy so the ad cannot call back into a fragment whose
        // views are gone. Nulling the field afterwards keeps no reference to the destroyed ad.
        bannerAd?.also {
            it.setBannerListener(null)
            it.destroy()
        }
        bannerAd = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // Normal and TryAgain lessons share the name "lesson"; a LevelTest, for example, logs
            // "placement". A null view model or any unlisted lesson type yields null, and then
            // nothing is logged.
            when (problemViewModel?.lessonType) {
                is LessonType.Normal,
                is LessonType.Revisit.TryAgain,
                    -> {
                    "lesson"
                }

                is LessonType.LevelTest -> "placement"
                is LessonType.CheckUpTest -> "checkup"
                is LessonType.WrongAnswer -> "review"
                is LessonType.PracticeType.Vocabulary -> "training_voca"
                is LessonType.PracticeType.Grammar -> "training_grammar"
                is LessonType.PracticeType.Speaking -> "training_speak"
                is LessonType.PracticeType.Listening -> "training_listening"
                else -> null
            }?.let { screenName ->
                Analytics.logScreenView(screenName, null)
            }
        }
    }

    private val adViewModel: AdViewModel by viewModels()

    /**
     * These are exposed as plain JVM fields; problemViewModel stays null until onCreateView runs.
     */
    @JvmField var problemViewModel: ProblemViewModel? = null
    @JvmField var bannerAd: BannerAd? = null
    @JvmField var adManager: BannerAdListener? = null
    var binding: FragmentProblemContainerBinding by autoCleared()
    var navHostFragment: View by autoCleared()

    /**
     * Built once per fragment instance and passed again to observe for each new view.
     */
    private val problemObserver = LiveDataObserver(this, 18)
}
