/*
 * Exception subclass that carries only a message and adds nothing else.
 */
package com.jalnelia.mangolingo.repositories

class ServerNoCheckUpTestException(message: String) : Exception(message)
