/*
 * A plain Exception subclass with no message or cause of its own.
 */
package com.jalnelia.mangolingo.repositories

class SubscribeExpiredException : Exception()
