/*
 * Starts a word request in the word view model's scope and returns at once; the word, even if
 * null, is passed on unchanged.
 */
package app.hilt.support

import androidx.lifecycle.viewModelScope
import app.word.tasks.RequestWordCoroutine
import kotlinx.coroutines.launch

fun wordClick(fragment: WordDetailFragment, word: String?) {
    val wordViewModel = fragment.getWordViewModel()
    wordViewModel.viewModelScope.launch {
        RequestWordCoroutine(wordViewModel, word)
    }
}
