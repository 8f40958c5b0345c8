/*
 * Opens the check-up test end screen with the learning result in a bundle, returning silently if
 * the lesson view model is not a CheckUpTestViewModel or holds no result.
 */
package app.lesson.coroutines

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.lesson.LessonActivity
import com.jalnelia.mangolingo.viewmodels.lesson.checkup.CheckUpTestViewModel
import kotlinx.coroutines.delay
import navigation.defaultNavOptions

suspend fun CheckUpOutroCoroutine(activity: LessonActivity) {
    val ctx = activity
    val vm = ctx.lessonVm as? CheckUpTestViewModel ?: return
    val learningResult = vm.learningResultLiveData?.value ?: return
    val args = bundleOf("learning_result" to learningResult)
    val navController = ctx.findNavController(R.id.nav_host_fragment)

    // The current destination is popped first, so the end fragment replaces it instead of stacking
    // on top of it.
    navController.popBackStack()
    navController.navigate(
        R.id.checkUpTestEndFragment,
        args,
        defaultNavOptions
    )

    delay(400L)
    ctx.binding.topBoard.root.visibility = View.GONE
}
