/*
 * Exception with no message or cause; callers can tell it apart only by its type.
 */
package com.jalnelia.mangolingo.repositories

class EmailDuplicateException : Exception()
