/*
 * Fetches activity-scoped view models from a fragment and returns null when the fragment is
 * detached; when the lookup fails, it replaces the whole task with a fresh SplashActivity.
 */
package app.popup

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.activities.splash.SplashActivity
import app.lesson.speaking.PatternIntroViewModel
import app.problem2.ProblemViewModel
import kotlinx.coroutines.launch

fun Fragment.getActivityViewModel(): PatternIntroViewModel? {
    val activity = activity ?: return null

    // runCatching turns any exception from the provider or factory into a failed Result, so the
    // caller gets null instead of a crash.
    val viewModel = runCatching {
        ViewModelProvider(activity)[PatternIntroViewModel::class.java]
    }

    if (viewModel.isFailure) {
        val intent = Intent(activity, SplashActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // finishAffinity closes this activity and those below it in the task, and NEW_TASK with
        // CLEAR_TASK leaves the splash as the only activity.
        activity.finishAffinity()
        activity.startActivity(intent)
    }

    return viewModel.getOrNull()
}

fun Fragment.getProblemViewModel(
    restart: Boolean = true,
    work: (ProblemViewModel.() -> Unit)? = null,
): ProblemViewModel? {
    val activity = activity ?: return null

    val viewModel = runCatching {
        // work runs in a coroutine on the fragment's lifecycleScope, so it is cancelled if the
        // fragment is destroyed first.
        ViewModelProvider(activity)[ProblemViewModel::class.java].also { problemViewModel ->
            work?.let { action -> lifecycleScope.launch { action(problemViewModel) } }
        }
    }

    // With restart false, a failure only yields null.
    if (viewModel.isFailure && restart) {
        val intent = Intent(activity, SplashActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.finishAffinity()
        activity.startActivity(intent)
    }

    return viewModel.getOrNull()
}
