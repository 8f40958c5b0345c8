/*
 * Replaces the exercise list's adapter with a new BriefCardExerciseAdapter built from the given
 * problems and bookmarks.
 */
package app.lesson.result

import app.bookmark.BriefCardExerciseAdapter
import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo

fun exerciseAdapterCoroutine(
    fragment: ReviewExerciseFragment,
    problems: ArrayList<ProblemInfo>,
    bookmarks: List<Bookmark>
) {
    fragment.binding.exerciseList.apply {
        adapter = BriefCardExerciseAdapter(problems, bookmarks, fragment)
    }
}
