/*
 * NicknameException subtype carrying no message; callers tell it apart only by its type.
 */
package com.jalnelia.mangolingo.repositories

class NicknameFormatException : NicknameException()
