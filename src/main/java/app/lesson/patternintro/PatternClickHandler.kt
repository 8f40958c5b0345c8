/*
 * Makes any view click launch Dialog2ControlCoroutine with the fragment and binding once the
 * fragment's lifecycle has reached started.
 */
package app.lesson.patternintro

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.PatternIntroStartBinding

class PatternClickHandler(private val fragment: PatternIntroStartFragment, private val pattern: PatternIntroStartBinding) : (View) -> Unit {

    override fun invoke(v: View) {
        fragment.lifecycleScope.launchWhenStarted { Dialog2ControlCoroutine(fragment, pattern) }
    }
}
