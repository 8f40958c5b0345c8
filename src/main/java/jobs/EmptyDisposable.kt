package jobs

import coroutine.emptyJob
import kotlinx.coroutines.Job

/** The finished Job that problem screens hand back for the fetches they do not make. */
object EmptyDisposable {
    fun disposed(): Job = emptyJob()

    fun empty(): Job = emptyJob()

    fun create(): Job = emptyJob()

    fun dispose(): Job = emptyJob()
}
