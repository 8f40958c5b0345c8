/*
 * Shows the scramble hint through the fragment's problem view model, but only when isCorrect is
 * exactly false; null or true does nothing.
 */
package com.jalnelia.mangolingo.fragments.problem.layout

class WordScrambleCompletionCoroutine(
    val isCorrect: Boolean?,
    val wordScrambleFragment: WordScrambleFragment,
) {
    fun checkCompletion() {
        if (isCorrect == false) {
            wordScrambleFragment.problemViewModel?.showScrambleHint()
        }
    }
}
