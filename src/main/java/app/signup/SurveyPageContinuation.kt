package app.signup

import android.animation.ObjectAnimator
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.navOptions
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.splash.sign.SignupFragment
import com.jalnelia.mangolingo.util.AnimationDirection
import com.jalnelia.mangolingo.viewmodels.splash.onboarding.OnBoardingPage

/**
 * Coroutine body that shows a survey page inside [SignupFragment].
 *
 * For each survey page it sets the page's colours, moves the progress bar
 * to the page's step and shows the page's destination in the nav host.
 */
class SurveyPageContinuation(
    /**
     * The page to show.
     */
    private val page: OnBoardingPage?,

    /**
     * The host fragment that owns the navigation controller.
     */
    private val fragment: SignupFragment,

    /**
     * The animation direction, or null to show the page without animation.
     */
    private val direction: AnimationDirection?,
) {

    suspend operator fun invoke() {
        // Every handled branch assigns this once and the else branch returns, so later code always
        // has a destination.
        val destinationId: Int

        // ---- per-step blocks ----
        when (page) {
            OnBoardingPage.SURVEY_THEME -> {
                fragment.setBackgroundColor(
                    fragment.resources.getColor(R.color.button_tone_a07, null)
                )
                fragment.launchWithRangeLottieAnim(
                    R.color.color_tone_b07,
                    R.string.course,
                )
                destinationId = R.id.surveyThemeFragment
            }
            OnBoardingPage.SURVEY_COMMUNICATION -> {
                fragment.setBackgroundColor(
                    fragment.resources.getColor(R.color.color_tone_a03, null)
                )
                fragment.launchWithRangeLottieAnim(
                    R.color.color_tone_b03,
                    R.string.communication,
                )
                destinationId = R.id.surveyCommunicationFragment
            }
            OnBoardingPage.SURVEY_STRUCTURE -> {
                fragment.setBackgroundColor(
                    fragment.resources.getColor(R.color.color_tone_a02, null)
                )
                fragment.launchWithRangeLottieAnim(
                    R.color.color_tone_b02,
                    R.string.structure,
                )
                destinationId = R.id.surveyStructureFragment
            }
            OnBoardingPage.SURVEY_MOTIVATION -> {
                fragment.setBackgroundColor(
                    fragment.resources.getColor(R.color.color_tone_a01, null)
                )
                fragment.launchWithRangeLottieAnim(
                    R.color.color_tone_b01,
                    R.string.motivation,
                )
                destinationId = R.id.surveyMotivationFragment
            }
            OnBoardingPage.SURVEY_DONE -> {
                fragment.setBackgroundColor(
                    fragment.resources.getColor(R.color.white, null)
                )
                // The toolbar update waits until the fragment is resumed.
                fragment.lifecycleScope.launchWhenResumed {
                    SignupToolbarCoroutine(null, null, fragment).invokeSuspend()
                }
                destinationId = R.id.surveyDoneFragment
            }
            // Other pages need no handling here.
            else -> return
        }

        // ---- progress bar: one equal step per page ----
        val totalPages = fragment.onBoardingViewModel.pages
        // The index is 1-based, so the first page already shows one step. A page missing from the
        // list gives 0.
        val pageIndex = totalPages.indexOf(page) + 1
        // Integer division, which throws if pages is empty. With 5 pages each step is 20; with 3
        // pages it is 33, so the last page reaches 99.
        val pageSize = 100 / totalPages.size
        // For example, the third of 5 pages gives 60.
        val targetProgress = pageIndex * pageSize

        if (direction != null) {
            // Start from the neighbouring step and animate to the target.
            val currentProgress = when (direction) {
                // Forward starts one step behind, for example 40 to 60. Backward starts one step
                // ahead, for example 80 to 60.
                AnimationDirection.Forward -> targetProgress - pageSize
                AnimationDirection.Backward -> targetProgress + pageSize
            }

            // The start value is set first, so the bar does not jump from its previous value
            // before animating.
            fragment.binding.progressBar.setProgress(currentProgress)
            val progressAnimation = ObjectAnimator.ofInt(
                fragment.binding.progressBar,
                "progress",
                currentProgress,
                targetProgress,
            )
            progressAnimation.addListener(
                ProgressAnimatorListener(fragment, targetProgress)
            )
            progressAnimation.start()
        } else {
            fragment.binding.progressBar.setProgress(targetProgress)
        }

        // ---- nav host: set up the graph on first use, else replace the current page ----
        val navHost = fragment.binding.navHostFragment
        val navController = navHost.findNavController()
        // No destination means no graph is set yet. The first shown page becomes the start
        // destination and appears without a transition.
        if (navController.currentDestination == null) {
            val graph = navController.navInflater.inflate(R.navigation.on_boarding)
            graph.setStartDestination(destinationId)
            navController.graph = graph
        } else {
            // The current page is popped before navigating, so pages replace each other and the
            // back stack does not grow.
            navController.popBackStack()
            navController.navigate(
                destinationId,
                null,
                navOptions {
                    // A null direction adds no animation.
                    when (direction) {
                        AnimationDirection.Forward -> anim(SlideInLeftAnimation)
                        AnimationDirection.Backward -> anim(SlideInRightAnimation)
                        null -> {}
                    }
                },
            )
        }
    }
}
