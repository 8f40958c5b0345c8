/*
 * Base service callback that turns replies from the bound extraction service into outcomes for a
 * pending result issued by the owning store. Each handler first finishes the matching connection's
 * in-flight call, then logs. An error reply fails the result with an error built from the code in
 * the bundle. The keep-alive, chunk-descriptor and session-state handlers here only log, so
 * subclasses supply values, as the chunk-descriptor callback does.
 */
package app.extractor;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

public class ExtractionResultCallback<T> extends common.ServiceCallbackStub {

    public final FacebookEventConfigStore owner;
    public final completion.ResultSource callback;

    public ExtractionResultCallback(FacebookEventConfigStore owner, completion.ResultSource callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onError2(Bundle data) {
        this.owner.serviceConnection.finishCall();
        // A bundle with no "error_code" entry yields 0 from getInt.
        int errorCode = data.getInt("error_code");
        FacebookEventConfigStore.logger.log(6, "onError(%d)", new Object[]{errorCode});
        this.callback.setError(new AlreadyUserDialog(errorCode, 0));
    }

    @Override
    public void onKeepAlive2(Bundle status, Bundle extras) {
        // Keep-alive replies finish the call on the separate keep-alive connection rather than the
        // service connection.
        this.owner.keepAliveConnection.finishCall();
        boolean keepAlive = status.getBoolean("keep_alive");
        FacebookEventConfigStore.logger.log(4, "onKeepAlive(%b)", new Object[]{keepAlive});
    }

    @Override
    public void onGetChunkFileDescriptor(Bundle data) throws RemoteException {
        this.owner.serviceConnection.finishCall();
        FacebookEventConfigStore.logger.log(4, "onGetChunkFileDescriptor", new Object[0]);
    }

    @Override
    public void onGetSessionStates(List<Bundle> states) {
        this.owner.serviceConnection.finishCall();
        FacebookEventConfigStore.logger.log(4, "onGetSessionStates", new Object[0]);
    }
}
