/*
 * Tells the bound service that a session has failed, sending only its id. The reply is routed to
 * the completer through an ExtractionResultCallback, the same callback used for chunk transfer
 * notices.
 */
package app.extractor;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Notifies the service that a session failed.
 */
public final class SessionFailedTask extends internal.RemoteTask {
  public final FacebookEventConfigStore manager;
  public final int sessionId;
  public final com.google.android.gms.tasks.TaskCompletionSource completer;

  public SessionFailedTask(FacebookEventConfigStore manager, com.google.android.gms.tasks.TaskCompletionSource handle, int sessionId, com.google.android.gms.tasks.TaskCompletionSource completer) {
    super(handle);
    this.manager = manager;
    this.sessionId = sessionId;
    this.completer = completer;
  }

  /**
   * Sends only the session id; a RemoteException is logged and completes the completer with the error.
   */
  @Override
  public final void execute() {
    try {
      Bundle bundle = new Bundle();
      // The service finds the session by the session_id key alone.
      bundle.putInt("session_id", sessionId);
      manager.connection.service.notifySessionFailed(
          manager.packageName,
          bundle,
          FacebookEventConfigStore.defaultOptions(),
          new ExtractionResultCallback<>(
              manager,
              completer));
    } catch (RemoteException e) {
      FacebookEventConfigStore.log.error(
          "notifySessionFailed");
      // trySetException does not throw if the completer has already finished, so a late failure is
      // ignored.
      completer.trySetException(e);
    }
  }
}
