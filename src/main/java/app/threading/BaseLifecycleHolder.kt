package app.threading

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Main-thread dispatcher that also supports delays.
 */
@OptIn(InternalCoroutinesApi::class)
abstract class BaseLifecycleHolder : MainCoroutineDispatcher(), Delay
