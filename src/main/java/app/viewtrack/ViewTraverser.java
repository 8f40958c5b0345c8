package app.viewtrack;

import android.view.View;

import org.json.JSONObject;

public interface ViewTraverser {

  /**
   * Implementations cast this to TreeWalker, so callers must pass one.
   */
  interface TraverseCallback {
  }

  void traverse(View root, JSONObject output, TraverseCallback callback, boolean zIndexMode, boolean onlyVisible);

  JSONObject toJson(View view);
}
