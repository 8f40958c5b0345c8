/*
 * Applies word-aid spans through LearningViewModel.applyWordAidSpans, with null for both further
 * arguments.
 */
package app.word.tasks

import com.jalnelia.mangolingo.viewmodels.word.LearningViewModel

class WordAidSpanJob(private val model: LearningViewModel) {
    suspend fun run() {
        LearningViewModel.applyWordAidSpans(model, null, null)
    }
}
