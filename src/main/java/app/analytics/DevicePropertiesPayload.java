/*
 * Wraps a ReportParam as a payload whose type is always DEVICE_PROPERTIES, so type-based rules and
 * handlers can recognize it.
 */
package app.analytics;

public final class DevicePropertiesPayload extends Payload {
    public DevicePropertiesPayload(ReportParam reportParam) {
        super(reportParam);
    }

    @Override
    public final ReportParamType getType() {
        return ReportParamType.DEVICE_PROPERTIES;
    }
}
