package app.analytics;

/**
 * Task that notifies the policies of a {@link PolicyModule} of an event.
 */
public final class PolicyNotifyTask extends Task2 {
    public final PolicyModule module;
    public final LockableTask event;

    public PolicyNotifyTask(PolicyModule module, LockableTask event) {
        super();
        this.module = module;
        this.event = event;
    }

    @Override
    public void execute() throws Exception {
        // This notifies the policies only. Unlike dispatchEvent, it does not dispatch to listeners
        // afterwards.
        PolicyModule.notifyPolicies(module, event);
    }
}
