/*
 * Wraps the fragment_welro_ro_setting layout: a LinearLayout root with an AndroidX Toolbar, a
 * LinearLayout container and a request TextView, all resolved in bind and handed to the
 * constructor.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_welro_ro_setting (the views the code reads). */
public final class FragmentWelroRoSettingBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * This is the AppCompat Toolbar class, so the layout view must be
   * androidx.appcompat.widget.Toolbar or a subclass, not the framework android.widget.Toolbar, or
   * the cast in bind fails.
   */
  public final Toolbar toolbar;

  public final LinearLayout selectLanguageContainer;

  public final TextView requestLanguage;

  private FragmentWelroRoSettingBinding(LinearLayout rootView, Toolbar toolbar, LinearLayout selectLanguageContainer, TextView requestLanguage) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.selectLanguageContainer = selectLanguageContainer;
    this.requestLanguage = requestLanguage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentWelroRoSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentWelroRoSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams here; attaching happens below.
    View root = inflater.inflate(R.layout.fragment_welro_ro_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWelroRoSettingBinding bind(View rootView) {
    // Each findViewById result is cast before construction; a missing id passes null into the
    // constructor without error.
    return new FragmentWelroRoSettingBinding((LinearLayout) rootView, (Toolbar) rootView.findViewById(R.id.toolbar), (LinearLayout) rootView.findViewById(R.id.select_language_container), (TextView) rootView.findViewById(R.id.request_language));
  }
}
