package app.tasks;

import ae.k_2;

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
        ce.a_2 registry = ce.a_2.c;
        if (null != registry) {
            for (k_2 w : registry.a()) {
                if (ids.contains(w.h)) {
                    ge.a_2 node = w.e;
                    // Skips nodes whose e is later than startTime, and nodes already at state 3,
                    // so each node gets this hierarchy once.
                    if (startTime >= node.e && 3 != node.d) {
                        node.d = 3;
                        ce.f_2.a.b(node.h(), "setNativeViewHierarchy", js);
                    }
                }
            }
        }
        // Called last so the next task starts only after this result has been sent.
        super.finish(js);
    }

    @Override
    public final void onPostExecute(Object js) {
        finish((String) js);
    }
}
