/*
 * A plain exception type with no message or cause of its own.
 */
package com.jalnelia.mangolingo.repositories

class VideoNotFoundException : Exception()
