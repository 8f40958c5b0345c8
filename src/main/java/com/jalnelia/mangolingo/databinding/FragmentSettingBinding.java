/*
 * Binds the settings screen, a LinearLayout root holding a toolbar and eighteen TextViews for
 * account details and settings entries. bind performs every lookup and passes the results by
 * position to a constructor that only stores them, so the constructor's parameter order must match
 * bind's argument order exactly. Both inflate overloads end in bind, and the one-argument form
 * uses a null parent without attaching.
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

/** View binding of R.layout.fragment_setting (the views the code reads). */
public final class FragmentSettingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final TextView nickname;

  public final TextView email;

  /**
   * realName and settingRealName are two distinct TextViews, read from the real_name and
   * setting_real_name ids.
   */
  public final TextView realName;

  public final TextView settingRealName;

  public final TextView provider;

  public final TextView studyReminderSetting;

  public final TextView updates;

  /**
   * garvaVik and welroRo read the garva_vik and welro_ro ids in the same way as the other entries.
   */
  public final TextView garvaVik;

  public final TextView welroRo;

  public final TextView restorePurchase;

  public final TextView retakeLevelTest;

  public final TextView deleteCache;

  public final TextView signOut;

  public final TextView privacyPolicy;

  public final TextView openSourceLibraries;

  public final TextView terms;

  public final TextView rateApp;

  public final TextView version;

  /**
   * Every parameter after toolbar is a TextView, so swapping two of them still compiles and
   * silently binds a field to the wrong view.
   */
  private FragmentSettingBinding(LinearLayout rootView, Toolbar toolbar, TextView nickname, TextView email, TextView realName, TextView settingRealName, TextView provider, TextView studyReminderSetting, TextView updates, TextView garvaVik, TextView welroRo, TextView restorePurchase, TextView retakeLevelTest, TextView deleteCache, TextView signOut, TextView privacyPolicy, TextView openSourceLibraries, TextView terms, TextView rateApp, TextView version) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.nickname = nickname;
    this.email = email;
    this.realName = realName;
    this.settingRealName = settingRealName;
    this.provider = provider;
    this.studyReminderSetting = studyReminderSetting;
    this.updates = updates;
    this.garvaVik = garvaVik;
    this.welroRo = welroRo;
    this.restorePurchase = restorePurchase;
    this.retakeLevelTest = retakeLevelTest;
    this.deleteCache = deleteCache;
    this.signOut = signOut;
    this.privacyPolicy = privacyPolicy;
    this.openSourceLibraries = openSourceLibraries;
    this.terms = terms;
    this.rateApp = rateApp;
    this.version = version;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates detached; addView attaches only when attachToParent is true, which then needs a
    // non-null parent or throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSettingBinding bind(View rootView) {
    // Each id is looked up once; a missing id leaves its field null, and a view whose type is not
    // the cast type throws ClassCastException before the binding exists.
    return new FragmentSettingBinding((LinearLayout) rootView, (Toolbar) rootView.findViewById(R.id.toolbar), (TextView) rootView.findViewById(R.id.nickname), (TextView) rootView.findViewById(R.id.email), (TextView) rootView.findViewById(R.id.real_name), (TextView) rootView.findViewById(R.id.setting_real_name), (TextView) rootView.findViewById(R.id.provider), (TextView) rootView.findViewById(R.id.study_reminder_setting), (TextView) rootView.findViewById(R.id.updates), (TextView) rootView.findViewById(R.id.garva_vik), (TextView) rootView.findViewById(R.id.welro_ro), (TextView) rootView.findViewById(R.id.restore_purchase), (TextView) rootView.findViewById(R.id.retake_level_test), (TextView) rootView.findViewById(R.id.delete_cache), (TextView) rootView.findViewById(R.id.sign_out), (TextView) rootView.findViewById(R.id.privacy_policy), (TextView) rootView.findViewById(R.id.open_source_libraries), (TextView) rootView.findViewById(R.id.terms), (TextView) rootView.findViewById(R.id.rate_app), (TextView) rootView.findViewById(R.id.version));
  }
}
