// Stand-in for Flurry Analytics' FlurryAgent (com.flurry.android), not the real SDK (which sends to
// Flurry's servers): logged events, user properties and the user id are kept in memory, where a test
// can read them.
package com.flurry.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FlurryAgent {
    public static final List<Map.Entry<String, Map<String, String>>> events = Collections.synchronizedList(new ArrayList<>());
    public static volatile String userId;

    private FlurryAgent() {}

    public static void logEvent(String eventId, Map<String, String> parameters) {
        Map<String, String> copy = parameters == null ? new LinkedHashMap<>() : new LinkedHashMap<>(parameters);
        events.add(new java.util.AbstractMap.SimpleImmutableEntry<>(eventId, copy));
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static final class UserProperties {
        public static final Map<String, String> values = Collections.synchronizedMap(new LinkedHashMap<>());

        private UserProperties() {}

        public static void set(String propertyName, String propertyValue) {
            values.put(propertyName, propertyValue);
        }
    }
}
