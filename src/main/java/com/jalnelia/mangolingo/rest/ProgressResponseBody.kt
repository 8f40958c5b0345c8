/*
 * Wraps an OkHttp ResponseBody so that every read passes through a forwarding source that counts
 * the bytes consumed, while content type and length come straight from the wrapped body.
 */
package com.jalnelia.mangolingo.rest

import java.io.IOException
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

class ProgressResponseBody(private val responseBody: ResponseBody) : ResponseBody() {
  private var bufferedSource: BufferedSource? = null
  override fun contentType(): MediaType? {
    return responseBody.contentType()
  }

  override fun contentLength(): Long {
    return responseBody.contentLength()
  }

  override fun source(): BufferedSource {
    // The buffered source is built lazily and then reused, so every caller shares one buffer over
    // the underlying source.
    if (bufferedSource == null) {
      val `in`: Source? = null
      val out: Source? = responseBody.source()
      bufferedSource = ProgressSource(this, `in`, out).buffer()
    }
    return bufferedSource!!
  }

  class ProgressSource(private val body: ProgressResponseBody, `in`: Source?, out: Source?) :
    ForwardingSource(out!!) {
    private var totalBytesRead: Long = 0
    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
      val bytesRead = super.read(sink, byteCount)
      // End of stream returns -1, which must not be subtracted from the running total.
      totalBytesRead += if (bytesRead != -1L) bytesRead else 0
      return bytesRead
    }
  }
}
