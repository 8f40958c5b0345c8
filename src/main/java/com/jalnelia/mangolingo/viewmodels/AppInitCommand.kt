/*
 * Defines a named, cancellable suspend task that reports completion through isDone.
 */
package com.jalnelia.mangolingo.viewmodels

interface AppInitCommand {
  suspend fun start()
  suspend fun execute()
  fun cancel()
  fun isDone(): Boolean
  fun getName(): String
}
