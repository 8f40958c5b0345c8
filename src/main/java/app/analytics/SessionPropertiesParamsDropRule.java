/*
 * Limits SESSION_PROPERTIES_PARAMS tasks to 10 distinct parameter sets and passes every other task
 * type. reset empties the shared set, so a new window of 10 begins.
 */
package app.analytics;

import java.util.HashSet;
import java.util.Objects;

public final class SessionPropertiesParamsDropRule implements DropRule {
    /**
     * Static, so all instances share one set and one count.
     */
    public static final HashSet<SessionParams> seenSessionParams = new HashSet<>();

    public SessionPropertiesParamsDropRule() {
    }

    @Override
    public final DropRule.Decision apply(LockableTask lockableTask) {
        if (!lockableTask.getType().equals(ReportParamType.SESSION_PROPERTIES_PARAMS)) {
            return DropRule.ACCEPT;
        }
        // A null payload throws NullPointerException here; matching relies on SessionParams
        // equality and hashing.
        SessionParams sessionParams = Objects.requireNonNull((SessionParams) lockableTask.getPayload());
        // At size 9 any new value is accepted and added, bringing the set to 10; after that only
        // values equal to a stored one pass.
        if (seenSessionParams.size() < 10 || seenSessionParams.contains(sessionParams)) {
            seenSessionParams.add(sessionParams);
            return DropRule.ACCEPT;
        }
        Logger.log(5, "SessionPropertiesParamsDropRule", "MaxSessionPropertiesParams exceeded: 10");
        return DropRule.REJECT_PARAMS;
    }

    @Override
    public final void reset() {
        seenSessionParams.clear();
    }
}
