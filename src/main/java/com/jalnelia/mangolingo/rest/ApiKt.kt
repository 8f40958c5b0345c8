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

fun getRetrofit(baseUrl: String): Retrofit {
    val builder = OkHttpClient.Builder()
        .callTimeout(3, TimeUnit.SECONDS)
    val httpClient = builder.build()

    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .client(httpClient)
        .build()
}
