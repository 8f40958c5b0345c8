package app.lesson.coroutines

import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import app.binding.ToggleStateBaseBinding

class InitPracticeCoroutine(private val activity: LessonActivity) {

    suspend fun run() {
        val practiceBinding =
            activity.binding.progressLayout.practiceBoardStub.binding as ToggleStateBaseBinding
        // The board starts at score "0", given as text, and three lives.
        practiceBinding.setLabel("0")
        practiceBinding.setStep(3)
    }
}
