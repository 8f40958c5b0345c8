/*
 * Adds, removes and looks up the user's bookmarks of patterns, clips, problems, topic items and
 * words. The add and delete use cases are wrapped in loops that repeat a call as long as it fails
 * with a network error, passing through waitForRetry between tries. Most add and delete methods
 * store the first half of their result pair in addBookmarkResult or deleteBookmarkResult, so
 * observers see null after a failure. After a successful add, most add methods call
 * runBookmarkAlarmCheck, which counts adds since the last visit. Lookups and lists read the
 * bookmark data source directly, and some wrap their answer in a LiveData bound to viewModelScope.
 */
package com.jalnelia.mangolingo.viewmodels.bookmark

import app.user.UserRepository
import analytics2.Analytics
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonArray
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.AddedBookmarkItems
import com.jalnelia.mangolingo.data.entity.DeleteBookmarkItem
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkProblem
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkPattern
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.topic.TopicItemInfo
import com.jalnelia.mangolingo.data.entity.user.problem.UserProblemInfo
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.db.Alarm
import com.jalnelia.mangolingo.db.AlarmType
import com.jalnelia.mangolingo.db.DBNoDataException
import com.jalnelia.mangolingo.db.UserBookmarkInfo
import com.jalnelia.mangolingo.db.Word
import app.bookmark.mapping.BookmarkMapper as BookmarkDetail
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.alarm.AlarmRepository2 as AlarmRepository
import app.userproblem.UserProblemRepository
import resource.ResourceProvider
import setting.SettingRepository
import app.bookmark.repository.BookmarkDataSource
import bookmark.usecase.AddBookmarkUseCase
import bookmark.usecase.DeleteBookmarkUseCase
import app.util.dateFormat
import app.util.isNetworkError
import util.waitForRetry
import menu.update.MenuUpdateRepository
import app.word.repository.WordLookup
import app.util.onSuccess
import androidx.lifecycle.LiveDataScope
import com.google.gson.JsonObject
import com.jalnelia.mangolingo.db.SimpleWord
import com.jalnelia.mangolingo.db.getTextByLang
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import app.util.LanguageCode
import app.word.repository.SimpleWordRepository2

/**
 * visitRepository is not kept as a property; it only reaches the add and delete use cases built
 * below.
 */
class BookmarkViewModel(
    visitRepository: MenuUpdateRepository,
    val bookmarkRepository: BookmarkDataSource,
    internal val userRepository: UserRepository,
    internal val wordRepository: WordLookup,
    private val alarmRepository: AlarmRepository,
    internal val simpleWordRepository: SimpleWordRepository2,
    internal val settingRepository: SettingRepository,
    private val resources: ResourceProvider,
) : ViewModel() {
    companion object {
        /**
         * Problem type codes that match the branches of the word collection in
         * addUserProblemBookmark.
         */
        internal val problemTypes = listOf(
            "B1",
            "E1",
            "H1",
            "M1"
        )
    }

    @JvmField
    val repository = BookmarkItemToggle(this)
    /**
     * Hold the first item of the latest delete or add result, or null after a failure or when no
     * local bookmark was found.
     */
    val deleteBookmarkResult = MutableLiveData<DeleteBookmarkItem?>()
    val addBookmarkResult = MutableLiveData<AddedBookmarkItems?>()
    /**
     * Both use cases are invoked like functions, with a user and either an item or a type plus a
     * bookmark id.
     */
    private val addBookmarkRepository = AddBookmarkUseCase(bookmarkRepository, visitRepository)

    private val deleteBookmarkRepository = DeleteBookmarkUseCase(bookmarkRepository, visitRepository)
    /**
     * Set on each retry pass of getBookmarkDetail to whether the last fetch hit a network error;
     * every normal exit from that method leaves it false.
     */
    private val detailCheckResult: MutableLiveData<Boolean> = MutableLiveData(false)
    internal val bookmarkLiveData = MutableLiveData<Bookmark?>()
    internal val bookmarkTypeResult = MutableLiveData<Pair<Int, BookmarkType?>?>()

    /**
     * Logs a save_card click with card type clip, then adds through addBookmarkInternal, which
     * repeats on network errors. On success it runs the alarm check, and then it publishes the
     * added items, or null on failure.
     */
    suspend fun addPatternExampleBookmark(item: PatternExampleInfo): Result<Pair<AddedBookmarkItems, UserBookmarkInfo>> {
        Analytics.logSuffixedEvent(
            "click",
            "save_card",
            bundleOf("card_type" to "clip")
        )

        val user = userRepository.getCurrentUser()
        val result = addBookmarkInternal(user, item)
        if (result.isSuccess) {
            runBookmarkAlarmCheck()
        }
        // Published after the alarm check, so observers see the result only once the add counter
        // has been raised.
        addBookmarkResult.value = result.getOrNull()?.first
        return result
    }

    /**
     * Same steps as addPatternExampleBookmark, with card type pattern.
     */
    suspend fun addPatternBookmark(item: PatternInfo): Result<Pair<AddedBookmarkItems, UserBookmarkInfo>> {
        Analytics.logSuffixedEvent(
            "click",
            "save_card",
            bundleOf("card_type" to "pattern")
        )

        val user = userRepository.getCurrentUser()
        val result = addBookmarkInternal(user, item)
        if (result.isSuccess) {
            runBookmarkAlarmCheck()
        }
        addBookmarkResult.value = result.getOrNull()?.first
        return result
    }

    /**
     * Same steps, with card type exercise and the problem's own type logged as problem_type.
     */
    suspend fun addProblemBookmark(item: ProblemInfo): Result<Pair<AddedBookmarkItems, UserBookmarkInfo>> {
        Analytics.logSuffixedEvent(
            "click",
            "save_card",
            bundleOf(
                "card_type" to "exercise",
                "problem_type" to item.type
            )
        )
        val user = userRepository.getCurrentUser()
        val result = addBookmarkInternal(user, item)
        if (result.isSuccess) {
            runBookmarkAlarmCheck()
        }
        addBookmarkResult.value = result.getOrNull()?.first
        return result
    }

    suspend fun addTopicItemBookmark(item: TopicItemInfo): Result<Pair<AddedBookmarkItems, UserBookmarkInfo>> {
        Analytics.logSuffixedEvent(
            "click",
            "save_card",
            bundleOf("card_type" to "topic")
        )
        val user = userRepository.getCurrentUser()
        val result = addBookmarkInternal(user, item)
        if (result.isSuccess) {
            runBookmarkAlarmCheck()
        }
        addBookmarkResult.value = result.getOrNull()?.first
        return result
    }

    suspend fun addUserProblemBookmark(userProblem: UserProblemInfo): Result<Pair<AddedBookmarkItems, UserBookmarkInfo>> {
        // problem_type is the row's own type (simple_problem): the full problem may not be loaded yet.
        Analytics.logSuffixedEvent(
            "click",
            "save_card",
            bundleOf(
                "card_type" to "exercise",
                "problem_type" to userProblem.simpleProblem?.type
            )
        )
        // Reads the user through getUser, whereas the other add methods call getCurrentUser.
        val user = userRepository.getUser()
        val problemBookmark = userProblem.problemInfo
        // When the full problem is already attached, it is bookmarked directly; here the result is
        // published before the alarm check, the reverse of the other add methods.
        if (problemBookmark != null) {
            val result = addBookmarkInternal(user, problemBookmark)
            addBookmarkResult.value = result.getOrNull()?.first
            if (result.isSuccess) {
                runBookmarkAlarmCheck()
            }
            return result
        }

        // The full problem is not loaded yet: fetch it, retrying on network errors
        var problemResult: Result<ProblemInfo>
        do {
            // simpleProblem must be non-null, or !! throws; the loop re-fetches only while the
            // failure is a network error.
            problemResult = UserProblemRepository.getUserProblem(user, userProblem.simpleProblem!!.id, getLanguage())
            val retry = problemResult.isNetworkError()
            waitForRetry(retry)
        } while (retry)
        // Any other failure publishes null and is returned without attempting the add.
        problemResult.exceptionOrNull()?.let {
            addBookmarkResult.value = null
            return Result.failure(it)
        }
        // Caching the fetched problem on the row means a later call on the same row takes the
        // short path above.
        userProblem.problemInfo = problemResult.getOrNull()

        // Collect the words whose meanings are stored with the bookmark
        val words = ArrayList<String>()
        // H1 and M1 read one string under word, E1 one under sentence, and B1 every element of the
        // word_list array. Any other type, or a null problem, collects nothing. A missing word or
        // sentence key makes asString throw. Example: a B1 problem with word_list ["go","went"]
        // yields words [go, went].
        when (userProblem.problemInfo?.type) {
            "H1", "M1" -> words.add(userProblem.problemInfo!!.problemData!!.get("word").asString)
            "E1" -> words.add(userProblem.problemInfo!!.problemData!!.get("sentence").asString)
            "B1" -> {
                val wordList = userProblem.problemInfo?.problemData?.get("word_list")
                if (wordList != null) {
                    for (element in wordList.asJsonArray) {
                        words.add(element.asString)
                    }
                }
            }
        }
        // The sub-language code chooses which meaning text each found word contributes.
        val langCode = settingRepository.getSubLangCode()
        val wordMeans = JsonArray()
        // The lookups run on the IO dispatcher, and AddBookmarkWords fills wordMeans in place.
        // withContext returns only after every lookup started in its scope has finished.
        withContext(Dispatchers.IO) {
            AddBookmarkWords(words, this@BookmarkViewModel, wordMeans, langCode).invoke(this)
        }
        // word_mean is added only when at least one word was found. problemInfo is the same object
        // problemResult holds, so the added array travels with the bookmark sent below.
        if (wordMeans.size() > 0) {
            userProblem.problemInfo?.problemData?.add("word_mean", wordMeans)
        }

        var result: Result<Pair<AddedBookmarkItems, UserBookmarkInfo>>
        // Calls the add use case directly instead of through addBookmarkInternal, repeating on
        // network errors and publishing the result on every pass, so observers can see null
        // between tries.
        do {
            result = addBookmarkRepository(user, problemResult.getOrNull()!!)
            if (result.onSuccess(null)) {
                runBookmarkAlarmCheck()
            }
            addBookmarkResult.value = result.getOrNull()?.first
            val retry = result.isNetworkError()
            waitForRetry(retry)
        } while (retry)
        return result
    }

    /**
     * Falls back to getUser when no user is given, then dispatches on the item's runtime type to
     * the matching add use case overload. There is no cap on network-error repeats here, unlike
     * getBookmarkDetail. Any unlisted item type throws IllegalArgumentException rather than
     * returning a failure.
     */
    suspend fun addBookmarkInternal(
        user: User?,
        item: Any
    ): Result<Pair<AddedBookmarkItems, UserBookmarkInfo>> {
        val currentUser = user ?: userRepository.getUser()

        // Retries while the request fails with a network error
        var result: Result<Pair<AddedBookmarkItems, UserBookmarkInfo>>
        do {
            result = when (item) {
                is PatternInfo -> addBookmarkRepository(currentUser, item)
                is PatternExampleInfo -> addBookmarkRepository(
                    currentUser,
                    item
                )

                is ProblemInfo -> addBookmarkRepository(currentUser, item)
                is TopicItemInfo -> addBookmarkRepository(currentUser, item)
                is Word -> addBookmarkRepository(currentUser, item)
                is Bookmark -> addBookmarkRepository.invoke(currentUser, item)
                else -> throw IllegalArgumentException("item $item is not bookmark type")
            }
            val retry = result.isNetworkError()
            waitForRetry(retry)
        } while (retry)
        return result
    }

    /**
     * Same steps as the other add methods, with card type word.
     */
    suspend fun addWordBookmark(item: Word): Result<Pair<AddedBookmarkItems, UserBookmarkInfo>> {
        Analytics.logSuffixedEvent(
            "click",
            "save_card",
            bundleOf("card_type" to "word")
        )
        val user = userRepository.getCurrentUser()
        val result = addBookmarkInternal(user, item)
        if (result.isSuccess) {
            runBookmarkAlarmCheck()
        }
        addBookmarkResult.value = result.getOrNull()?.first
        return result
    }

    /**
     * Raises the count of bookmarks added since the last visit and acts only when the returned
     * count equals exactly 5. Example: counts 4 and 6 return early, and 5 saves an alarm. The
     * first pending alarm is saved again if one exists; otherwise a new visit-bookmark alarm is
     * built, stamped with the current time and given a random title from the string array.
     */
    suspend fun checkBookmarkAlarm() {
        val currentCount = alarmRepository.increaseBookmarkAddedSinceLastVisit()
        if (currentCount != 5) return

        // A failed load is treated like an empty list, so a new alarm is built.
        val alarms = alarmRepository.loadPendingAlarms().getOrNull()
        val alarm = alarms?.firstOrNull()
            ?: Alarm(
                type = AlarmType.TYPE_VISIT_BOOKMARK,
                insertedAt = dateFormat.format(Date()),
                title = resources.getStringArray2(R.array.alarm_bookmark_title).random(),
                titleHighlight = resources.getString(R.string.alarm_bookmark_highlight)
            )

        alarmRepository.saveAlarm(alarm)
    }

    /**
     * Entry point the add methods call; it only delegates to checkBookmarkAlarm.
     */
    suspend fun runBookmarkAlarmCheck() {
        checkBookmarkAlarm()
    }

    suspend fun deleteBookmark(bookmark: Bookmark): LiveData<Result<Pair<DeleteBookmarkItem, UserBookmarkInfo>>> {
        val user = userRepository.getUser()

        var result: Result<Pair<DeleteBookmarkItem, UserBookmarkInfo>>
        do {
            // The stored type string is mapped on every pass; if fromType returns null, !! throws
            // NullPointerException.
            val bookmarkType = BookmarkType.fromType(bookmark.type)
            result = deleteBookmarkRepository(user, bookmarkType!!, bookmark.bookmarkId)
            val retry = result.isNetworkError()
            waitForRetry(retry)
        } while (retry)
        deleteBookmarkResult.value = result.getOrNull()?.first
        // The result is already final; the LiveData emits it once when observed, within
        // viewModelScope.
        return liveData(viewModelScope.coroutineContext) {
            emit(result)
        }
    }

    /**
     * Finds the local bookmark by item id and type to get its bookmarkId. Without one, it
     * publishes null and fails with DBNoDataException without calling the delete use case;
     * otherwise it repeats the delete while it fails with a network error.
     */
    suspend fun deleteBookmarkById(
        id: Int,
        bookmarkType: BookmarkType
    ): Result<Pair<DeleteBookmarkItem, UserBookmarkInfo>> {
        val user = userRepository.getUser()
        val bookmark = bookmarkRepository.getBookmarkById(id, bookmarkType)
        if (bookmark == null) {
            deleteBookmarkResult.value = null
            return Result.failure(DBNoDataException())
        }
        val bookmarkId = bookmark.bookmarkId
        var result: Result<Pair<DeleteBookmarkItem, UserBookmarkInfo>>
        do {
            result = deleteBookmarkRepository(user, bookmarkType, bookmarkId)
            val retry = result.isNetworkError()
            waitForRetry(retry)
        } while (retry)

        deleteBookmarkResult.value = result.getOrNull()?.first
        return result
    }

    suspend fun deletePatternExampleBookmark(data: PatternExampleInfo): Result<Pair<DeleteBookmarkItem, UserBookmarkInfo>> {
        return deleteBookmarkById(data.id, BookmarkType.PatternExample)
    }

    suspend fun deletePatternBookmark(data: PatternInfo): Result<Pair<DeleteBookmarkItem, UserBookmarkInfo>> {
        return deleteBookmarkById(data.id, BookmarkType.Pattern)
    }

    suspend fun deleteProblemBookmark(data: ProblemInfo): Result<Pair<DeleteBookmarkItem, UserBookmarkInfo>> {
        return deleteBookmarkById(data.id, BookmarkType.Problem)
    }

    /**
     * Words are matched by their text through getBookmarkByData instead of by id; the remaining
     * steps match deleteBookmarkById.
     */
    suspend fun deleteWordBookmark(data: Word): Result<Pair<DeleteBookmarkItem, UserBookmarkInfo>> {
        val bookmarkType = BookmarkType.Word
        val user = userRepository.getUser()
        val bookmark = bookmarkRepository.getBookmarkByData(data.word)
        if (bookmark == null) {
            deleteBookmarkResult.value = null
            return Result.failure(DBNoDataException())
        }
        val bookmarkId = bookmark.bookmarkId
        var result: Result<Pair<DeleteBookmarkItem, UserBookmarkInfo>>
        do {
            result = deleteBookmarkRepository(user, bookmarkType, bookmarkId)
            val retry = result.isNetworkError()
            waitForRetry(retry)
        } while (retry)
        deleteBookmarkResult.value = result.getOrNull()?.first
        return result
    }

    /**
     * Topic items are keyed by topicItemId rather than id.
     */
    suspend fun deleteTopicItemBookmark(data: TopicItemInfo): Result<Pair<DeleteBookmarkItem, UserBookmarkInfo>> {
        return deleteBookmarkById(data.topicItemId, BookmarkType.TopicItem)
    }

    /**
     * Deletes the Problem bookmark keyed by the simple problem's id; simpleProblem must be
     * non-null.
     */
    suspend fun deleteUserProblemBookmark(data: UserProblemInfo): Result<Pair<DeleteBookmarkItem, UserBookmarkInfo>> {
        return deleteBookmarkById(data.simpleProblem!!.id, BookmarkType.Problem)
    }

    suspend fun findBookmark(id: Int, bookmarkType: BookmarkType): Result<Bookmark> {
        return bookmarkRepository.getBookmark(id, bookmarkType)
    }

    suspend fun findBookmarkProblem(id: Int, type: BookmarkType): BookmarkProblem? {
        // A failed lookup passes null data on to the parser.
        val data = findBookmark(id, type).getOrNull()?.data
        return gson.fromJson(data, BookmarkProblem::class.java)
    }

    /**
     * Fetches at most twice. Example: two network errors in a row take limit from 2 to 1 to 0, the
     * loop stops, and the second failure is returned. A first-try success leaves limit at 1 and
     * returns immediately.
     */
    suspend fun getBookmarkDetail(bookmarkId: Int): Result<BookmarkDetail> {
        var limit = 2
        val langCode = settingRepository.getSubLangCode()
        val user = userRepository.getUser()
        var result = bookmarkRepository.fetchBookmarkDetail(user, bookmarkId, langCode)

        // Retries on network errors, at most twice in total
        while (true) {
            val retry = result.isNetworkError()
            detailCheckResult.value = retry
            waitForRetry(retry)
            limit--
            if (!retry || limit <= 0) {
                break
            }
            result = bookmarkRepository.fetchBookmarkDetail(user, bookmarkId, langCode)
        }
        // After the cap is reached the flag is cleared, so it does not stay true once the method
        // gives up.
        if (limit <= 0) {
            detailCheckResult.value = false
        }
        return result
    }

    suspend fun isProblemBookmarked(info: ProblemInfo): Boolean {
        return bookmarkRepository.isBookmarked(info.id, BookmarkType.Problem)
    }

    suspend fun isBookmarked(id: Int, type: BookmarkType): Boolean = bookmarkRepository.isBookmarked(id, type)

    /** The stored pattern bookmarks of these patterns, read as BookmarkPattern (the review list's marks). */
    fun init(patterns: List<PatternInfo>): LiveData<List<BookmarkPattern>> =
        liveData(viewModelScope.coroutineContext) {
            // All ids are read in one query; a null list emits an empty list.
            val bookmarks = bookmarkRepository.getBookmarksByIdsAndType(patterns.map { it.id }, BookmarkType.Pattern)
            emit(bookmarks.orEmpty().map { gson.fromJson(it.data, BookmarkPattern::class.java) })
        }

    /**
     * Words are matched by their text, not by id.
     */
    suspend fun isBookmarked(item: Word): Boolean {
        return bookmarkRepository.getBookmarkByData(item.word) != null
    }

    /**
     * Adds a stored Bookmark again through its own overload, without logging, the alarm check or
     * updating addBookmarkResult.
     */
    suspend fun reAddBookmark(bookmark: Bookmark): Result<Pair<AddedBookmarkItems, UserBookmarkInfo>> {
        val user = userRepository.getCurrentUser()
        return addBookmarkInternal(user, bookmark)
    }

    /** The clip (pattern example) bookmarks stored on this device, for the result page's clip list. */
    suspend fun getBookmarksOfWords(): MutableList<Bookmark> =
        bookmarkRepository.getBookmarksByTypes(listOf(BookmarkType.PatternExample)).toMutableList()

    /**
     * Also serves as the language passed when fetching a full user problem.
     */
    fun getLanguage(): String {
        return settingRepository.getSubLangCode()
    }

    /**
     * Emits the bookmarks of the given types once, when observed.
     */
    fun getBookmarkList(types: List<BookmarkType>): LiveData<List<Bookmark>> =
        liveData(viewModelScope.coroutineContext) {
            emit(bookmarkRepository.getBookmarksByTypes(types))
        }

    fun getBookmarkProblemList(problems: List<ProblemInfo>): LiveData<List<Bookmark>> =
        liveData(viewModelScope.coroutineContext) {
            val ids = problems.map { it.id }
            // A null result from the data source emits an empty list.
            emit(bookmarkRepository.getBookmarksByIdsAndType(ids, BookmarkType.Problem).orEmpty())
        }


    // Looks up a single word in the repository.
    class AddBookmarkWord(private val model: BookmarkViewModel, private val word: String) {
        /**
         * Returns whatever findWord gives; AddBookmarkWords treats null as not found.
         */
        suspend operator fun invoke() = model.simpleWordRepository.findWord(word)
    }

    // Looks up all words concurrently and appends each found word to the JSON array.
    class AddBookmarkWords(private val words: ArrayList<String>, private val model: BookmarkViewModel, private val json: JsonArray, private val languageCode: String){
        /**
         * Starts one async lookup per word in the given scope and waits for all of them. Results
         * stay in the order of the words, and nulls are dropped. Each result is cast to
         * SimpleWord, so any other type throws ClassCastException. Example: words [go, went] with
         * only go found add one object to json.
         */
        suspend operator fun invoke(scope: CoroutineScope){
            val deferredWords = words.map{
                scope.async {
                    val index = AddBookmarkWord(model,it)
                    index.invoke()
                }
            }
            deferredWords.awaitAll().filterNotNull().forEach {
                    val target = it as SimpleWord
                    val lang =
                        LanguageCode.fromCode(languageCode)
                    // The meaning stored under mean is the word's text in the sub language.
                    val text = target.getTextByLang(lang)
                    val jsonobj = JsonObject().apply {
                        addProperty("word", target.word)
                        addProperty("mean", text)
                        addProperty("pronounce", target.pronounce)
                    }
                    json.add(jsonobj)
            }
        }
    }

    // Emits the current delete result held by the enclosing function.
    class DeleteBookmarkEmitter(private val result: Ref.ObjectRef<Result<Pair<DeleteBookmarkItem, UserBookmarkInfo>>>) {
        /**
         * Reads the reference when invoked, so it emits whatever value the holder has at that
         * moment.
         */
        suspend operator fun invoke(scope: LiveDataScope<Result<Pair<DeleteBookmarkItem, UserBookmarkInfo>>>) {
                    val value = result.element
                    scope.emit(value)
        }
    }
}
