/*
 * Fetches a word and asks again while the result counts as a network error. Each attempt posts the
 * failure flag to wordFound, and only results that pass onSuccess are emitted. getWord reads the
 * repository's cache directly and starts no request.
 */
package com.jalnelia.mangolingo.viewmodels.word

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.jalnelia.mangolingo.db.Word
import app.word.repository.WordLookup
import setting.SettingRepository
import app.util.delay3Seconds
import app.util.isNetworkError
import app.util.onSuccess

class WordDetailViewModel(
    val wordRepository: WordLookup,
    val settingRepository: SettingRepository
) : ViewModel() {
    val wordLiveData = MutableLiveData<Result<Word>>()
    val wordFound = MutableLiveData(false)

    /**
     * Runs in a child of viewModelScope's job, so the retries stop when the ViewModel is cleared.
     */
    fun requestWordToLiveData(word: String): LiveData<Result<Word>> = liveData(viewModelScope.coroutineContext) {
        var result = wordRepository.getWord(word)

        // Repeat the request while it keeps failing with a network error
        do {
            val isFailure = result.isNetworkError()
            wordFound.postValue(isFailure)
            isFailure.delay3Seconds()

            if (result.onSuccess(null)) {
                emit(result)
            }
            // The loop ends at the first result that is not a network error, whether or not that
            // result was emitted.
            if (!isFailure) break
            result = wordRepository.getWord(word)
        } while (true)
    }

    fun getWord(word: String) = wordRepository.getCachedWord(word)
}
