/*
 * Wraps an optional cause; the message becomes the cause's text, or null.
 */
package com.jalnelia.mangolingo.rest

class ApiWaitResponseException(e: Throwable? = null): Exception(e)
