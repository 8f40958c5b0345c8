/*
 * Binds the garva vik settings screen: a toolbar, a container LinearLayout, and a save button on a
 * LinearLayout root. All inflate paths go through bind, which casts the root and looks up the
 * three views. The lookups are not null-checked, so a field is null for an id absent from the
 * layout.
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

/** View binding of R.layout.fragment_garva_vik_setting (the views the code reads). */
public final class FragmentGarvaVikSettingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final LinearLayout surveyContainer;

  public final Button save;

  private FragmentGarvaVikSettingBinding(LinearLayout rootView, Toolbar toolbar, LinearLayout surveyContainer, Button save) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.surveyContainer = surveyContainer;
    this.save = save;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentGarvaVikSettingBinding inflate(LayoutInflater inflater) {
    // Passing a null parent leaves the root unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentGarvaVikSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the returned view is the layout root; the attach happens on
    // the next lines only when requested.
    View root = inflater.inflate(R.layout.fragment_garva_vik_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGarvaVikSettingBinding bind(View rootView) {
    // Arguments are matched by position to the constructor, whose types differ for each slot, so
    // reordering them breaks compilation rather than swapping views silently.
    return new FragmentGarvaVikSettingBinding((LinearLayout) rootView, (Toolbar) rootView.findViewById(R.id.toolbar), (LinearLayout) rootView.findViewById(R.id.survey_container), (Button) rootView.findViewById(R.id.save));
  }
}
