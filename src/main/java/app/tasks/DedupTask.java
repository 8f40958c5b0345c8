/*
 * Queued task that posts its JSON payload only when c.f returns false for the payload and the
 * host's stored a. In that case the payload becomes the new a and its text goes to finish. finish
 * posts it through h.a.b as setNativeViewHierarchy to each session whose h is in ids and whose
 * publisher's e is not after startTime. It sets that publisher's d to 2. Every path ends by
 * freeing the scheduler for the next task.
 */
package app.tasks;

import com.iab.omid.library.applovin.adsession.AdSession;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

public final class DedupTask extends JsonTask {

    public DedupTask(QueuedTask.Host host, HashSet<String> ids, JSONObject payload, long startTime) {
        super(host, ids, payload, startTime);
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        // When com.iab.omid.library.applovin.utils.c.f is true for payload and the host's stored a, it returns null and nothing
        // is sent.
        if (com.iab.omid.library.applovin.utils.c.f(payload, ((com.iab.omid.library.applovin.walking.TreeWalker) host).a)) {
            return null;
        } else {
            ((com.iab.omid.library.applovin.walking.TreeWalker) host).a = payload;
            return payload.toString();
        }
    }

    @Override
    public final void finish(String js) {
        // A null or empty string, which is what the skipped case produces, posts nothing but still
        // frees the scheduler below.
        if (!TextUtils.isEmpty(js)) {
            com.iab.omid.library.applovin.internal.c registry = com.iab.omid.library.applovin.internal.c.c;
            if (null != registry) {
                for (AdSession w : registry.a()) {
                    if (ids.contains(w.h)) {
                        com.iab.omid.library.applovin.publisher.AdSessionStatePublisher node = w.e;
                        if (startTime >= node.e) {
                            node.d = 2;
                            com.iab.omid.library.applovin.internal.h.a.b(node.h(), "setNativeViewHierarchy", js);
                        }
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
