package scopes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/** A scope of its own on [context], for work such as click debouncing that no lifecycle owns. */
fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(SupervisorJob() + context)
