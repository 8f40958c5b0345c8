package app.lesson.result

import app.bookmark.BriefCardExerciseAdapter
import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * This is not a suspend function. Each call replaces the list's adapter with a new one.
 */
fun exerciseAdapterCoroutine(
    fragment: ReviewExerciseFragment,
    problems: ArrayList<ProblemInfo>,
    bookmarks: List<Bookmark>
) {
    fragment.binding.exerciseList.apply {
        adapter = BriefCardExerciseAdapter(problems, bookmarks, fragment)
    }
}

/** The form the Java dispatchers launch (app/splash/DispatchObserver case 5); the trailing continuation is not used. */
class ExerciseAdapterCoroutine(
    private val fragment: ReviewExerciseFragment,
    private val problems: ArrayList<ProblemInfo>,
    private val bookmarks: List<Bookmark>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = exerciseAdapterCoroutine(fragment, problems, bookmarks)
}
