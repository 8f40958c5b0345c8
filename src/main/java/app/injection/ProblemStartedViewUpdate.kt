/*
 * Draws the started problem's answer sentence with each word as a rounded outlined box whose text
 * is transparent. It also recolors the speaker button and the loading animation from the view
 * model's color pair. It returns early and changes nothing when the colors, the problem info or
 * the answer sentence are missing.
 */
package app.injection

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.ImageView
import androidx.core.graphics.ColorUtils
import app.support.AppHelpers
import app.util.colorStateList
import app.util.recolorLayers
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.SentenceListenAndSpeakFragment
import span.OutlinedBoxSpan

suspend fun ProblemStartedViewUpdate(
	fragment: SentenceListenAndSpeakFragment,
	problemResult: Result<Pair<ProblemInfo, ProblemInfoStatus>>?
) {
	val colorInfo = fragment.problemViewModel?.colorsLiveData?.value ?: return
	val (baseTextColor, baseColor) = colorInfo

	val problemInfo = problemResult
		?.let { AppHelpers.getProblemInfo(it) }
		?: return

	val sentence = problemInfo.answerSentence() ?: return
	val spannable = SpannableStringBuilder(sentence)
	var lastIndex = 0
	// Outline each space-separated word of the answer sentence
	sentence.split(" ").forEach {
		// Searching from lastIndex maps repeated words to successive occurrences; for example, "a
		// b a" gives spans 0..1, 2..3 and 4..5.
		val start = sentence.indexOf(it, lastIndex)
		lastIndex = start + it.length
		// Fill and text are transparent, so only the outline shows, stroked in the base color
		// blended 10% toward black.
		spannable.setSpan(
			OutlinedBoxSpan(
				fillColor = Color.TRANSPARENT,
				strokeColor = ColorUtils.blendARGB(baseColor, Color.BLACK, 0.1f),
				textColor = Color.TRANSPARENT,
				rounded = true,
				cornerRadius = 20.0f,
			),
			start,
			lastIndex,
			Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
		)
	}

	// The text color is set after the spannable, but the spans keep the word glyphs transparent.
	fragment.binding.sentenceText.text = spannable
	fragment.binding.sentenceText.setTextColor(baseTextColor)
	fragment.binding.speakerButton.setImageResource(R.drawable.ic_speaker_on_2)
	fragment.binding.speakerButton.imageTintList = colorStateList(baseColor)
	fragment.binding.speakerButton.scaleType = ImageView.ScaleType.CENTER

	fragment.binding.speakerButton.isEnabled = true
	fragment.binding.speakerButton.backgroundTintList = colorStateList(baseTextColor)

	fragment.loadingLottieJson.recolorLayers(baseColor)
}
