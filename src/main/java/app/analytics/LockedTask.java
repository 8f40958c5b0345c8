/*
 * Runs the wrapped task through TaskOwner.handleTask while holding the owner's lock, releasing it
 * in finally even when handling throws.
 */
package app.analytics;

public final class LockedTask
  extends Task
{
  public final TaskOwner owner;
  public final LockableTask task;
  
  public LockedTask(TaskOwner owner, LockableTask task)
  {
    this.owner = owner;
    this.task = task;
  }
  
  @Override
  public final void execute()
  {
    this.owner.lock.lock();
    try
    {
      TaskOwner.handleTask(this.owner, this.task);
      return;
    }
    finally
    {
      this.owner.lock.unlock();
    }
  }
}
