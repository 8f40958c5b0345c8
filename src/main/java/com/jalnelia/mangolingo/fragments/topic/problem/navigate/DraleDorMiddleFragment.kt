/*
 * Hosts the middle screen of a problem topic. It inflates a layout holding an ad banner and a
 * ViewPager2, builds the view binding by hand, and lets ProblemMiddleBindCoroutine finish setup
 * once the fragment is started. Problem data comes from activity-scoped view models shared with
 * other screens. Changes to the current problem go to a case observer tied to the view lifecycle.
 * ProblemPagerAdapter creates one DraleDorTypeFragment page per problem up to the current index,
 * and the banner is released when the view is destroyed.
 */
package com.jalnelia.mangolingo.fragments.topic.problem.navigate

import analytics2.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.adxcorp.ads.BannerAd
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.FragmentDraleDorMiddleBinding
import com.jalnelia.mangolingo.viewmodels.ad.AdViewModel
import com.jalnelia.mangolingo.viewmodels.topic.problem.DraleDorNavViewModel
import app.injection.ViewModelCaseObserver
import app.profile.fragments.FragmentObserver
import app.topic.problem.DraleDorViewModel
import app.draledor.DraleDorTypeFragment
import fragments.topic.outro.BannerErrorListener
import topicnav.OutroBaseFragment
import fragments.topic.outro.ProblemMiddleBindCoroutine
import binding.autoCleared

class DraleDorMiddleFragment : OutroBaseFragment() {

    /**
     * Assigned in onCreateView, and only after both required child views are found.
     */
    var binding: FragmentDraleDorMiddleBinding by autoCleared(this)
    @JvmField var adBanner: BannerAd? = null

    @JvmField var bannerListener: BannerErrorListener? = null

    val navViewModel: DraleDorNavViewModel by activityViewModels()
    val problemViewModel: DraleDorViewModel by activityViewModels()
    val adViewModel: AdViewModel by activityViewModels()

    /**
     * Starts at 400 ms and is replaced in onCreateView by the platform's medium animation time.
     */
    var animationDuration = 400L

    private val stateObserver = ViewModelCaseObserver(this, 18)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_topic_problem_middle, null, false)
        // Id of the view that is checked next; reported if it is missing
        var missingId = R.id.ad_banner_view
        // The views are looked up one at a time. If either is absent, control falls to the throw
        // below, with missingId naming the first view not found.
        val adBannerView = ViewBindings.findChildViewById<BannerAd>(root, R.id.ad_banner_view)
        if (adBannerView != null) {
            missingId = R.id.card_holder
            val viewPager = ViewBindings.findChildViewById<ViewPager2>(root, R.id.card_holder)
            if (viewPager != null) {
                val constraintLayout = root as ConstraintLayout
                binding = FragmentDraleDorMiddleBinding(constraintLayout, adBannerView, viewPager)
                animationDuration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
                // The remaining binding work runs only once the fragment reaches STARTED, and it
                // is suspended while the fragment is below that state.
                lifecycleScope.launchWhenStarted { ProblemMiddleBindCoroutine(this@DraleDorMiddleFragment).run() }
                // Because the observer is bound to viewLifecycleOwner, it is removed when the view
                // is destroyed, so a recreated view registers only once.
                problemViewModel.currentProblem.observe(viewLifecycleOwner, stateObserver)
                return binding.root
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroy() {
        bannerListener = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The listener is detached before destroy, so no banner callback reaches this fragment
        // once its view is gone. Nulling the field keeps a later call from destroying the same
        // banner again.
        adBanner?.setBannerListener(null)
        adBanner?.destroy()
        adBanner = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreenView("topic_in_exercise", arguments)
    }

    /** The exercise banner under the cards, shown when ads run for the user (FragmentObserver's banner case). */
    fun showBannerAd() = FragmentObserver(this, 11).onChanged(true)

    /**
     * Uses the same observer and case as showBannerAd, passing false where showBannerAd passes
     * true.
     */
    fun hideBannerAd() = FragmentObserver(this, 11).onChanged(false)

    inner class ProblemPagerAdapter(fm: Fragment) : FragmentStateAdapter(fm) {

        // Pages cover problems 0 through problemIndex. For example, a problemIndex of 2 gives
        // three pages.
        override fun getItemCount(): Int = problemViewModel.problemIndex + 1

        // Item ids equal positions, and this answers true for any id, so every saved page state is
        // treated as still valid.
        override fun containsItem(itemId: Long): Boolean = true

        override fun getItemId(position: Int): Long = position.toLong()

        override fun createFragment(position: Int): Fragment {
            val fragment = DraleDorTypeFragment()
            // Each page receives its position and the view model's problem type for that position,
            // read when the page is created.
            fragment.arguments = bundleOf(
                "problem_index" to position,
                "problem_type" to problemViewModel.getProblemType(position)
            )
            return fragment
        }
    }
}
