package app.analytics

import java.io.InputStream
import java.io.OutputStream

/** Reads and writes one stored value of a file store. */
interface EventListResult<T> {
    fun read(stream: InputStream): T?
    fun write(stream: OutputStream, value: T?)
}
