/*
 * Queued task that always posts its payload's text, with no comparison against earlier payloads.
 * finish sends it through h.a.b as setNativeViewHierarchy to matching sessions, then frees the
 * scheduler.
 */
package app.tasks;

import com.iab.omid.library.applovin.adsession.AdSession;

import java.util.HashSet;

import org.json.JSONObject;

public final class ViewTreeTask extends JsonTask {

    public ViewTreeTask(QueuedTask.Host host, HashSet<String> ids, JSONObject data, long startTime) {
        super(host, ids, data, startTime);
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        return payload.toString();
    }

    @Override
    public final void finish(String js) {
        com.iab.omid.library.applovin.internal.c registry = com.iab.omid.library.applovin.internal.c.c;
        if (null != registry) {
            for (AdSession w : registry.a()) {
                if (ids.contains(w.h)) {
                    com.iab.omid.library.applovin.publisher.AdSessionStatePublisher node = w.e;
                    // A session is posted to only when its h is in ids, startTime is not before
                    // its publisher's e, and d is not already 3. Setting d to 3 here means
                    // repeated tasks post to each publisher once, until d changes, for example
                    // when a DedupTask sets it to 2.
                    if (startTime >= node.e && 3 != node.d) {
                        node.d = 3;
                        com.iab.omid.library.applovin.internal.h.a.b(node.h(), "setNativeViewHierarchy", js);
                    }
                }
            }
        }
        super.finish(js);
    }

    @Override
    public final void onPostExecute(Object js) {
        finish((String) js);
    }
}
