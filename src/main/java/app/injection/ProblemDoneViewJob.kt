/*
 * Shows the answer text once the problem is done and draws an outlined box in the wrong-answer
 * color around each wrong word scoring below 100. Word positions are inclusive ranges into the
 * answer text, and ranges ending outside it are skipped.
 */
package app.injection

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.problem.layout.SentenceReadAndSpeakFragment
import span.OutlinedBoxSpan

internal suspend fun ProblemDoneViewJob(fragment: SentenceReadAndSpeakFragment) {
    fragment.binding.answer.visibility = View.VISIBLE

    val wrongWords = fragment.viewModel?.wrongWords?.value
    fragment.binding.answer.visibility = View.VISIBLE
    if (wrongWords.isNullOrEmpty()) return // no wrong answers → answer stays visible

    val resolvedColor = fragment.resources.getColor(
        R.color.problem_wrong_answer_popup, null
    )

    // Built from the plain string, so spans already on the answer view are not carried over.
    val spannable = SpannableStringBuilder(fragment.binding.answer.text.toString())
    wrongWords.forEach { data ->
        if (data.position.last >= spannable.length || data.position.last < 0) return@forEach
        val temp = spannable.getSpans(
            data.position.first, data.position.last,
            ForegroundColorSpan::class.java
        )
        if (temp != null) spannable.removeSpan(temp)
        // position.last is inclusive, so the span ends at last + 1; for example 4..7 boxes
        // characters 4 through 7.
        if (data.score < 100) {
            spannable.setSpan(
                OutlinedBoxSpan(resolvedColor), data.position.first, data.position.last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    fragment.binding.answer.text = spannable
}
