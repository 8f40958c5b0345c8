/*
 * On an exception it launches two coroutines that each wait until the fragment is started: one
 * hides the loading dialog, the other calls goToPreviewCoroutine.
 */
package app.lesson.result

import com.jalnelia.mangolingo.fragments.lesson.result.CertificationNotifyFragment

import androidx.lifecycle.lifecycleScope

class ExceptionHandler(
    private val fragment: CertificationNotifyFragment
) : (Exception) -> Unit {

    override fun invoke(exception: Exception) {
        fragment.lifecycleScope.launchWhenStarted { fragment.dismissLoadingDialog() }
        fragment.lifecycleScope.launchWhenStarted { fragment.goToPreviewCoroutine() }
    }
}
