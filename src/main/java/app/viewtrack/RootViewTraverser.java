/*
 * Finds the distinct root views behind every tracked view that is attached, shown and not fully
 * transparent, orders them by ascending z, and walks each with the delegate traverser through the
 * TreeWalker callback. The roots come from the registry instance, and none are visited when that
 * instance is null.
 */
package app.viewtrack;

import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;

import org.json.JSONObject;

import com.iab.omid.library.applovin.walking.TreeWalker;

public final class RootViewTraverser implements ViewTraverser {
    public final ViewTraverser delegate;

    public RootViewTraverser(ViewTraverser delegate) {
        this.delegate = delegate;
    }

    @Override
    public JSONObject toJson(View view) {
        // Always reports zeros, whatever view is passed.
        return com.iab.omid.library.applovin.d.b.create(0, 0, 0, 0);
    }

    @Override
    public void traverse(View root, JSONObject output, TraverseCallback callback, boolean zIndexMode, boolean onlyVisible) {
        final List<View> rootWindows = new ArrayList<>();

        com.iab.omid.library.applovin.b.a roots = com.iab.omid.library.applovin.b.a.instance;
        if (roots != null) {
            Collection<com.iab.omid.library.applovin.adsession.a> trackers = roots.getTrackers();
            // Keyed by reference so that a root shared by several tracked views is walked only
            // once.
            final IdentityHashMap<View, View> seen = new IdentityHashMap<>(trackers.size() * 2 + 3);
            for (com.iab.omid.library.applovin.adsession.a mgr : trackers) {
                View anchor = mgr.getView();
                if (anchor == null) continue;
                if (!anchor.isAttachedToWindow()) continue;
                if (!anchor.isShown()) continue;
                if (!isEffectivelyVisible(anchor)) continue;

                View rv = anchor.getRootView();
                if (rv == null) continue;

                if (seen.containsKey(rv)) continue;
                seen.put(rv, rv);

                // insert into rootWindows sorted by z ascending
                float z = rv.getZ();
                int index = 0;
                int size = rootWindows.size();
                // find insertion point after every view whose z is not above this one
                for (index = size; index > 0; index--) {
                    View existing = rootWindows.get(index - 1);
                    if (!(existing.getZ() > z)) break;
                }
                rootWindows.add(index, rv);
            }
        }

        for (View rootView : rootWindows) {
            ((TreeWalker) callback).visit(rootView, delegate, output, onlyVisible);
        }
    }

    private static boolean isEffectivelyVisible(View v) {
        View cur = v;
        while (cur != null) {
            // Alpha of exactly zero on the view or on any View ancestor hides it; the walk ends at
            // the first parent that is not a View.
            if (cur.getAlpha() == 0f) return false;

            ViewParent parent = cur.getParent();
            cur = (parent instanceof View) ? (View) parent : null;
        }
        return true;
    }
}
