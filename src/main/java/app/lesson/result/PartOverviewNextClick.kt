/*
 * Click handler that leaves ReviewPartOverviewFragment by back press. After a logged visit, it
 * first waits on the ready callback runner and clears the visit flag.
 */
package app.lesson.result

import android.view.View
import androidx.lifecycle.lifecycleScope

class PartOverviewNextClick(private val fragment: ReviewPartOverviewFragment) : (View?) -> Unit {
    override fun invoke(view: View?) {
        fragment.lifecycleScope.launchWhenStarted {
            if (fragment.visitViewModel.isVisitLogged()) {
                // If readyCallbackRunner is null, nothing runs and the screen stays open.
                fragment.readyCallbackRunner?.runWhenReady {
                    fragment.visitViewModel.clearVisitFlag()
                    fragment.activity?.onBackPressed()
                }
            } else {
                fragment.activity?.onBackPressed()
            }
        }
    }
}
