/*
 * Passes raw byte arrays through the Serializer interface unchanged: write copies an array's bytes
 * to a stream, and read drains a stream to its end and returns everything as one new array.
 */
package app.analytics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ByteArraySerializer implements Serializer {
    public static ByteArraySerializer instance;

    public ByteArraySerializer() {
    }

    /**
     * Creates one shared instance on first call; the constructor stays public, so other instances
     * can still exist.
     */
    public static synchronized ByteArraySerializer getInstance() {
        ByteArraySerializer serializer;
        synchronized (ByteArraySerializer.class) {
            if (instance == null) {
                instance = new ByteArraySerializer();
            }
            serializer = instance;
        }
        return serializer;
    }

    @Override
    public final void write(OutputStream outputStream, Object obj) throws IOException {
        // A non-byte[] object throws ClassCastException here; a null object writes nothing.
        byte[] bytes = (byte[]) obj;
        if (bytes != null) {
            outputStream.write(bytes, 0, bytes.length);
        }
    }

    @Override
    public final Object read(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Reads in 1024-byte chunks and keeps the whole stream in memory: 2500 bytes take reads of
        // 1024, 1024 and 452 before -1 returns all 2500.
        byte[] buffer = new byte[1024];
        while (true) {
            int read = inputStream.read(buffer);
            if (read < 0) {
                return byteArrayOutputStream.toByteArray();
            }
            byteArrayOutputStream.write(buffer, 0, read);
        }
    }
}
