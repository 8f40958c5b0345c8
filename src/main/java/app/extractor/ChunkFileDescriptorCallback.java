/*
 * Result callback that completes its pending result with a ParcelFileDescriptor taken from the
 * service reply. It overrides only the chunk-descriptor reply of the base class.
 */
package app.extractor;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public final class ChunkFileDescriptorCallback extends ExtractionResultCallback<ParcelFileDescriptor> {

    public ChunkFileDescriptorCallback(FacebookEventConfigStore owner, completion.ResultSource callback) {
        super(owner, callback);
    }

    @Override
    public final void onGetChunkFileDescriptor(Bundle data) throws RemoteException {
        // The service connection's in-flight call is finished first, as in the base handler,
        // before the result is delivered.
        this.owner.serviceConnection.finishCall();
        FacebookEventConfigStore.logger.log(4, "onGetChunkFileDescriptor", new Object[0]);
        // With no "chunk_file_descriptor" entry, getParcelable returns null and null becomes the
        // result.
        ParcelFileDescriptor fd = (ParcelFileDescriptor) data.getParcelable("chunk_file_descriptor");
        this.callback.setResult(fd);
    }
}
