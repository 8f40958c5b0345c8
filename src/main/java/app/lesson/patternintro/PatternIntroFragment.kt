/*
 * Inflates the pattern intro progress row by hand: every check icon, progress bar and progress
 * container is looked up by ID and passed to the binding. Each FrameLayout child of the container
 * is tinted with the theme color after applyAlpha(20). In warm-up mode it launches a progress
 * action on each container's first child and a scale reset on the check icons of all but the last
 * child. Otherwise it registers FragmentLayoutListener on the root's view tree. The companion
 * builds a width sweep and a 0-to-1 scale-in, and each is returned unstarted.
 */
package app.lesson.patternintro

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import binding.AutoClearedValueFactory
import app.lesson.speaking.PatternIntroViewModel
import app.util.applyAlpha
import app.util.colorStateList
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.FragmentPatternIntroProgressBinding
import com.jalnelia.mangolingo.viewmodels.main.homecard.ReviewPatternDetailViewModel

class PatternIntroFragment : Fragment() {
    var binding: FragmentPatternIntroProgressBinding by AutoClearedValueFactory.create(this)

    val sharedViewModel: PatternIntroViewModel by activityViewModels()
    /**
     * Lazy, so requireParentFragment runs only on first access and throws then if this fragment
     * has no parent fragment; the view model is scoped to that parent, not to the activity.
     */
    val patternViewModel: ReviewPatternDetailViewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(ReviewPatternDetailViewModel::class.java)
    }

    fun getThemeColor(): Int {
        // getInt returns 0 for a missing key rather than null, so white is used only when there
        // are no arguments at all.
        return runCatching { arguments?.getInt("key_pattern_intro_theme_color") }.getOrNull() ?: Color.WHITE
    }

    /**
     * Fails fast with the resource name, so a layout missing any of these IDs crashes during
     * onCreateView rather than later.
     */
    private fun <T : View> findRequiredView(rootView: View, id: Int): T =
        rootView.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The container argument is not used, and inflating with a null parent means no parent
        // layout params are applied to the root.
        val rootView = layoutInflater.inflate(R.layout.fragment_pattern_intro_progress, null, false)
        val check1 = findRequiredView<ImageView>(rootView, R.id.check_1)
        val check2 = findRequiredView<ImageView>(rootView, R.id.check_2)
        val check3 = findRequiredView<ImageView>(rootView, R.id.check_3)
        val check4 = findRequiredView<ImageView>(rootView, R.id.check_4)
        // check_5 is looked up only so that a layout without it fails here; the binding takes four
        // check views.
        findRequiredView<ImageView>(rootView, R.id.check_5)
        val rootLayout = rootView as ConstraintLayout
        val vProgress1 = findRequiredView<View>(rootView, R.id.v_progress_1)
        val vProgress1Container = findRequiredView<FrameLayout>(rootView, R.id.v_progress_1_container)
        val vProgress2 = findRequiredView<View>(rootView, R.id.v_progress_2)
        val vProgress2Container = findRequiredView<FrameLayout>(rootView, R.id.v_progress_2_container)
        val vProgress3 = findRequiredView<View>(rootView, R.id.v_progress_3)
        val vProgress3Container = findRequiredView<FrameLayout>(rootView, R.id.v_progress_3_container)
        val vProgress4 = findRequiredView<View>(rootView, R.id.v_progress_4)
        val vProgress4Container = findRequiredView<FrameLayout>(rootView, R.id.v_progress_4_container)
        val vProgress5 = findRequiredView<View>(rootView, R.id.v_progress_5)
        val vProgress5Container = findRequiredView<FrameLayout>(rootView, R.id.v_progress_5_container)
        // rootLayout is passed twice, as the root and as the container whose children are walked
        // below.
        binding = FragmentPatternIntroProgressBinding(
            rootLayout, check1, check2, check3, check4, rootLayout,
            vProgress1, vProgress1Container,
            vProgress2, vProgress2Container,
            vProgress3, vProgress3Container,
            vProgress4, vProgress4Container,
            vProgress5, vProgress5Container
        )

        // Computed once and shared by every container's tint.
        val tintColor = getThemeColor().applyAlpha(20)
        // Missing arguments and a missing key both give false.
        val isWarmup = arguments?.getBoolean("key_warmup_start", false) ?: false

        // The safe cast skips any direct child that is not a FrameLayout.
        binding.container.children.forEachIndexed { index, view ->
            (view as? FrameLayout)?.let { frameLayout ->
                frameLayout.backgroundTintList = tintColor.colorStateList()
                if (isWarmup) {
                    // getChildAt(0) gives null for an empty container, and that container then
                    // gets no progress action.
                    frameLayout.getChildAt(0)?.let { progressView ->
                        lifecycleScope.launchWhenStarted {
                            warmupProgressAction(progressView, this@PatternIntroFragment)
                        }
                    }
                    // The index counts every child of the container, so with five children the
                    // scale reset runs for indices 0 to 3 only.
                    if (index != binding.container.childCount - 1) {
                        (frameLayout.getChildAt(1) as? ImageView)?.let { checkIcon ->
                            lifecycleScope.launchWhenStarted {
                                scaleResetAction(checkIcon)
                            }
                        }
                    }
                }
            }
        }

        // Warm-up and the layout listener exclude each other; exactly one of them is set up per
        // view.
        if (!isWarmup) {
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(
                FragmentLayoutListener(this, binding)
            )
        }

        return binding.root
    }

    companion object {
        /**
         * The value range is read from view.width at call time, so before layout it is 0 to 0. For
         * a 300 px view the values run 0 to 300 over 400 ms after a 200 ms delay, eased at both
         * ends.
         */
        fun createProgressAnimator(fragment: PatternIntroFragment, view: View): ValueAnimator {
            return ValueAnimator.ofInt(0, view.width).apply {
                startDelay = 200L
                duration = 400L
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener(AnimationValueUpdater(0, view))
                addListener(ProgressAnimationListener(fragment, view))
            }
        }

        /**
         * The set's duration is applied to both child animators, so X and Y scale in together over
         * 200 ms after a 200 ms delay, starting from zero size.
         */
        fun createScaleAnimator(fragment: PatternIntroFragment, view: View): AnimatorSet {
            return AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f),
                    ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f)
                )
                startDelay = 200L
                duration = 200L
            }
        }
    }
}
