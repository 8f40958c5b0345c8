/*
 * Removes the given listener from the registry's listeners when the task runs, not when it is
 * built.
 */
package app.analytics;

public final class UnregisterTask
  extends Task
{
  public final SessionRegistry manager;
  
  public final SessionListener listener;
  
  public UnregisterTask(SessionRegistry registry, SessionListener listener)
  {
    this.manager = registry;
    this.listener = listener;
  }
  
  @Override
  public final void execute()
  {
    this.manager.listeners.remove(this.listener);
  }
}
