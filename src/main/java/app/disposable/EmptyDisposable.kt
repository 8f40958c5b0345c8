package app.disposable

import kotlinx.coroutines.Job

/** The empty disposable: holds nothing, so releasing it does nothing; its job is already complete. */
object EmptyDisposable {
    fun dispose() = Unit

    fun clear() = Unit

    fun create(): Job = Job().apply { complete() }
}
