/*
 * Exception subclass built with no message or cause and no added behaviour.
 */
package com.jalnelia.mangolingo.repositories

class ServerNoUserLevelException: Exception()
