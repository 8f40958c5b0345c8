/*
 * Runs lesson and level-test requests from LessonApi and LevelTestApi on the IO dispatcher, so a
 * calling coroutine is suspended rather than blocked while the request runs. Methods that accept a
 * nullable User return a result holding InvalidUserException when the user is null, and make no
 * API call. The other methods require a non-null user up front. Each method returns the API's
 * result object as it comes back. There is no shared state, so the calls can be made in any order.
 */
package com.jalnelia.mangolingo.repositories

import com.jalnelia.mangolingo.db.User
import com.jalnelia.mangolingo.rest.LessonApi
import com.jalnelia.mangolingo.rest.LevelTestApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LessonRepository {
    suspend fun checkUserStatus(user: User?): UserStatusResult {
        if (user == null)
            // A null user fails at once, before any switch to the IO dispatcher.
            return UserStatusResult(exception = InvalidUserException())
        return withContext(Dispatchers.IO) {
            LessonApi.checkUserStatus(user)
        }
    }

    suspend fun skipLevelTest(user: User?, levelTestId: String): LevelTestSkipeResult {
        if (user == null)
            return LevelTestSkipeResult(exception = InvalidUserException())
        return withContext(Dispatchers.IO) {
            LevelTestApi.skip(user, levelTestId)
        }
    }

    suspend fun finishLevelTest(
        user: User?,
        testId: String,
        questions: List<Int>,
        answers: List<Int>
    ): LevelTestCompleteResult {
        if (user == null)
            return LevelTestCompleteResult(exception = InvalidUserException())
        return withContext(Dispatchers.IO) {
            // The question IDs and answers are passed through as two separate lists, unchanged.
            LevelTestApi.finish(
                questionIds = questions,
                answers = answers,
                user,
                testId
            )
        }
    }

    suspend fun startLevelTest(user: User?, uid: String, locale: String): LevelTestResult {
        if (user == null)
            return LevelTestResult(exception = InvalidUserException())
        // The pair key is plain concatenation with no separator: uid "ab" and locale "cd" give
        // "abcd".
        val languagePair = uid + locale
        return withContext(Dispatchers.IO) {
            LevelTestApi.start(user, languagePair)
        }
    }

    /**
     * Takes a non-null User, so callers must check for null themselves.
     */
    suspend fun startLesson(user: User, lessonId: Int, cacheKey: String): LessonResult {
        return withContext(Dispatchers.IO) {
            LessonApi.start(user, lessonId, cacheKey)
        }
    }

    suspend fun revisitLesson(user: User, lessonId: Int, cacheKey: String): LessonResult {
        return withContext(Dispatchers.IO) {
            LessonApi.revisit(user,lessonId, cacheKey)
        }
    }

    suspend fun finishLesson(
        user: User,
        lessonId: Int,
        words: List<Int>,
        wordMistakes: List<Int>,
        attempts: List<Int>,
        quizResults: List<Int>,
        hintCounts: List<Int>,
        startTimes: List<Int>
    ): LessonFinishResult {
        return withContext(Dispatchers.IO) {
            // The six lists are all List<Int> and are passed by position, so reordering them would
            // silently mislabel the data without a compile error.
            LessonApi.finish(
                words,
                wordMistakes,
                attempts,
                quizResults,
                hintCounts,
                startTimes,
                user = user,
                lessonId = lessonId
            )
        }
    }

    /**
     * Sends no user, and the Void payload means the result only reports success or failure.
     */
    suspend fun reportProblem(lessonId: Int, status: Int): RepositoryResult<Void> {
        return withContext(Dispatchers.IO) {
            LessonApi.reportProblem(lessonId, status)
        }
    }

    suspend fun getLessonHistoryByPage(
        user: User,
        cursorType: Int,
        cursor: String
    ): LessonHistoryResult {
        return withContext(Dispatchers.IO) {
            // Forwards cursorType and cursor unchanged to fetch one page of history.
            LessonApi.getLessonHistory(user, cursorType, cursor)
        }
    }
}
