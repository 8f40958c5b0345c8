// Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks), not the real SDK: there is
// no pending link (the task answers null) unless a test sets pendingLink; it is handed out once.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    /** Test hook: the deep link of the next pending dynamic link. */
    public volatile Uri pendingLink;

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri link = pendingLink;
        pendingLink = null;
        return Tasks.forResult(link == null ? null : new PendingDynamicLinkData(link));
    }
}
