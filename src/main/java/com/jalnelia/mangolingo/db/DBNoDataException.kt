/*
 * Declares an open exception type that other code can throw and subclass.
 */
package com.jalnelia.mangolingo.db

open class DBNoDataException : Exception()
