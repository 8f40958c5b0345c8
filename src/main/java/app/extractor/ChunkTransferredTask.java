/*
 * Tells the bound service that one chunk, identified by session id, module name, chunk name and
 * chunk index, has been transferred. The outcome reaches the completer through an
 * ExtractionResultCallback, or directly when the remote call throws.
 */
package app.extractor;

import android.os.RemoteException;

/**
 * Notifies the service that a chunk was transferred.
 */
public final class ChunkTransferredTask extends internal.RemoteTask {
  public final FacebookEventConfigStore manager;
  public final int sessionId;
  public final String moduleName;
  public final String chunkName;
  public final int chunkIndex;
  public final com.google.android.gms.tasks.TaskCompletionSource completer;

  public ChunkTransferredTask(FacebookEventConfigStore manager, com.google.android.gms.tasks.TaskCompletionSource handle, int sessionId, String moduleName, String chunkName, int chunkIndex, com.google.android.gms.tasks.TaskCompletionSource completer) {
    super(handle);
    this.manager = manager;
    this.sessionId = sessionId;
    this.moduleName = moduleName;
    this.chunkName = chunkName;
    this.chunkIndex = chunkIndex;
    this.completer = completer;
  }

  /**
   * A RemoteException is logged here and the completer is failed with it.
   */
  @Override
  public final void execute() {
    try {
      // Uses the same chunk parameters and default options as the file descriptor request, so both
      // calls name a chunk the same way.
      manager.connection.service.notifyChunkTransferred(
          manager.packageName,
          FacebookEventConfigStore.buildChunkParams(sessionId, moduleName, chunkName, chunkIndex),
          FacebookEventConfigStore.defaultOptions(),
          new ExtractionResultCallback<>(manager, completer));
    } catch (RemoteException e) {
      FacebookEventConfigStore.log.error(
          "notifyChunkTransferred");
      // Unlike the file descriptor task, the exception is passed on unwrapped, and trySetException
      // does not throw if the completer has already finished.
      completer.trySetException(e);
    }
  }
}
