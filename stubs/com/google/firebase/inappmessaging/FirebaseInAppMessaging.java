// Stand-in for Firebase In-App Messaging (com.google.firebase.inappmessaging), not the real SDK: no
// campaign exists, so no message shows; triggered events are kept where a test can read them.
package com.google.firebase.inappmessaging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseInAppMessaging {
    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();

    public final List<String> triggeredEvents = Collections.synchronizedList(new ArrayList<>());

    public static FirebaseInAppMessaging getInstance() {
        return INSTANCE;
    }

    public void triggerEvent(String eventName) {
        triggeredEvents.add(eventName);
    }
}
