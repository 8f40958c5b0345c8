/*
 * Asks the bound service, through a remote call, for a file descriptor for one chunk of a module.
 * The chunk is identified by session id, module name, chunk name and chunk index. The answer
 * arrives later through a callback that holds the completer.
 */
package app.extractor;

import android.os.RemoteException;

/**
 * Asks the service for the file descriptor of a chunk.
 */
public final class ChunkFileDescriptorTask extends internal.RemoteTask {
  public final FacebookEventConfigStore manager;
  public final int sessionId;
  public final String moduleName;
  public final String chunkName;
  public final int chunkIndex;
  public final com.google.android.gms.tasks.TaskCompletionSource completer;

  /**
   * The handle goes to the RemoteTask superclass, while the completer is the one this call's
   * outcome is reported to.
   */
  public ChunkFileDescriptorTask(FacebookEventConfigStore manager, com.google.android.gms.tasks.TaskCompletionSource handle, int sessionId, String moduleName, String chunkName, int chunkIndex, com.google.android.gms.tasks.TaskCompletionSource completer) {
    super(handle);
    this.manager = manager;
    this.sessionId = sessionId;
    this.moduleName = moduleName;
    this.chunkName = chunkName;
    this.chunkIndex = chunkIndex;
    this.completer = completer;
  }

  @Override
  public final void execute() {
    try {
      // The service is read from the manager's connection only when execute runs, so the
      // connection must be bound by then.
      manager.connection.service.getChunkFileDescriptor(
          manager.packageName,
          FacebookEventConfigStore
              .buildChunkParams(sessionId, moduleName, chunkName, chunkIndex),
          FacebookEventConfigStore.defaultOptions(),
          new ChunkFileDescriptorCallback(
              manager, completer));
    } catch (RemoteException e) {
      // Logs the request's arguments with the format string so a failed call can be traced to one
      // chunk.
      FacebookEventConfigStore.log.write(6,
          "getChunkFileDescriptor(%s, %s, %d, session=%d)",
          new Object[]{moduleName, chunkName, chunkIndex, sessionId});
      // The RemoteException is wrapped in a RuntimeException before being handed to completer.f.
      completer.f(
          new RuntimeException(e));
    }
  }
}
