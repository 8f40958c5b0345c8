/*
 * Wraps a ReportParam as a payload whose type is always DYNAMIC_SESSION_INFO, so type-based rules
 * and handlers can recognize it.
 */
package app.analytics;

public final class DynamicSessionInfoPayload extends Payload {
    public DynamicSessionInfoPayload(ReportParam reportParam) {
        super(reportParam);
    }

    @Override
    public final ReportParamType getType() {
        return ReportParamType.DYNAMIC_SESSION_INFO;
    }
}
