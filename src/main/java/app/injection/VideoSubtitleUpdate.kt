/*
 * Switches the speak-with-mic video screen into its subtitle view. It colors the controls with the
 * lesson theme and shows the answer sentence with everything outside the problem sentence tinted.
 * It then reports the video's screen bounds once layout is done. The problem view model, both
 * sentences and the lesson theme must all be present, otherwise nothing changes.
 */
package app.injection

import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import app.support.AppHelpers
import app.problem2.getLanguage
import app.util.applyAlpha
import app.util.colorStateList
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus
import com.jalnelia.mangolingo.fragments.problem.layout.VideoSpeakWithMicFragment
import unnamed.isLanguageSupported

internal object VideoSubtitleUpdate {

    internal operator fun invoke(
        fragment: VideoSpeakWithMicFragment,
        problemResult: Result<Pair<ProblemInfo, ProblemInfoStatus>>?,
    ) {
        // Each early return leaves the view untouched, so a missing sentence or theme shows no
        // partial subtitle state.
        if (fragment.problemViewModel == null)
            return
        val info = problemResult?.let { AppHelpers.getProblemInfo(it) } ?: return
        val problemSentence = info.problemSentence() ?: return
        val answerSentence = info.answerSentence() ?: return
        val lessonColor = fragment.problemViewModel?.lessonTheme?.value ?: return

        // The dim tint is the lesson's primary color passed through applyAlpha(20). It is used for
        // the text around the problem sentence.
        val backgroundColor = lessonColor.first.applyAlpha(20)

        fragment.updateViewForState(2)
        fragment.binding.showSubtitleButtonContainer.visibility = View.VISIBLE
        fragment.binding.showSubtitleButtonContainer.setOnTouchListener(SubtitleTouchListener(fragment))

        fragment.binding.showSubtitleText.setTextColor(lessonColor.first)
        fragment.binding.timerText.setTextColor(lessonColor.first)

        fragment.binding.showSubtitleIcon.imageTintList = lessonColor.first.colorStateList()
        fragment.binding.caption.setTextColor(lessonColor.first)
        fragment.binding.translation.setTextColor(lessonColor.first)
        if (fragment.problemViewModel?.isTimed == true) {
            fragment.binding.timerText.setTextColor(lessonColor.first)
        }

        val sentence = fragment.binding.caption
        val startIndex = answerSentence.indexOf(problemSentence)
        val endIndex = startIndex + problemSentence.length

        // Dim the parts of the answer that lie outside the problem sentence
        val spannable = SpannableStringBuilder(answerSentence)

        if (startIndex > 0) {
            spannable.setSpan(
                ForegroundColorSpan(backgroundColor),
                0, startIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // The trailing span starts one past endIndex and is added only if that range is non-empty.
        if (endIndex + 1 < answerSentence.length) {
            spannable.setSpan(
                ForegroundColorSpan(backgroundColor),
                endIndex + 1, answerSentence.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        sentence.text = spannable
        fragment.binding.captionScrollView.visibility = View.INVISIBLE
        // The translation shows only when all three language checks pass. Otherwise it is GONE and
        // takes no layout space.
        fragment.binding.translation.visibility =
            if (info.isLanguageSupported() && fragment.problemViewModel?.getLanguage() != ""
                && fragment.problemViewModel?.lessonType?.isSupportLanguage() == true
            ) View.VISIBLE else View.GONE
        fragment.binding.translation.text = info.patternExampleInfo?.translatedPatternExample?.text

        // A new layout listener is added on each call, and it removes itself after its first
        // report.
        fragment.binding.videoContainer.addOnLayoutChangeListener(SubtitleLayoutListener(fragment))

        fragment.binding.guideText.setTextColor(lessonColor.first)
    }

    class SubtitleLayoutListener(val fragment: VideoSpeakWithMicFragment) :
        View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            // The bounds are reported only once the view has a non-zero right edge. Example: the
            // view is at (0, 200) on screen with left 0, right 1080, top 0 and bottom 608, which
            // gives Rect(0, 200, 1080, 808).
            if (v == null)
                return
            // Once laid out, report the view's on-screen bounds to the player
            if (right != 0) {
                v.removeOnLayoutChangeListener(this)

                val location = IntArray(2)
                v.getLocationOnScreen(location)

                val (x, y) = location
                fragment.lessonPlayerViewModel.viewRect.value =
                    Rect(x, y, right - left + x, bottom - top + y)
            }
        }
    }
}
