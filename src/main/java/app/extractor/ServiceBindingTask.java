/*
 * Remote task whose behaviour depends on which constructor built it. Mode 0 sends a keep-alive
 * request over the store's keep-alive connection, with a handler that completes the given result.
 * Mode 1 finishes a service binding. It wraps the received binder as the service interface,
 * registers the death recipient, clears the binding flag and runs the calls queued during binding.
 * Target and payload are typed Object and cast in run according to mode.
 */
package app.extractor;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public final class ServiceBindingTask extends common.RemoteTask {

    public final int mode;
    public final Object target;
    public final Object payload;

    public ServiceBindingTask(FacebookEventConfigStore store, completion.ResultSource callback, completion.ResultSource payload) {
        // Only the callback goes to the base task; the payload is the result the keep-alive
        // handler completes.
        super(callback);
        this.mode = 0;
        this.target = store;
        this.payload = payload;
    }

    public ServiceBindingTask(common.BinderConnection holder, IBinder binder) {
        // The binding mode passes no callback to the base task.
        super();
        this.mode = 1;
        this.target = holder;
        this.payload = binder;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                try {
                    FacebookEventConfigStore store = (FacebookEventConfigStore) target;
                    store.keepAliveConnection.service.keepAlive(store.clientName, FacebookEventConfigStore.defaultOptions(), new AlreadyUserHandler(store, (completion.ResultSource) payload));
                } catch (RemoteException e) {
                    FacebookEventConfigStore.logger.error("keepAlive");
                }
                break;
            default:
                common.ServiceConnector sa = ((common.BinderConnection) target).connector;
                // The interface must be set before linkToDeath below, which reaches the binder
                // through service.asBinder().
                sa.service = (IInterface) sa.binderAdapter.asInterface((android.os.IBinder) payload);
                common.ServiceConnector sb = ((common.BinderConnection) target).connector;
                sb.logger.log(4, "linkToDeath", new Object[0]);
                try {
                    // If the remote process has already died, linkToDeath throws; this is only
                    // logged, and the queued calls still run.
                    sb.service.asBinder().linkToDeath(sb.deathRecipient, 0);
                } catch (RemoteException e) {
                    sb.logger.error("linkToDeath failed");
                }
                common.ServiceConnector sc = ((common.BinderConnection) target).connector;
                sc.binding = false;
                // run the calls queued while the service was being bound
                java.util.Iterator iter = sc.pendingCalls.iterator();
                while (iter.hasNext()) ((Runnable) iter.next()).run();
                ((common.BinderConnection) target).connector.pendingCalls.clear();
                break;
        }
    }
}
