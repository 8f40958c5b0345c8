/*
 * A clickable word span that, when tapped, highlights its word range in the shared spannable text
 * and starts a lookup through WordRequestJob. model.isSpanPending is set here and cleared by
 * WordLookupJob, so taps made while a lookup runs are ignored. WordLookupJob also removes the
 * highlight.
 */
package app.word.tasks

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.viewModelScope
import app.span.WordClickSpan
import com.jalnelia.mangolingo.viewmodels.word.LearningViewModel
import kotlinx.coroutines.launch

class WordAidClickSpan(
    word: String,
    wordStart: Int,
    wordEnd: Int,
    private val model: LearningViewModel,
) : WordClickSpan(word, wordStart, wordEnd) {
    override fun onClick(widget: View) {
        if (model.isSpanPending) return
        model.isSpanPending = true
        // span 로딩 시작
        val spannableText = model.spannableText.value
        // The highlight is added to this same builder instance.
        spannableText as SpannableStringBuilder
        spannableText.setSpan(
            ForegroundColorSpan(0xFF7B4BFF.toInt()),
            wordStart, wordEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        // The builder is assigned back so that observers are notified.
        model.spannableText.value = spannableText
        // api 호출
        model.viewModelScope.launch {
            WordRequestJob(this@WordAidClickSpan, model).run()
        }
    }
}
