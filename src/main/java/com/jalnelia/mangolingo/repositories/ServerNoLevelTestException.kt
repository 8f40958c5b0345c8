/*
 * Exception subclass that holds just a message and no other state.
 */
package com.jalnelia.mangolingo.repositories

class ServerNoLevelTestException(message: String): Exception(message)
