/*
 * Binds the cache deletion screen, giving its toolbar and delete button to the caller. Every path
 * ends in bind, which casts the root to LinearLayout and looks up both views by id. Neither lookup
 * is checked for null.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_delete_cache (the views the code reads). */
public final class FragmentDeleteCacheBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final Button deleteCache;

  private FragmentDeleteCacheBinding(LinearLayout rootView, Toolbar toolbar, Button deleteCache) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.deleteCache = deleteCache;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentDeleteCacheBinding inflate(LayoutInflater inflater) {
    // A null parent means the root is not attached and its layout params are not generated from a
    // parent.
    return inflate(inflater, null, false);
  }

  public static FragmentDeleteCacheBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here so the result is always the layout root; the next lines add it
    // to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_delete_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDeleteCacheBinding bind(View rootView) {
    // Casts are done on the findViewById results; a view found under the id with a different type
    // throws ClassCastException, while an id not found yields a null field.
    return new FragmentDeleteCacheBinding((LinearLayout) rootView, (Toolbar) rootView.findViewById(R.id.toolbar), (Button) rootView.findViewById(R.id.delete_cache));
  }
}
