/*
 * Wraps the theme calls on AllApiService in suspend functions that pass the user's session token,
 * the user id and the constant 268, then map each reply to a response type with the shared gson
 * instance. JsonObject replies are checked for their required keys before mapping. ResponseBody
 * replies are streamed straight into UserThemeResponse and closed by use. Each method treats a
 * null reply or a missing key as ApiNoResponseException, and every failure, that one included,
 * reaches the caller wrapped as the cause of a plain Exception.
 */
package com.jalnelia.mangolingo.rest

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.lesson.SamplePatternExample
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.response.PatternInfoResponse
import com.jalnelia.mangolingo.data.response.SimpleThemeInfoResponse
import com.jalnelia.mangolingo.data.response.SubThemeInfoResponse
import com.jalnelia.mangolingo.data.response.ThemeInfoResponse
import com.jalnelia.mangolingo.data.response.UserThemeResponse
import okhttp3.ResponseBody
import java.io.InputStreamReader

class ThemeApi(private val api: AllApiService) {
    suspend fun getMainThemeInfo(user: User): ThemeInfoResponse {
        try {
            val json: JsonObject? =
                api.getMainTheme(user.sessionToken, user.id, 268)
            val response = json?.let {
                // Only the presence of the keys is checked, so a key holding null or a value of
                // the wrong shape is left for gson to handle.
                if (!it.has("main_themes") || !it.has("user_theme")) {
                    throw ApiNoResponseException()
                }
                gson.fromJson(it, ThemeInfoResponse::class.java)
            }
            // A null body or a missing key both end in an exception.
            return response ?: throw ApiNoResponseException()
        } catch (e: Exception) {
            // The original error, ApiNoResponseException included, survives only as the cause, so
            // callers must inspect cause to tell a missing reply from a network or parse failure.
            throw Exception(e)
        }
    }

    /**
     * Unlike the other calls, this one sends no session token or user id, only the constant, the
     * theme id and the locale string.
     */
    suspend fun getThemeSimpleInfo(themeId: Int, locale: String): SimpleThemeInfoResponse {
        try {
            val json: JsonObject? = api.getMainThemeSimple(268, themeId, locale)
            val response = json?.let {
                if (!it.has("main_themes")) {
                    throw ApiNoResponseException()
                }
                gson.fromJson(it, SimpleThemeInfoResponse::class.java)
            }
            return response ?: throw ApiNoResponseException()
        } catch (e: Exception) {
            throw Exception(e)
        }
    }

    suspend fun getUserTheme(user: User): UserThemeResponse {
        try {
            val body: ResponseBody? =
                api.getUserTheme(user.sessionToken, user.id, 268)

            // use closes the body once gson has read the stream, whether parsing succeeds or
            // throws, and gson returns null for an empty stream, which the elvis below turns into
            // ApiNoResponseException.
            val response = body?.use {
                gson.fromJson(
                    InputStreamReader(it.byteStream()),
                    UserThemeResponse::class.java
                )
            }
            return response ?: throw ApiNoResponseException()

        } catch (e: Exception) {
            throw Exception(e)
        }
    }

    suspend fun getSubThemeInfo(user: User, mainThemeId: Int): SubThemeInfoResponse {
        try {
            val json: JsonObject? = api.getSubThemes(
                user.sessionToken,
                mainThemeId,
                user.id,
                268
            )
            val response = json?.let {
                // A sub-theme reply must carry both the parent id and the list.
                if (!it.has("main_theme_id") || !it.has("sub_themes")) {
                    throw ApiNoResponseException()
                }
                gson.fromJson(it, SubThemeInfoResponse::class.java)
            }
            return response ?: throw ApiNoResponseException()
        } catch (e: Exception) {
            throw Exception(e)
        }
    }


    suspend fun getPatternInfo(
        user: User,
        subThemeId: Int,
        locale: String,
        isDialect: Boolean
    ): Triple<PatternInfoResponse, List<String>?, List<SamplePatternExample>?> {
        try {
            // Here the null check runs first through the elvis, so the key checks below always see
            // a non-null object.
            val json: JsonObject = api.getPattern(
                user.sessionToken,
                subThemeId,
                user.id,
                268,
                locale,
                isDialect
            ) ?: throw ApiNoResponseException()
            // Only pattern and sample_sentences are required. If sample_pattern_examples is
            // absent, json.get returns null and gson maps that to null, hence the nullable third
            // slot: a reply with just the two required keys yields Triple(pattern, sentences,
            // null).
            if (json.has("pattern") && json.has("sample_sentences")) {
                return Triple<PatternInfoResponse, List<String>?, List<SamplePatternExample>?>(
                    gson.fromJson(
                        json.get("pattern"),
                        PatternInfoResponse::class.java
                    ),
                    gson.fromJson<List<String>>(
                        json.get("sample_sentences"),
                        object : TypeToken<List<String?>?>() {}.type
                    ),
                    gson.fromJson<List<SamplePatternExample>>(
                        json.get("sample_pattern_examples"),
                        object : TypeToken<List<SamplePatternExample?>?>() {}.type
                    )
                )
            } else {
                throw ApiNoResponseException()
            }
        } catch (e: Exception) {
            throw Exception(e)
        }
    }

    /**
     * Sends the same four arguments as cancelNextTheme but to setUserTheme, and reads the reply
     * the same way getUserTheme does.
     */
    suspend fun setNextTheme(user: User, pickThemeId: Int): UserThemeResponse {
        try {
            val body: ResponseBody? = api.setUserTheme(
                user.sessionToken,
                user.id,
                268,
                pickThemeId
            )

            val response = body?.use {
                gson.fromJson(
                    InputStreamReader(it.byteStream()),
                    UserThemeResponse::class.java
                )
            }
            return response ?: throw ApiNoResponseException()
        } catch (e: Exception) {
            throw Exception(e)
        }
    }

    /**
     * Mirrors setNextTheme but calls deleteUserTheme, and reads its body into a UserThemeResponse
     * with the same null handling.
     */
    suspend fun cancelNextTheme(user: User, pickThemeId: Int): UserThemeResponse {
        try {
            val body: ResponseBody? = api.deleteUserTheme(
                user.sessionToken,
                user.id,
                268,
                pickThemeId
            )
            val response = body?.use {
                gson.fromJson(
                    InputStreamReader(it.byteStream()),
                    UserThemeResponse::class.java
                )
            }
            return response ?: throw ApiNoResponseException()

        } catch (e: Exception) {
            throw Exception(e)
        }
    }

}
