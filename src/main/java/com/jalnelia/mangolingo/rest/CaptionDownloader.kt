/*
 * Fetches a caption file by path on the IO dispatcher and hands its body stream to VttParser; a
 * null body throws NullPointerException.
 */
package com.jalnelia.mangolingo.rest

import app.captions.VttParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CaptionDownloader {
    private val vttService = getRetrofit("https://cdn.example/markups/").create(VttService::class.java)

    suspend fun downloadCaption(path: String) =
            withContext(Dispatchers.IO) {
                vttService.getFile(path)?.let { VttParser(it.byteStream()) }
                ?: throw NullPointerException("body is null")
            }
}
