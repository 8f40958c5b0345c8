/*
 * Configures the main button of the problem's bottom board for a numeric button type. Each type
 * sets the label, the leading drawable and the visibility of the animated icon. It also decides
 * whether the button uses the "color tone" style. After that, the view model's tint color pair, if
 * present, colors the text, drawable and background. For type 12 it also restarts the loading
 * animation in the second tint color.
 */
package app.problem

import android.view.View
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.problem.common.ProblemBottomBoardFragment
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import unnamed.isI1I2Type
import unnamed.isK2Type
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import app.util.colorStateList
import app.support.getProblemInfo
import app.util.pressedColorStateList
import app.util.recolorLayers
import app.util.toJsonStream

internal fun ProblemBottomBoardFragment.setMainButtonView(buttonType: Int) {
    // The label is set in every lesson; the button's background layer shows in level tests and topics.
    binding.buttonLayout.visibility = if (problemViewModel?.lessonType is LessonType.LevelTest ||
                problemViewModel?.lessonType is LessonType.Topic) View.VISIBLE else View.GONE
    run {
        // Read once; when null, labels and icons are still set but no tint is applied, so earlier
        // colors stay.
        val tintColors = problemViewModel?.tintColors?.value

        // buttonType values start at 1.
        val isColorTone: Boolean = when (buttonType) {
            // "Next" with a right arrow is the only group that always uses the color tone style.
            1, 2 -> {
                binding.buttonMain.setText(R.string.next)
                binding.buttonMain.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_arrow_right,
                    0,
                    0,
                    0
                )
                binding.buttonMainIcon.visibility = View.GONE
                true
            }
            3, 4 -> {
                binding.buttonMain.setText(R.string.continue_text)
                binding.buttonMain.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.buttonMainIcon.visibility = View.GONE
                false
            }
            // Speak and submit buttons use the color tone style only in a retake lesson.
            5, 6 -> {
                binding.buttonMain.setText(R.string.speak)
                binding.buttonMain.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_mic,
                    0,
                    0,
                    0
                )
                binding.buttonMainIcon.visibility = View.GONE
                problemViewModel?.isRetakeLesson == true
            }

            7, 8, 9 -> {
                binding.buttonMain.setText(R.string.submit)
                binding.buttonMain.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.buttonMainIcon.visibility = View.GONE
                problemViewModel?.isRetakeLesson == true
            }
            // The label depends on the problem's type checks, with K2 tested first. A null problem
            // info fails both checks and gets the pencil icon with the default title.
            10, 11 -> {
                val problemInfo =
                    problemViewModel?.currentProblemLiveData?.value?.getProblemInfo()

                when {
                    problemInfo?.isK2Type() == true -> {
                        binding.buttonMain.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_arrow_right,
                            0,
                            0,
                            0
                        )
                        binding.buttonMain.setText(R.string.next)
                    }
                    problemInfo?.isI1I2Type() == true -> {
                        binding.buttonMain.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_pencil_create,
                            0,
                            0,
                            0
                        )
                        binding.buttonMain.setText(R.string.dictate)
                    }
                    else -> {
                        binding.buttonMain.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_pencil_create,
                            0,
                            0,
                            0
                        )
                        binding.buttonMain.setText(R.string.problem_type_f_title)
                    }
                }
                binding.buttonMainIcon.visibility = View.GONE
                false
            }
            // Only this type shows the animated icon beside the label.
            12 -> {
                binding.buttonMain.setText(R.string.we_listen)
                binding.buttonMain.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.buttonMainIcon.visibility = View.VISIBLE

                if (problemViewModel?.isRetakeLesson == true) {
                    val color = resources.getColor(R.color.color_tone_a_retake, null)
                    // The resource color is a fallback used only when no tint pair exists; the
                    // tint pair's first color wins.
                    val tintColor = tintColors?.first ?: color

                    // KeyPath "**" matches every layer of the animation, so the whole icon takes
                    // this color filter.
                    binding.buttonMainIcon.addValueCallback(
                        KeyPath("**"),
                        LottieProperty.COLOR_FILTER,
                        LottieValueCallback(SimpleColorFilter(tintColor))
                    )
                }

                problemViewModel?.isRetakeLesson == true
            }
            13 -> {
                binding.buttonMain.setText(R.string.done)
                binding.buttonMain.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.buttonMainIcon.visibility = View.GONE
                false
            }
            else -> {
                false
            }
        }

        if (tintColors != null) {
            // Color tone puts the first color on the text and drawable and tints the background
            // with a pressed-state list of the second. Otherwise the text and drawable take the
            // second color and the background tint is cleared.
            if (isColorTone) {
                binding.buttonMain.setTextColor(tintColors.first)
                binding.buttonMain.compoundDrawableTintList = colorStateList(tintColors.first)
                binding.buttonBackground.background.setTintList(
                    pressedColorStateList(tintColors.second)
                )
            } else {
                binding.buttonMain.setTextColor(tintColors.second)
                binding.buttonMain.compoundDrawableTintList = colorStateList(tintColors.second)
                binding.buttonBackground.background.setTintList(null)
            }

            // This runs only when a tint pair exists, so with no tint pair a type 12 button keeps
            // its old animation.
            if (buttonType == 12) {
                loadingLottieJson.recolorLayers(tintColors.second)
                binding.buttonMainIcon.run {
                    // The running animation is cancelled before the recolored JSON is loaded.
                    // Playback waits for the new composition to finish loading.
                    cancelAnimation()
                    setAnimation(loadingLottieJson.toJsonStream(), null)
                    addLottieOnCompositionLoadedListener { playAnimation() }
                }
            }
        }
    }
}
