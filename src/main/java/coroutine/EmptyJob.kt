package coroutine

import kotlinx.coroutines.Job

/** A Job that is already complete: what a problem screen returns for a fetch it does not make. */
fun emptyJob(): Job = Job().apply { complete() }
