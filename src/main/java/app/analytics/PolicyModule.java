package app.analytics;

import java.util.ArrayList;

/**
 * Module that passes each event through its policies before dispatching it.
 */
public final class PolicyModule extends BaseModule {

    /**
     * Default policy listener.
     */
    private static final class DefaultPolicyListener extends PolicyListenerBase {
    }

    /**
     * Default listener.
     */
    @SuppressWarnings("PMD.SingularField")
    public DefaultPolicyListener defaultListener = new DefaultPolicyListener();

    /**
     * The actual policies.
     */
    @SuppressWarnings("PMD.UseArrayListInsteadOfVector")
    public ArrayList<Policy> policies;

    /**
     * Constructor with the module context.
     *
     * @param moduleContext the module context
     */
    public PolicyModule(ModuleContext moduleContext) {
        super("PolicyModule", moduleContext);
        policies = new ArrayList<>();
        // The default listener policy is always the first policy notified.
        policies.add(new ListenerPolicy(defaultListener));
    }

    @Override
    public void dispatchEvent(final LockableTask event) {
        // Both steps run in one queued task, so policies always see the event before the listeners
        // do.
        submit(new Task2() {
            @Override
            public void execute() {
                // First Notify the policy...
                notifyPolicies(PolicyModule.this, event);
                //2nd Dispatch to listeners
                dispatchDefault(event);
            }
        });
    }

    /**
     * Notifies the policies of the event before handling it in the base module.
     *
     * @param sessionEvent the event passed on to the policies.
     * @return the result of the base module.
     */
    @Override
    public int handleEvent(LockableTask sessionEvent) {
        // Let us first notify the policy:
        submit(new PolicyNotifyTask(this, sessionEvent));
        // The policy notification is only queued here. The base handling below does not wait for
        // it.
        return super.handleEvent(sessionEvent);
    }

    /**
     * Notifies all policies.
     *
     * @param policyModule The policy Module.
     * @param event the LockableTask event.
     */
    public static void notifyPolicies(PolicyModule policyModule, LockableTask event) {
        // Policies are notified in the order they were added.
        for (Policy p : policyModule.policies) {
            p.handle(event);
        }
    }

}
