/*
 * Sets the fragment's TTS button to one of three looks by phase. Awaiting input shows an enabled
 * speaker icon. Loading shows a disabled, playing loading animation. Problem done shows either a
 * rotate icon or the speaker icon, depending on the current problem's state.
 */
package app.injection

import android.graphics.Color
import android.widget.ImageView
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.problem.layout.SentenceListenAndSpeakFragment
import app.ui.effects.Phase
import app.support.getProblemState
import app.problem2.ProblemState
import app.util.colorStateList
import app.util.toJsonStream

internal class TtsStateUpdater(
    private val status: Phase?,
    private val fragment: SentenceListenAndSpeakFragment
) {
    /**
     * Not declared as an operator, so callers must write invoke() explicitly.
     */
    suspend fun invoke() {
        // A null phase or any other phase leaves the button unchanged.
        when (status) {
            Phase.AwaitingInput -> {
                fragment.binding.ttsButton.cancelAnimation()
                // Tints with the second colour of the view model's colour pair, or black when the
                // view model or its value is missing.
                fragment.binding.ttsButton.imageTintList =
                    colorStateList(fragment.problemViewModel?.colorsLiveData?.value?.second ?: Color.BLACK)
                fragment.binding.ttsButton.scaleType = ImageView.ScaleType.CENTER
                fragment.binding.ttsButton.isEnabled = true
                fragment.binding.ttsButton.setImageResource(R.drawable.ic_speaker_on_2)
            }
            Phase.Loading -> {
                // Clears the static icon so that only the loading animation is drawn.
                fragment.binding.ttsButton.setImageDrawable(null)
                fragment.binding.ttsButton.setAnimation(fragment.loadingLottieJson.toJsonStream(), null)
                fragment.binding.ttsButton.playAnimation()
                fragment.binding.ttsButton.scaleType = ImageView.ScaleType.FIT_CENTER
                fragment.binding.ttsButton.isEnabled = false
            }
            Phase.ProblemDone -> {
                fragment.binding.ttsButton.cancelAnimation()
                fragment.binding.ttsButton.imageTintList =
                    colorStateList(fragment.problemViewModel?.colorsLiveData?.value?.second ?: Color.BLACK)
                fragment.binding.ttsButton.scaleType = ImageView.ScaleType.CENTER
                fragment.binding.ttsButton.isEnabled = true

                // Shows the rotate icon only when the state equals PROBLEM_DONE; a missing view
                // model or problem falls back to the speaker icon.
                if (fragment.problemViewModel?.currentProblemLiveData?.value?.getProblemState() == ProblemState.PROBLEM_DONE) {
                    fragment.binding.ttsButton.setImageResource(R.drawable.ic_rotate_ccw)
                } else {
                    fragment.binding.ttsButton.setImageResource(R.drawable.ic_speaker_on_2)
                }
            }
            else -> Unit
        }
    }
}
