/*
 * Click handler that runs nextActionCoroutine, once the fragment is at least started, with the
 * lesson type and result given at construction. The clicked view is ignored and may be null.
 */
package app.lesson.result

import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.data.entity.LearningResult
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType

class NextActionClickListener(
    private val fragment: ReviewPartOverviewFragment,
    private val lessonType: LessonType.Normal,
    private val result: LearningResult
) : (android.view.View?) -> Unit {
    override fun invoke(view: android.view.View?) {
        fragment.lifecycleScope.launchWhenStarted {
            nextActionCoroutine(fragment, lessonType, result)
        }
    }
}
