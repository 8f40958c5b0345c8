/*
 * Fills the read-and-speak sentence from a problem result, then colors its texts and loading
 * animation from the view model's loading state.
 */
package app.injection

import app.support.AppHelpers
import app.util.applyAlpha
import app.util.recolorLayers
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.SentenceReadAndSpeakFragment

// Shows the answer sentence and applies the loading colors to the texts and the animation.
suspend fun SentenceReadAndSpeakFragment.sentenceReadAndSpeakUpdateContinuation(problemStatus: Result<Pair<ProblemInfo, ProblemInfoStatus>>?) {
    val problemInfo = AppHelpers.getProblemInfo(problemStatus ?: return) ?: return
    binding.sentence.text = problemInfo.answerSentence() ?: return
    // The pair's first color tints the texts and its second recolors the animation layers; if the
    // loading state is missing, the sentence text is already set but stays uncolored.
    val (loadingColor, textColor) = problemViewModel?.loadingState?.value?: return

    // The title is recolored only in speaking mode and otherwise keeps its current color.
    if (problemViewModel?.isSpeakingMode == true)
        binding.title.setTextColor(loadingColor)

    binding.subtitle.setTextColor(loadingColor.applyAlpha(75))
    binding.sentence.setTextColor(loadingColor)
    val animationView = loadingLottieJson
    animationView.recolorLayers(textColor)
}
