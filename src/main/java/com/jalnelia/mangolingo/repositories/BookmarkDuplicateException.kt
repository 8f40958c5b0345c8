/*
 * Exception for a duplicate bookmark, optionally wrapping an underlying cause.
 */
package com.jalnelia.mangolingo.repositories

class BookmarkDuplicateException(error: Throwable? = null) : Exception(error)
