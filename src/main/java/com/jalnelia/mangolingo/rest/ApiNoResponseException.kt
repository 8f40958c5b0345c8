/*
 * Signals that the API gave no response; keeps only the optional cause.
 */
package com.jalnelia.mangolingo.rest

class ApiNoResponseException(e: Throwable? = null): Exception(null, e)
