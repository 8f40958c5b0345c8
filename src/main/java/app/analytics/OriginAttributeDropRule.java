/*
 * Limits ORIGIN_ATTRIBUTE tasks to at most 10 distinct origins, letting every other task type
 * through.
 */
package app.analytics;

import java.util.HashSet;

public final class OriginAttributeDropRule implements DropRule {
    /**
     * Static, so all instances share one set; reset leaves it untouched, so the limit lasts for
     * the life of the process.
     */
    public static final HashSet<String> seenOrigins = new HashSet<>();

    public OriginAttributeDropRule() {
    }

    @Override
    public final DropRule.Decision apply(LockableTask lockableTask) {
        if (!lockableTask.getType().equals(ReportParamType.ORIGIN_ATTRIBUTE)) {
            return DropRule.ACCEPT;
        }
        String origin = ((OriginParam) lockableTask.getPayload()).origin;
        // With ten origins already seen, an eleventh new one is rejected, while any of the ten
        // already stored is still accepted.
        if (seenOrigins.size() < 10 || seenOrigins.contains(origin)) {
            seenOrigins.add(origin);
            return DropRule.ACCEPT;
        }
        Logger.log(5, "OriginAttributeDropRule", "MaxOrigins exceeded: " + seenOrigins.size());
        return DropRule.REJECT_ORIGIN;
    }

    @Override
    public final void reset() {
    }
}
