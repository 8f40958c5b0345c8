/*
 * Defines how to turn a caption InputStream into a parsed value and how to receive errors.
 */
package com.jalnelia.mangolingo.rest

import java.io.InputStream

interface CaptionParser {
  suspend fun parse(stream: InputStream): Any
  suspend fun onError(throwable: Throwable)
}
