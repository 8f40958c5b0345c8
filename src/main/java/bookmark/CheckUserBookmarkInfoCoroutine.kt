/*
 * Synchronizes the user's bookmarks from the server into the local bookmark repository and reports
 * progress through a LiveData collector. run first polls the bookmark-info endpoint and compares
 * its updatedAt with the stored copy, refetching the bookmark list only when the two differ. It
 * then fills in details inside a coroutine launched on the view model scope and joined. Word
 * bookmarks from getEmptyWordList get their word fetched, and problem bookmarks without a
 * "word_mean" entry get their detail fetched and annotated with meanings from the simple-word
 * repository. The collector receives false on network errors in the info, list and problem-detail
 * fetches, a SplashTimeOutException when fastRetry runs out of retries, and true when all phases
 * finish.
 */
package bookmark

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkProblem
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkProblemDetail
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkWord
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.db.SimpleWord
import com.jalnelia.mangolingo.db.Word
import com.jalnelia.mangolingo.db.getTextByLang
import com.jalnelia.mangolingo.rest.SplashTimeOutException
import com.jalnelia.mangolingo.viewmodels.bookmark.BookmarkViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.Serializable
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.LanguageCode
import app.util.delay3Seconds
import app.util.isNetworkError
import app.util.onSuccess
import app.util.stripQuotes

/**
 * fastRetry chooses between waiting 1000 ms with a cap of 10 failures per retry loop, and waiting
 * 3000 ms with no cap, so the loops then end only by a break.
 */
class CheckUserBookmarkInfoCoroutine(private val viewModel: BookmarkViewModel, private val fastRetry: Boolean) {
    /**
     * Suspends until the detail coroutine has been joined, so the collector's final true comes
     * only after all saves.
     */
    suspend fun run(collector: LiveDataScope<Serializable>) {
        // Read before any API call, so the comparison below uses the local value from before
        // updateUserBookmarkInfo overwrites it.
        val storedBookmarkInfoResult = viewModel.bookmarkRepository.getUserBookmarkInfo()

        // Shared by the info loop and the list loop; it is reset to 10 between them.
        var retryCount = 10
        var isNetworkError = false

        val user = viewModel.userRepository.getUser()

        var result = viewModel.bookmarkRepository.getUserBookmarkInfoByApi(user)

        do {
            // Each network error is sent to the collector as false, and the loop then keeps
            // retrying.
            isNetworkError = result.isNetworkError()

            if (isNetworkError) {
                collector.emit(false)
            }

            if (result.isFailure) {
                // With fastRetry, ten failures at 1000 ms each add up to about 10 seconds of
                // waiting before the timeout below.
                retryCount--
                delay(if (fastRetry) 1000L else 3000L)
            }

            // retryCount drops on every failure, so with fastRetry the loop ends after the
            // 10th failure.
            if (result.onSuccess(null) || (fastRetry && retryCount <= 0)) {
                break
            }

            // Without fastRetry, the loop is left only through the break above.
            result = viewModel.bookmarkRepository.getUserBookmarkInfoByApi(user)
        } while (true)

        // TimeOut Exception
        if (fastRetry && result.isFailure && retryCount <= 0) {
            // Returning here skips the sync and the detail phase, and true is never emitted.
            collector.emit(SplashTimeOutException())
            return
        }

        // Gives the list fetch its own budget of 10 failures.
        retryCount = 10

        // 원격과 로컬 업데이트 시간 같음 -> 북마크 동기화 스킵
        val isBookmarkSyncSkip = if (storedBookmarkInfoResult.onSuccess(null)) {
            // Equal updatedAt values, including both being null, skip the list refresh; a missing
            // stored value always forces it.
            storedBookmarkInfoResult.getOrNull()?.updatedAt == result.getOrNull()?.updatedAt
        } else {
            false
        }

        if (isBookmarkSyncSkip.not()) {
            viewModel.bookmarkRepository.updateUserBookmarkInfo(result.getOrNull()!!)

            var bookmarkListResult = viewModel.bookmarkRepository.fetchBookmarkList(user, true)

            do {
                isNetworkError = bookmarkListResult.isNetworkError()

                if (isNetworkError) {
                    collector.emit(false)
                }

                if (bookmarkListResult.isFailure) {
                    retryCount--
                    delay(if (fastRetry) 1000L else 3000L)
                }

                if (bookmarkListResult.onSuccess(null) || (fastRetry && retryCount <= 0)) {
                    break
                }

                bookmarkListResult = viewModel.bookmarkRepository.fetchBookmarkList(user, true)
            } while (true)

            // TimeOut Exception
            if (fastRetry && isNetworkError && retryCount <= 0) {
                collector.emit(SplashTimeOutException())
                return
            }
        }

        // Set inside the launched coroutine and read only after join, so the main path can tell
        // that the timeout was already emitted.
        var isDetailTimeOut = false

        // 사용자 북마크 상세 정보 가져오기 처리
        viewModel.viewModelScope.launch {
            // A null list skips the word phase and goes straight to problem bookmarks.
            val userBookmarkEntityList = viewModel.bookmarkRepository.getEmptyWordList()

            if (userBookmarkEntityList != null) {
                // word
                userBookmarkEntityList.map {
                    async {
                        val bookmarkWord = gson.fromJson(it.data, BookmarkWord::class.java)

                        // Each word has its own counter, and only network errors are retried; any
                        // other failure ends the loop at once and is handled after awaitAll.
                        var retryWordCount = 10
                        var wordResult: Result<Word>
                        var isWordNetworkError: Boolean

                        do {
                            // 워드 조회
                            wordResult = viewModel.wordRepository.getWord(bookmarkWord.word!!)

                            // 워드 처리가 실패여부 확인
                            isWordNetworkError = wordResult.isNetworkError()

                            if (isWordNetworkError) {
                                retryWordCount--
                                delay(if (fastRetry) 1000L else 3000L)
                            }

                            if (isWordNetworkError.not() || (fastRetry && retryWordCount <= 0)) {
                                break
                            }
                        } while (true)

                        // word 처리시 Splash Timeout 처리
                        if (fastRetry && isWordNetworkError && retryWordCount <= 0) {
                            // The bookmarkWord stays paired with its result so the successful case
                            // can build its detail.
                            Pair(Result.failure(SplashTimeOutException()), bookmarkWord)
                        } else {
                            Pair(wordResult, bookmarkWord)
                        }
                    }
                }.awaitAll().mapNotNull {
                    // Checked only after awaitAll, so every lookup has finished; the first timeout
                    // found stops the block before any word bookmark is saved and before the
                    // problem phase.
                    if (it.first.exceptionOrNull() is SplashTimeOutException) {
                        collector.emit(SplashTimeOutException())
                        isDetailTimeOut = true
                        return@launch
                    } else {
                        var bookmark: Bookmark? = null

                        if (it.first.onSuccess(null)) {
                            // Successful words become detail bookmarks; failures are logged to
                            // Crashlytics and dropped as null by mapNotNull.
                            bookmark = it.second.toBookmarkDetail(it.first.getOrNull()).toBookmark()
                        } else {
                            it.first.exceptionOrNull()?.also { error ->
                                FirebaseCrashlytics.getInstance().recordException(error)
                            }
                        }

                        bookmark
                    }
                }.also { bookmarkEntities ->
                    viewModel.bookmarkRepository.saveBookmarks(bookmarkEntities)
                }
            }

            val userBookmarkProblemList = viewModel.bookmarkRepository.getBookmarksByTypes(listOf(BookmarkType.Problem))

            // A problem is kept when its type is in BookmarkViewModel.problemTypes and it has no
            // detail yet, or its detail's problemData is null or lacks "word_mean".
            val nonProcessedBookmarks = userBookmarkProblemList?.filter { bookmarkEntity ->
                gson.fromJson(bookmarkEntity.data, BookmarkProblem::class.java).let { bookmarkProblem ->
                    if (bookmarkProblem.type !in BookmarkViewModel.problemTypes) {
                        false
                    } else {
                        if (bookmarkEntity.dataDetail.isEmpty()) {
                            true
                        } else {
                            val bookmarkProblemDetail = gson.fromJson(bookmarkEntity.dataDetail, BookmarkProblemDetail::class.java)
                            bookmarkProblemDetail.problem?.problemData.let {
                                // The problem phase below adds "word_mean" for H1, M1, E1 and B1,
                                // even as an empty array, so those bookmarks are not selected
                                // again on later runs.
                                if (it == null || it.has("word_mean").not()) {
                                    true
                                } else {
                                    false
                                }
                            }
                        }
                    }
                }
            }

            // 문제 단어 목록 수집
            val bookmarkProblemWordList = mutableListOf<String>()

            // H1 and M1 use the "word" field and E1 uses "sentence", while B1 adds every entry of
            // "word_list"; other types contribute nothing.
            nonProcessedBookmarks?.forEach {
                val bookmarkProblem = gson.fromJson(it.data, BookmarkProblem::class.java)
                when (bookmarkProblem.type) {
                    "H1", "M1" -> {
                        bookmarkProblemWordList.add(bookmarkProblem.problemData!!.get("word").asString)
                    }

                    "E1" -> {
                        bookmarkProblemWordList.add(bookmarkProblem.problemData!!.get("sentence").asString)
                    }

                    "B1" -> {
                        bookmarkProblem.problemData?.get("word_list")?.also {
                            it.asJsonArray.forEach { wordString ->
                                bookmarkProblemWordList.add(wordString.asString)
                            }
                        }
                    }
                }
            }

            val lang = viewModel.settingRepository.getSubLangCode()

            // Looks up each collected string in parallel, repeats included, and drops strings with
            // no stored SimpleWord.
            val wordResultList = bookmarkProblemWordList.map { wordString ->
                async {
                    viewModel.simpleWordRepository.findWord(wordString)
                }
            }.awaitAll().filterNotNull()

            // problem 처리
            nonProcessedBookmarks?.map { bookmarkEntity ->
                async {
                    // This retry loop has no cap and ignores fastRetry, emitting false before each
                    // 3-second wait.
                    var bookmarkProblemDetailResult = viewModel.bookmarkRepository.fetchBookmarkDetail(user, bookmarkEntity.bookmarkId, lang)
                    var isProblemNetworkError = bookmarkProblemDetailResult.isNetworkError()
                    while (isProblemNetworkError) {
                        collector.emit(false)
                        delay3Seconds(isProblemNetworkError)

                        bookmarkProblemDetailResult = viewModel.bookmarkRepository.fetchBookmarkDetail(user, bookmarkEntity.bookmarkId, lang)
                        isProblemNetworkError = bookmarkProblemDetailResult.isNetworkError()
                    }
                    bookmarkProblemDetailResult
                }
            }?.awaitAll()?.mapNotNull { problemDetailResult ->
                val bookmarkProblemDetail = problemDetailResult.getOrNull() as? BookmarkProblemDetail ?: return@mapNotNull null

                val problem = bookmarkProblemDetail.problem!!
                when (problem.type) {
                    "H1", "M1" -> {
                        JsonArray().let {
                            val wordString = problem.problemWord()!!
                            // Takes the first SimpleWord whose word equals the problem word; with
                            // no match, "word_mean" is added as an empty array.
                            val simpleWord = wordResultList.firstOrNull { wordString == it.word }
                            if (simpleWord != null) {
                                it.add(simpleWord.wordToJson(lang))
                            }
                            problem.problemData?.add("word_mean", it)
                        }
                    }

                    "E1" -> {
                        JsonArray().let {
                            val wordString = problem.problemSentence()!!
                            val simpleWord = wordResultList.firstOrNull { wordString == it.word }
                            if (simpleWord != null) {
                                it.add(simpleWord.wordToJson(lang))
                            }
                            problem.problemData?.add("word_mean", it)
                        }
                    }

                    "B1" -> {
                        JsonArray().let {
                            problem.wordList()!!.forEach { wordString ->
                                val wordStringValue = wordString.asString.stripQuotes()
                                val simpleWord = wordResultList.firstOrNull { wordStringValue == it.word }
                                if (simpleWord != null) {
                                    it.add(simpleWord.wordToJson(lang))
                                }
                            }
                            problem.problemData?.add("word_mean", it)
                        }
                    }
                }

                // Types outside the three branches are saved without a "word_mean" entry.
                bookmarkProblemDetail.toBookmark()
            }?.also { bookmarkEntities ->
                viewModel.bookmarkRepository.saveBookmarks(bookmarkEntities)
            }
        }.join()

        // The timeout was already emitted inside the coroutine, so true is withheld.
        if (isDetailTimeOut) {
            return
        }

        collector.emit(true)
    }

    /**
     * Builds an object with keys word, mean and pronounce, taking mean in the language whose code
     * was read from the sub-language setting.
     */
    private fun SimpleWord.wordToJson(lang: String): JsonObject {
        return JsonObject().also {
            val simpleWord = this@wordToJson
            val localLanguage = LanguageCode.fromCode(lang)
            val mean = simpleWord.getTextByLang(localLanguage)
            it.addProperty("word", simpleWord.word)
            it.addProperty("mean", mean)
            it.addProperty("pronounce", simpleWord.pronounce)
        }
    }
}
