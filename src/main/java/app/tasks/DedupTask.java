package app.tasks;

import ae.k_2;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

public final class DedupTask extends JsonTask {

    public DedupTask(QueuedTask.Host host, HashSet<String> ids, JSONObject payload, long startTime) {
        super(host, ids, payload, startTime);
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        // When ee.a_2.f is true for payload and the host's stored a, it returns null and nothing
        // is sent.
        if (ee.a_2.f(payload, ((he.d_2) host).a)) {
            return null;
        } else {
            ((he.d_2) host).a = payload;
            return payload.toString();
        }
    }

    @Override
    public final void finish(String js) {
        // A null or empty result skips sending but still frees the scheduler below.
        if (!TextUtils.isEmpty(js)) {
            ce.a_2 registry = ce.a_2.c;
            if (null != registry) {
                for (k_2 w : registry.a()) {
                    if (ids.contains(w.h)) {
                        ge.a_2 node = w.e;
                        // Unlike ViewTreeTask, there is no state check here; every matching node
                        // is set to 2 and resent.
                        if (startTime >= node.e) {
                            node.d = 2;
                            ce.f_2.a.b(node.h(), "setNativeViewHierarchy", js);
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
