/*
 * Click listener for the first dialog. Each tap starts a Dialog1ToggleCoroutine run on the
 * fragment's lifecycle scope, held back until the fragment is at least started.
 */
package app.review.patterndetail

import android.view.View
import app.binding.PatternIntroStartBinding
import androidx.lifecycle.lifecycleScope

class Dialog1ClickHandler(private val fragment: ReviewPatternDetailStartFragment, private val binding: PatternIntroStartBinding) : Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.lifecycleScope.launchWhenStarted {
            Dialog1ToggleCoroutine(fragment, binding).run()
        }
    }
}
