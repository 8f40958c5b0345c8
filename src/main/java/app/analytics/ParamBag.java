package app.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * A map of parameters with an enabled flag.
 */

public final class ParamBag {
    public boolean enabled;
    public Map<FacebookEventConfigStore, String> params;

    public ParamBag() {
        // Starts with an empty map and enabled=false.
        this.params = new HashMap<FacebookEventConfigStore, String>();
    }

    @Override
    public String toString() {
        // No separator between the parts. An empty disabled bag prints "{}false".
        return "" + params + enabled;
    }

    public ParamBag(Map<FacebookEventConfigStore, String> params, boolean enabled) {
        // The given map is stored as is, so later changes by the caller show here. A null map
        // makes putParam throw.
        this.params = params;
        this.enabled = enabled;
    }

    /**
     * Convenience helper for putting params into the map.
     */
    public void putParam(FacebookEventConfigStore key, String value) {
        this.params.put(key, value);
    }
}
