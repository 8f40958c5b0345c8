package analytics

import app.analytics.EventListResult
import java.io.InputStream
import java.io.OutputStream

/** Hands a file store's reads and writes to [adapter] through buffered streams. */
class EventListResultWrapper<T>(private val adapter: EventListResult<T>) : EventListResult<T> {
    override fun read(stream: InputStream): T? = adapter.read(stream.buffered())

    override fun write(stream: OutputStream, value: T?) {
        val out = stream.buffered()
        adapter.write(out, value)
        out.flush()
    }
}
