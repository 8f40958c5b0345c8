/*
 * A ReportParam carrying one integer, which its mode sends under one of two JSON keys.
 */
package app.analytics;

import org.json.JSONException;
import org.json.JSONObject;

public final class IntProperty extends ReportParam {
    public final int mode;
    public final int value;

    /**
     * Mode 1 clamps negative values to zero: (-3, 1) stores 0, while (-3, 0) keeps -3.
     */
    public IntProperty(int value, int i) {
        this.mode = i;
        if (this.mode != 1) {
            this.value = value;
            return;
        }
        this.value = value < 0 ? 0 : value;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        // Mode 0 adds fl.error.count to the base JSON; every other mode, including 1, adds
        // fl.app.orientation.
        switch (this.mode) {
            case 0:
                JSONObject errorJson = super.toJson();
                errorJson.put("fl.error.count", this.value);
                return errorJson;
            default:
                JSONObject orientationJson = super.toJson();
                orientationJson.put("fl.app.orientation", this.value);
                return orientationJson;
        }
    }
}
