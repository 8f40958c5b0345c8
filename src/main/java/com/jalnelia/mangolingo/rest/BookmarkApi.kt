/*
 * Wraps the bookmark endpoints of the shared API service. Each call sends the user's session token
 * and id, then picks named members out of the returned JSON object and converts them with gson
 * into response types. Add and delete yield a pair of the changed item and the user's updated
 * bookmark summary. Detail, info and list yield one object, or null when the expected member is
 * absent. Any failure during a request is rethrown wrapped in a plain Exception, except an HTTP
 * 422 on add.
 */
package com.jalnelia.mangolingo.rest

import app.bookmark.mapping.BookmarkMapper
import com.google.gson.JsonObject
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType
import com.jalnelia.mangolingo.data.response.AddedBookmarkItemsResponse
import com.jalnelia.mangolingo.data.response.BookmarkListResponse
import com.jalnelia.mangolingo.data.response.BookmarkPatternDetailResponse
import com.jalnelia.mangolingo.data.response.BookmarkPatternExampleDetailResponse
import com.jalnelia.mangolingo.data.response.BookmarkProblemDetailResponse
import com.jalnelia.mangolingo.data.response.BookmarkTopicItemDetailResponse
import com.jalnelia.mangolingo.data.response.BookmarkWordDetailResponse
import com.jalnelia.mangolingo.data.response.DeleteBookmarkItemResponse
import com.jalnelia.mangolingo.data.response.UserBookmarkInfoResponse
import exception.UnprocessableEntityException
import retrofit2.HttpException
import java.io.InputStreamReader

object BookmarkApi {
    /**
     * Reuses the lazily built top-level service, so the first use here builds its Retrofit client.
     */
    private val allApiService = com.jalnelia.mangolingo.rest.allApiService

    suspend fun addBookmark(user: User, type: BookmarkType, id: Any): Pair<AddedBookmarkItemsResponse, UserBookmarkInfoResponse>? {
        // Request field that carries the bookmarked item's id
        val key = when(type) {
            BookmarkType.Pattern -> "pattern_id"
            BookmarkType.PatternExample -> "pattern_example_id"
            BookmarkType.Problem -> "problem_id"
            BookmarkType.TopicItem -> "topic_item_id"
            // The id is always sent as text, so a word "apple" or a number 42 goes as "apple" or
            // "42".
            BookmarkType.Word -> "word"
            else -> throw IllegalArgumentException()
        }
        // Any other type has already thrown IllegalArgumentException above, outside this try, so
        // it reaches the caller unwrapped.
        return try {
            // A null reply from the service yields null instead of a pair.
            allApiService.addBookmark(
                user.sessionToken,
                hashMapOf(
                    "id" to user.id,
                    "ver" to "268",
                    "type" to type.type,
                    key to id.toString()
                )
            )?.let { response ->
                Pair(
                    gson.fromJson(response.get("added_bookmark_items"), AddedBookmarkItemsResponse::class.java),
                    gson.fromJson(response.get("updated_user_bookmark"), UserBookmarkInfoResponse::class.java)
                )
            }
        } catch (e: HttpException) {
            // Only status 422 becomes UnprocessableEntityException; throws here skip the sibling
            // catch below.
            if (e.code() == 422) {
                throw UnprocessableEntityException(e)
            } else {
                throw Exception(e)
            }
        } catch (e: Exception) {
            // Covers gson failures too; the caller sees a plain Exception with the original as
            // cause.
            throw Exception(e)
        }
    }

    /**
     * Unlike add, the reply is a body read through byteStream() and parsed here by gson.
     */
    suspend fun deleteBookmark(
        user: User,
        type: BookmarkType,
        id: Int,
    ): Pair<DeleteBookmarkItemResponse, UserBookmarkInfoResponse>? =
        try {
            // A null body fails the !! with NullPointerException, which the catch below wraps like
            // any other failure.
            allApiService.deleteBookmark(user.sessionToken, user.id, 268, type.type, id)!!
                .byteStream().let { InputStreamReader(it) }.let { reader ->
                    gson.fromJson(reader, JsonObject::class.java).let { response ->
                        if (response == null) {
                            // gson returns null for an empty body, so an empty reply gives null
                            // rather than a pair.
                            null
                        } else {
                            Pair(
                                gson.fromJson(response.get("deleted_bookmark_item"), DeleteBookmarkItemResponse::class.java),
                                gson.fromJson(response.get("updated_user_bookmark"), UserBookmarkInfoResponse::class.java)
                            )
                        }
                    }
                }
        } catch (e: Exception) {
            throw Exception(e)
        }

    /**
     * type and order go to the service as given; the result is whichever detail member the reply
     * carries, typed as BookmarkMapper.
     */
    suspend fun getBookmarkDetail(user: User, id: Int, type: String, order: String): BookmarkMapper? =
        try {
            allApiService.getBookmarkDetail(user.sessionToken, user.id, 268, id, type, order)?.let { response ->
                when {
                    // Members are checked in this order and the first present wins, so a reply
                    // with both bookmark_pattern_detail and bookmark_word_detail yields the
                    // pattern detail; none gives null.
                    response.has("bookmark_pattern_detail") -> gson.fromJson(
                        response.get("bookmark_pattern_detail"),
                        BookmarkPatternDetailResponse::class.java
                    )
                    response.has("bookmark_pattern_example_detail") -> gson.fromJson(
                        response.get("bookmark_pattern_example_detail"),
                        BookmarkPatternExampleDetailResponse::class.java
                    )
                    response.has("bookmark_problem_detail") -> gson.fromJson(
                        response.get("bookmark_problem_detail"),
                        BookmarkProblemDetailResponse::class.java
                    )
                    response.has("bookmark_topic_item_detail") -> gson.fromJson(
                        response.get("bookmark_topic_item_detail"),
                        BookmarkTopicItemDetailResponse::class.java
                    )
                    response.has("bookmark_word_detail") -> gson.fromJson(
                        response.get("bookmark_word_detail"),
                        BookmarkWordDetailResponse::class.java
                    )
                    else -> null
                }
            }
        } catch (e: Exception) {
            throw Exception(e)
        }

    suspend fun getUserBookmarkInfo(user: User): UserBookmarkInfoResponse? =
        try {
            // Null comes back both when the service returns null and when user_bookmark_info is
            // missing.
            allApiService.getBookmarkInfo(user.sessionToken, user.id, 268)?.let { response ->
                if (response.has("user_bookmark_info")) {
                    gson.fromJson(response.get("user_bookmark_info"), UserBookmarkInfoResponse::class.java)
                }
                else null
            }
        } catch (e: Exception) {
            throw Exception(e)
        }

    suspend fun getUserBookmarkList(user: User, type: BookmarkType): BookmarkListResponse? =
        try {
            // Same rule as the info call: a null reply or a missing bookmark_list gives null.
            allApiService.getBookmarkList(user.sessionToken, user.id, 268, type.type)?.let { response ->
                if (response.has("bookmark_list")) {
                    gson.fromJson(response.get("bookmark_list"), BookmarkListResponse::class.java)
                }
                else null
            }
        } catch (e: Exception) {
            throw Exception(e)
        }
}
