package analytics

import app.analytics.EventListProvider
import app.analytics.EventListResult
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.InputStream
import java.io.OutputStream

/** Writes the format version before the value and reads a value with the writer of its stored version. */
class EventListAdapter<T>(name: String, private val version: Int, private val provider: EventListProvider<T>) :
    EventListResult<T> {
    override fun read(stream: InputStream): T? = provider.create(DataInputStream(stream).readInt()).read(stream)

    override fun write(stream: OutputStream, value: T?) {
        DataOutputStream(stream).writeInt(version)
        provider.create(version).write(stream, value)
    }
}
