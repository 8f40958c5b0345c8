@file:JvmName("ApiKt")

package com.jalnelia.mangolingo.rest

import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Built on first access and shared by every API object in the app.
 */
val allApiService : AllApiService by lazy { getRetrofit("https://api.example:4001/api/").create(AllApiService::class.java) }

/**
 * The System property "mangolingo.server" (e.g. "http://127.0.0.1:8080"), when set, replaces the
 * scheme, host and port of every request; the path stays. It is read at each request, so a client
 * built before the property was set follows it too.
 */
fun getRetrofit(baseUrl: String): Retrofit {
    val builder = OkHttpClient.Builder()
        .callTimeout(3, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            val request = chain.request()
            val server = System.getProperty("mangolingo.server")?.toHttpUrl()
            chain.proceed(if (server == null) request else request.newBuilder()
                .url(request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build())
                .build())
        }
    val httpClient = builder.build()

    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .client(httpClient)
        .build()
}
