/*
 * Binds the container screen for retaking the level test: a toolbar, a title, a progress bar and a
 * FragmentContainerView for nested fragments. Only the three-argument inflate exists, so callers
 * always give a parent and an attach flag; it inflates detached, attaches with addView on request,
 * then calls bind.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_retake_level_test_container (the views the code reads). */
public final class FragmentRetakeLevelTestContainerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final TextView title;

  public final ProgressBar progress;

  public final FragmentContainerView navHostFragment;

  private FragmentRetakeLevelTestContainerBinding(LinearLayout rootView, Toolbar toolbar, TextView title, ProgressBar progress, FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.title = title;
    this.progress = progress;
    this.navHostFragment = navHostFragment;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentRetakeLevelTestContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true with a null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_retake_level_test_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRetakeLevelTestContainerBinding bind(View rootView) {
    // Each cast is checked per view: a view whose type differs from the declared field type throws
    // ClassCastException, and an absent id gives null.
    return new FragmentRetakeLevelTestContainerBinding((LinearLayout) rootView, (Toolbar) rootView.findViewById(R.id.toolbar), (TextView) rootView.findViewById(R.id.title), (ProgressBar) rootView.findViewById(R.id.progress), (FragmentContainerView) rootView.findViewById(R.id.nav_host_fragment));
  }
}
