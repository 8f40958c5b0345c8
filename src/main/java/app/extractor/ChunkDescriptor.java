/*
 * Session event that also carries the chunk's index and byte offset, both fixed at construction
 * and read through public final fields.
 */
package app.extractor;

public final class ChunkDescriptor extends SessionEvent {
    public final int chunkIndex;
    public final long chunkOffset;

    public ChunkDescriptor(int sessionId, String data, int chunkIndex, long chunkOffset) {
        super(sessionId, data);
        this.chunkIndex = chunkIndex;
        this.chunkOffset = chunkOffset;
    }
}
