/*
 * Walks the direct children of a ViewGroup and hands each one back to the TreeWalker callback
 * along with this traverser, either in child order or grouped by ascending z. toJson reports a
 * view's on-screen position and size.
 */
package app.viewtrack;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

import com.iab.omid.library.applovin.walking.TreeWalker;

public final class ChildViewTraverser implements ViewTraverser {
    /**
     * Reused buffer that getLocationOnScreen fills with x, then y, on each toJson call.
     */
    public final int[] location = new int[2];

    @Override
    public void traverse(View root, JSONObject output, TraverseCallback callback, boolean zIndexMode, boolean onlyVisible) {
        // A leaf view has no children, so nothing is visited.
        if (!(root instanceof ViewGroup)) return;

        ViewGroup group = (ViewGroup) root;

        if (zIndexMode) {
            HashMap<Float, ArrayList<View>> zMap = new HashMap<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);

                ArrayList<View> list = zMap.get(child.getZ());
                if (list == null) {
                    list = new ArrayList<>();
                    zMap.put(child.getZ(), list);
                }
                list.add(child);
            }

            ArrayList<Float> keys = new ArrayList<>(zMap.keySet());
            // Float ordering puts lower z first and keeps 0.0 and -0.0 as separate keys; children
            // A at z 2, B at z 0 and C at z 2 are visited B, A, C, with equal z in child order.
            Collections.sort(keys);

            for (Float z : keys) {
                ArrayList<View> list = zMap.get(z);

                for (View child : list) {
                    ((TreeWalker) callback).visit(child, this, output, onlyVisible);
                }
            }
        } else {
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);

                ((TreeWalker) callback).visit(child, this, output, onlyVisible);
            }
        }
    }

    @Override
    public JSONObject toJson(View view) {
        if (view == null) return com.iab.omid.library.applovin.d.b.create(0, 0, 0, 0);

        int width = view.getWidth();
        int height = view.getHeight();

        view.getLocationOnScreen(location);

        return com.iab.omid.library.applovin.d.b.create(location[0], location[1], width, height);
    }
}
