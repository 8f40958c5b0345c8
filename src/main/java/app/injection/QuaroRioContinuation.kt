package app.injection

import com.jalnelia.mangolingo.fragments.problem.layout.PatternPracticeFragment
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType
import app.quarorio.QuaroRioFragment
import app.quarorio.QuaroRioType

// Shows the warm-up notice for pattern lessons unless the view model reports it as already handled.
suspend fun PatternPracticeFragment.quaroRioContinuation() {
    // Only pattern lessons show this notice; any other lesson type returns at once.
    if (problemViewModel?.lessonType !is LessonType.Normal.GetFamiliar) return
    // When isFirstVisit reports true for the warm-up type, the notice is not shown.
    if (quaroRioViewModel.isFirstVisit(QuaroRioType.TYPE_WARMUP)) return

    QuaroRioFragment.show(activity, QuaroRioType.TYPE_WARMUP, null)
}

/** The warm-up notice as PatternPracticeFragment launches it. */
suspend fun QuaroRioContinuation(fragment: PatternPracticeFragment) = fragment.quaroRioContinuation()
