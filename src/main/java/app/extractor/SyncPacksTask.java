/*
 * Asks the bound service to sync a map of packs, converted into a bundle by the manager. The reply
 * goes to the completer through a SyncPacksCallback.
 */
package app.extractor;

import android.os.RemoteException;

import java.util.Map;

/**
 * Asks the service to sync the given packs.
 */
public final class SyncPacksTask extends internal.RemoteTask {

  public final FacebookEventConfigStore manager;
  public final Map packs;
  public final com.google.android.gms.tasks.TaskCompletionSource completer;

  public SyncPacksTask(FacebookEventConfigStore manager,
      com.google.android.gms.tasks.TaskCompletionSource handle,
      Map packs,
      com.google.android.gms.tasks.TaskCompletionSource completer) {
    super(handle);
    this.manager = manager;
    this.packs = packs;
    this.completer = completer;
  }

  @Override
  public final void execute() {
    try {
      // Unlike the chunk and session calls, no default options bundle is sent.
      manager.connection.service.syncPacks(
          manager.packageName,
          FacebookEventConfigStore.toPacksBundle(packs),
          new SyncPacksCallback(manager,
              completer));
    } catch (RemoteException e) {
      FacebookEventConfigStore.log.error(
          "syncPacks");
      // As in the chunk file descriptor task, the RemoteException is wrapped in a RuntimeException
      // and passed to completer.f.
      completer.f(new RuntimeException(e));
    }
  }
}
