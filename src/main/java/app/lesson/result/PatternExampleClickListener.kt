/*
 * Handles a click on one pattern example row by launching a BookmarkClickJob for the example at
 * the holder's current position.
 */
package app.lesson.result

import android.view.View
import app.support.LifecycleScopes

class PatternExampleClickListener(
    val adapter: ReviewVideoFragment.PatternExampleAdapter,
    val viewHolder: ReviewVideoFragment.PatternExampleAdapter.PatternExampleViewHolder
) : Function1<View?, Unit> {
    override fun invoke(view: View?) {
        val position = viewHolder.bindingAdapterPosition
        // bindingAdapterPosition is -1 while the holder is not bound to a position, and the range
        // check also guards against a list that has shrunk, so such clicks are ignored.
        if (position in adapter.patternExamples.indices) {
            val pattern = adapter.patternExamples[position]
            val fragment = adapter.fragment
            // launchWhenStarted holds the job until the fragment is at least started.
            LifecycleScopes.lifecycleScope(fragment).launchWhenStarted {
                BookmarkClickJob(fragment, pattern)()
            }
        }
    }
}
