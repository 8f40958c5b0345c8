/*
 * Binds the welcome-premium layout, a LinearLayout root with a title TextView and a done Button,
 * through inflate or bind.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_welcome_premium (the views the code reads). */
public final class FragmentWelcomePremiumBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView title;

  public final Button done;

  private FragmentWelcomePremiumBinding(LinearLayout rootView, TextView title, Button done) {
    this.rootView = rootView;
    this.title = title;
    this.done = done;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentWelcomePremiumBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentWelcomePremiumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added only on request, so one code path serves both
    // attached and detached use.
    View root = inflater.inflate(R.layout.fragment_welcome_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWelcomePremiumBinding bind(View rootView) {
    // Lookups and casts happen here, so the private constructor receives ready views; a done id on
    // a non-Button view throws ClassCastException in this call.
    return new FragmentWelcomePremiumBinding((LinearLayout) rootView, (TextView) rootView.findViewById(R.id.title), (Button) rootView.findViewById(R.id.done));
  }
}
