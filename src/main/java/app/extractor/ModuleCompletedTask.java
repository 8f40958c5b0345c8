/*
 * Tells the bound service that one module of a session has been completed. The callback receives
 * the completer along with the session id, module name and module index, so it can act on that
 * specific module once the service answers.
 */
package app.extractor;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Notifies the service that a module was completed.
 */
public final class ModuleCompletedTask extends internal.RemoteTask {
  public final FacebookEventConfigStore manager;
  public final int sessionId;
  public final String moduleName;
  public final com.google.android.gms.tasks.TaskCompletionSource completer;
  public final int moduleIndex;

  public ModuleCompletedTask(FacebookEventConfigStore manager, com.google.android.gms.tasks.TaskCompletionSource handle, int sessionId, String moduleName, com.google.android.gms.tasks.TaskCompletionSource completer, int moduleIndex) {
    super(handle);
    this.manager = manager;
    this.sessionId = sessionId;
    this.moduleName = moduleName;
    this.completer = completer;
    this.moduleIndex = moduleIndex;
  }

  /**
   * A RemoteException is logged and the completer is failed with it.
   */
  @Override
  public final void execute() {
    try {
      // Only the session id and module name are sent to the service. The module index stays local
      // and is given only to the callback.
      Bundle bundle = new Bundle();
      bundle.putInt("session_id", sessionId);
      bundle.putString("module_name", moduleName);
      manager.connection.service.notifyModuleCompleted(
          manager.packageName,
          bundle,
          FacebookEventConfigStore.defaultOptions(),
          new FacebookFetchedAppSettings(manager, completer,
              sessionId,
              moduleName,
              moduleIndex));
    } catch (RemoteException e) {
      FacebookEventConfigStore.log.error(
          "notifyModuleCompleted");
      // The callback is never created on this path, so the completer only learns of the failure
      // from this exception.
      completer.trySetException(e);
    }
  }
}
