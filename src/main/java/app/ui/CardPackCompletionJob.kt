package app.ui

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import analytics2.Analytics
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType
import com.jalnelia.mangolingo.rest.ApiWaitResponseException
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import com.jalnelia.mangolingo.viewmodels.main.homecard.ObveRioInfo
import kotlinx.coroutines.launch

/**
 * A practice card's tap: loads the card's practice problems (with the loading dialog) and starts
 * the training game in LessonActivity; the card rebinds when the game returns.
 */
class CardPackCompletionJob(private val fragment: CardPracticeFragment) {
    suspend operator fun invoke() {
        val info = ObveRioInfo.fromBundle(fragment.arguments) ?: return
        val lessonType = when (info.type) {
            ObveRioType.VOCABULARY_TRAINING -> LessonType.PracticeType.Vocabulary
            ObveRioType.GRAMMAR_TRAINING -> LessonType.PracticeType.Grammar
            ObveRioType.SPEAKING_TRAINING -> LessonType.PracticeType.Speaking
            ObveRioType.LISTENING_TRAINING -> LessonType.PracticeType.Listening
            else -> return
        }
        fragment.lifecycleScope.launch { LoadingDialogLambda(fragment)(this) }
        fragment.requestViewModel.getPracticeList().observe(fragment.viewLifecycleOwner) { result ->
            // A server still preparing the list keeps the dialog up until the next emission.
            if (result.exceptionOrNull() is ApiWaitResponseException) return@observe
            fragment.lifecycleScope.launch { PracticeDismissLoadingJob(fragment)() }
            val problems = result.getOrNull() ?: return@observe
            Analytics.logEventWithSuffix("start", "training_game")
            fragment.lessonActivityResultLauncher.launch(
                Intent(fragment.requireContext(), LessonActivity::class.java)
                    .putExtra("lesson_type", lessonType)
                    .putParcelableArrayListExtra("key_practice_type_problem", problems)
                    .putExtra("lesson_round", fragment.homeCardViewModel.currentRound.value)
            )
        }
    }
}
