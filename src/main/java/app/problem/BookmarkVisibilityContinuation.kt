/*
 * Sets the bookmark button's selected state to match the given flag.
 */
package app.problem

import com.jalnelia.mangolingo.fragments.problem.common.ProblemBaseFragment

fun bookmarkVisibilityContinuation(fragment: ProblemBaseFragment, bookmarked: Boolean) {
    fragment.run {
        binding.bookmarkButton.isSelected = bookmarked
    }
}
