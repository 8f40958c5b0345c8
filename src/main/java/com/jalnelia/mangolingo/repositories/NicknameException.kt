/*
 * Open base exception with no message, so its subtypes can be caught together.
 */
package com.jalnelia.mangolingo.repositories

open class NicknameException : Exception() {
}
