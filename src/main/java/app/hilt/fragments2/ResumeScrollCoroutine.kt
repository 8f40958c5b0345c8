/*
 * Compares the two indexes and calls p() on the fragment's action button when the old index is
 * larger, otherwise i().
 */
package app.hilt.fragments2

internal class ResumeScrollCoroutine(
    private val oldIndex: Int,
    private val newIndex: Int,
    private val fragment: SubTopicListFragment,
) {
    fun invokeSuspend() {
        // Equal indexes fall to the else branch.
        if (oldIndex > newIndex)
            fragment.binding.actionButton.p()
        else
            fragment.binding.actionButton.i()
    }

}
