/*
 * Message-only Exception subclass with no extra fields or behaviour.
 */
package com.jalnelia.mangolingo.repositories

class ServerNoLessonException(message: String) : Exception(message)
