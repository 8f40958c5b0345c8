/*
 * Sets up the spelling bee source tiles. Each TextView child at position i shows the i-th
 * scrambled character and gets a click listener carrying i.
 */
package app.injection

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeSourceFragment

internal fun SpellingBeeStartedUpdate(fragment: SpellingBeeSourceFragment) {
    fragment.binding.sourceLetterLayout.children.forEachIndexed { index, view ->
        if (view is TextView) {
            // A null view model or a too-short scramble gives null text. Example: four chars and
            // six tiles leave tiles 4 and 5 empty.
            val scrambleText = fragment.viewModel?.scrambleChars?.getOrNull(index)?.toString()
            view.text = scrambleText
            // A tile past the word's letters stays hidden, as the destination's extra slots do (SpellingBeeContinuation).
            view.visibility = if (scrambleText == null) View.INVISIBLE else View.VISIBLE
            view.setOnClickListener(SpellingBeeSourceClickListener(fragment, index))
        }
    }
}
