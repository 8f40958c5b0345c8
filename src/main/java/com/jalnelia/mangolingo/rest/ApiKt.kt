@file:JvmName("ApiKt")

package com.jalnelia.mangolingo.rest

import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Built on first access and shared by every API object in the app.
 */
val allApiService : AllApiService by lazy { getRetrofit("https://api.example:4001/api/").create(AllApiService::class.java) }

/**
 * The System property "mangolingo.server" (e.g. "http://127.0.0.1:8080"), when set, replaces the
 * scheme, host and port of every base URL; the path stays.
 */
fun getRetrofit(baseUrl: String): Retrofit {
    val builder = OkHttpClient.Builder()
        .callTimeout(3, TimeUnit.SECONDS)
    val httpClient = builder.build()
    val server = System.getProperty("mangolingo.server")

    return Retrofit.Builder()
        .baseUrl(if (server == null) baseUrl else baseUrl.replace(Regex("^https?://[^/]+"), server.trimEnd('/')))
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .client(httpClient)
        .build()
}
