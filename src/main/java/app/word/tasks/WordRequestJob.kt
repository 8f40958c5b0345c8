/*
 * Lowercases the span's word with Locale.US, so the result does not depend on the device locale,
 * and runs WordLookupJob for it in a new coroutine on the model's viewModelScope.
 */
package app.word.tasks

import androidx.lifecycle.viewModelScope
import app.span.WordClickSpan
import com.jalnelia.mangolingo.viewmodels.word.LearningViewModel
import java.util.Locale
import kotlinx.coroutines.launch

class WordRequestJob(private val wordSpan: WordClickSpan, private val model: LearningViewModel) {
    fun run() {
        val word = wordSpan.word.lowercase(Locale.US)
        model.viewModelScope.launch {
            WordLookupJob(model, word, wordSpan).run()
        }
    }
}
