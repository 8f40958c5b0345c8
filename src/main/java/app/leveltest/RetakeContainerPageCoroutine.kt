/*
 * Reacts to a retake page value by updating the container fragment's toolbar, title, progress bar
 * and background, then navigating its nested nav host. Content pages pick a destination, an end
 * background colour and an icon tint inside one when-expression. Shared code after it fades the
 * root background, tints the navigation icon and navigates with slides chosen by direction.
 * LOADING, DONE, CLOSE and null pages return early and skip those steps. The alertDialog field
 * carries over between calls: LOADING replaces it and DONE dismisses it.
 */
package app.leveltest

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.navOptions
import app.subscription.NoSubscribeException
import app.ui.effects.createLoadingDialog
import app.util.colorStateList
import app.util.showToast
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.util.AnimationDirection
import com.jalnelia.mangolingo.viewmodels.profile.leveltest.RetakeLevelTestPage

suspend fun RetakeLevelTestContainerFragment.retakeContainerPage(
    page: RetakeLevelTestPage?, animate: AnimationDirection?
) {
    // Resolved from the nested host view on each call; the final navigate call uses this
    // controller.
    val navController = binding.navHostFragment.findNavController()
    // Background colour the page fades to, and tint of the toolbar icon
    val endColor: Int
    // Declared without values, so each branch that falls through to the shared steps must assign
    // both exactly once; branches that return need not.
    val iconColor: Int
    // Stays null for RETAKE and GUIDE, so those destinations get no arguments.
    var bundle: Bundle? = null
    val dest = when (page) {
        RetakeLevelTestPage.RETAKE -> {
            endColor = Color.WHITE
            iconColor = Color.BLACK
            binding.title.isVisible = false
            // isInvisible hides the bar but keeps its layout space, whereas GUIDE sets isVisible
            // to false and removes it from layout; RETAKE leaves toolbar visibility unchanged.
            binding.progress.isInvisible = true
            R.id.retakeLevelTestFragment
        }

        RetakeLevelTestPage.SURVEY_V -> {
            endColor = resources.getColor(R.color.color_tone_a01, null)
            iconColor = resources.getColor(R.color.color_tone_b01, null)
            binding.title.run {
                setTextColor(iconColor)
                isVisible = true
            }
            binding.toolbar.isVisible = true
            binding.progress.run {
                isVisible = true
                setProgressTintList(
                    iconColor.colorStateList()
                )
            }
            // Progress targets run 33, 66 and 100 across the three survey pages, each passed along
            // with the direction.
            setProgressAnimation(33, animate)
            // SURVEY_V and SURVEY_G pass the same region; only SURVEY_SL differs, and all three
            // set retake to true.
            bundle = bundleOf("region" to "vg", "retake" to true)
            R.id.surveyVocaLevelFragment
        }

        RetakeLevelTestPage.SURVEY_G -> {
            endColor = resources.getColor(R.color.color_tone_a02, null)
            iconColor = resources.getColor(R.color.color_tone_b02, null)
            binding.title.run {
                setTextColor(iconColor)
                isVisible = true
            }
            binding.toolbar.isVisible = true
            binding.progress.run {
                isVisible = true
                setProgressTintList(
                    iconColor.colorStateList()
                )
            }
            setProgressAnimation(66, animate)
            bundle = bundleOf("region" to "vg", "retake" to true)
            R.id.surveyGrammarLevelFragment
        }

        RetakeLevelTestPage.SURVEY_SL -> {
            endColor = resources.getColor(R.color.color_tone_a08, null)
            iconColor = resources.getColor(R.color.color_tone_b08, null)
            binding.title.run {
                setTextColor(iconColor)
                isVisible = true
            }
            binding.toolbar.isVisible = true
            binding.progress.run {
                isVisible = true
                setProgressTintList(
                    iconColor.colorStateList()
                )
            }
            setProgressAnimation(100, animate)
            bundle = bundleOf("region" to "sl", "retake" to true)
            R.id.surveySLLevelFragment
        }

        RetakeLevelTestPage.GUIDE -> {
            endColor = Color.WHITE
            // A transparent tint hides the navigation icon once the shared tint step runs.
            iconColor = Color.TRANSPARENT
            binding.title.isVisible = false
            binding.toolbar.isVisible = false
            binding.progress.isVisible = false
            R.id.levelTestGuideFragment
        }

        RetakeLevelTestPage.LOADING -> {
            // The previous dialog is dismissed first, so the field holds only the newest loading
            // dialog for DONE to close.
            alertDialog?.dismiss()
            alertDialog = createLoadingDialog(requireContext(), false)
            return
        }

        RetakeLevelTestPage.DONE -> {
            alertDialog?.dismiss()
            // Waits until the fragment is resumed. If there is no result yet, nothing is launched.
            // A failed result reaches the launcher as null through getOrNull; no chances left
            // (go_premium_init_test) gets a lesson start's answer to it instead (LessonObserverCoroutine).
            lifecycleScope.launchWhenResumed {
                // The Result's exception is checked before getOrNull, so the subscription failure
                // shows a toast and closes instead of launching.
                retakeViewModel.levelTestInfo.value?.let { result ->
                    if (result.exceptionOrNull() is NoSubscribeException) {
                        showToast(requireContext(), getString(R.string.this_in_only_available_for) + getString(R.string.premium_subscribers))
                        // Closes the container even if its state has already been saved.
                        dismissAllowingStateLoss()
                    } else resultLauncher.launch(result.getOrNull())
                }
            }
            return
        }

        RetakeLevelTestPage.CLOSE -> {
            dismissAllowingStateLoss()
            return
        }

        else -> {
            // Also reached for a null page; only the title is hidden, and the background, icon and
            // navigation are left unchanged.
            binding.title.isVisible = false
            return
        }
    }

    // A missing or non-colour background starts the fade from white; for example, on the first
    // SURVEY_V call with a drawable background, the fade runs from white to color_tone_a01.
    val prevDrawable = binding.root.background
    val prevColor = if (prevDrawable is ColorDrawable) {
        prevDrawable.color
    } else {
        Color.WHITE
    }
    // ofArgb interpolates each colour channel separately while setting the root's backgroundColor
    // property.
    val animator = ObjectAnimator.ofArgb(
        binding.root, "backgroundColor", prevColor, endColor
    )
    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // Applies endColor again after the animation ends, deferred until the fragment is
            // resumed.
            lifecycleScope.launchWhenResumed { binding.root.setBackgroundColor(endColor) }
        }
    })
    animator.start()

    // If there is no navigation icon, no tint is applied.
    binding.toolbar.navigationIcon?.setTint(iconColor)

    navController.navigate(
        dest, bundle, navOptions {
            // Backward uses the slide_*_right pair and Forward the slide_*_left pair; a null
            // direction builds navOptions with no animations.
            when (animate) {
                AnimationDirection.Backward -> {
                    anim {
                        enter = R.anim.slide_in_right
                        exit = R.anim.slide_out_right
                    }
                }

                AnimationDirection.Forward -> {
                    anim {
                        enter = R.anim.slide_in_left
                        exit = R.anim.slide_out_left
                    }
                }

                else -> {}
            }
        })
}
