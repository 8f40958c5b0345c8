/*
 * Resets the intro to page START and index 0; the index is posted, so it updates later.
 */
package app.lesson.speaking

class RestartAction(private val viewModel: PatternIntroViewModel) {
    fun execute() {
        viewModel.currentIndex.postValue(0)
        viewModel.currentPage.value = PatternPage.START
    }
}
