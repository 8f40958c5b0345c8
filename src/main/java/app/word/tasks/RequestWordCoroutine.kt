/*
 * Fetches one word by id and publishes a successful result to viewModel.wordLiveData, repeating
 * the request for as long as each result is a network error.
 */
package app.word.tasks

import app.lesson3.publish
import app.util.delay3Seconds
import app.util.isNetworkError
import app.util.onSuccess
import com.jalnelia.mangolingo.viewmodels.word.WordDetailViewModel

suspend fun requestWord(viewModel: WordDetailViewModel, wordId: String) {
    var isLoop = true
    while (isLoop) {
        val result = viewModel.wordRepository.getWord(wordId)
        val networkError = result.isNetworkError()
        delay3Seconds(networkError)
        result.onSuccess { newWord ->
            newWord.publish(viewModel.wordLiveData)
        }
        // Any result that is not a network error ends the loop, whether or not it succeeded.
        isLoop = networkError
    }
}
