/*
 * Sets up the main action button on the theme info screen whenever a user-theme value arrives: it
 * tints the button, then chooses the icon, text and click behaviour. A theme whose medals reach
 * three per pattern takes the completed path, which either watches the certification issue event
 * or offers the certificate. Otherwise the button shows whether the theme is the user's current
 * one or next one, or lets it be set as current.
 */
package app.ui.theme;

import android.view.View;

import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme;
import com.jalnelia.mangolingo.data.entity.theme.main.UserTheme;
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment;

import androidx.lifecycle.LifecycleOwner;

import app.lesson.coroutines.MultiClickListener;
import app.observers.DispatchClickListener;
import app.support.LifecycleScopes;
import app.ui.ClickHandler2;
import app.util.SingleLiveEvent;
import app.util.UtilKt;

public final class MainThemeButtonObserver implements androidx.lifecycle.Observer {
  public MainThemeButtonObserver(MainThemeInfoFragment fragment, int tintColor, MainTheme theme) {
    this.fragment = fragment;
    this.tintColor = tintColor;
    this.theme = theme;
  }

  public final MainThemeInfoFragment fragment;

  public final int tintColor;

  public final MainTheme theme;

  @java.lang.Override
  public final void onChanged(Object value) {
      MainThemeInfoFragment fragment = this.fragment;
      int tintColor = this.tintColor;
      MainTheme theme = this.theme;
      UserTheme user = (UserTheme) value;
      fragment.getBinding().buttonActionMainTheme.setBackgroundTintList(UtilKt.colorStateList(tintColor));
      // Example: 4 patterns need 12 medals; with 12 or more medals, remaining is zero or negative
      // and is clamped to 0, so the completed path runs; with 5 medals, 7 remain.
      int required = theme.getPatternCount().getTotalPattern() * 3;
      int remaining = required - theme.getPatternCount().getTotalMedal();
      if ((remaining < 0 ? 0 : remaining) == 0) {
        View icon = fragment.getBinding().buttonActionMainThemeIcon;
        icon.setVisibility(View.VISIBLE);

        // Completed themes get a ReloadClickListener passed through UtilKt.debounce with the
        // fragment's lifecycle scope, then wrapped in ClickHandler2.
        fragment.getBinding().buttonActionMainTheme.setOnClickListener(new ClickHandler2(UtilKt.debounce(LifecycleScopes.lifecycleScope(fragment), new ReloadClickListener(fragment)), 16));

        boolean isCertified = theme.getCertified();
        // Certified themes observe the issue event with MainThemeInfoObserver in mode 1, which
        // puts the formatted issuance date into the button text.
        if (isCertified) {
          SingleLiveEvent issueEvent = fragment.getCertificationViewModel().getIssueEvent();
          LifecycleOwner lifecycleOwner = fragment.getViewLifecycleOwner();
          issueEvent.observe(lifecycleOwner, new MainThemeInfoObserver(fragment, 1));
        } else {
          fragment.getBinding().buttonActionMainThemeText.setText(fragment.getResources().getString(R.string.get_the_certificate));

          fragment.getBinding().buttonActionMainThemeIcon.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_certificate, null));
        }
      } else {
        int id = theme.getId();
        // A null user, or a null current theme id, makes the theme neither current nor next, so it
        // falls through to the final set-as-current branch.
        Integer currentThemeId = user != null ? user.getCurrentThemeId() : null;
        boolean isCurrent = currentThemeId != null && id == currentThemeId.intValue();
        if (isCurrent) {
          View icon2 = fragment.getBinding().buttonActionMainThemeIcon;
          icon2.setVisibility(View.VISIBLE);
          fragment.getBinding().buttonActionMainThemeIcon.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_study_in_progress_mono, null));

          fragment.getBinding().buttonActionMainThemeText.setText(fragment.getString(R.string.current_main_theme));
        } else {
          boolean isNext = false;
          Integer nextThemeId;
          // nextThemeId is assigned inside the condition, so it is read only after the null checks
          // pass.
          if (user != null && (nextThemeId = user.getNextThemeId()) != null && id == nextThemeId.intValue()) {
            isNext = true;
          }
          // Neither current nor next: the icon is hidden and the button gets a MultiClickListener
          // bound to this theme.
          if (!isNext) {
            View icon3 = fragment.getBinding().buttonActionMainThemeIcon;
            icon3.setVisibility(View.GONE);
            fragment.getBinding().buttonActionMainThemeText.setText(fragment.getString(R.string.set_as_current_main_theme));
            fragment.getBinding().buttonActionMainTheme.setOnClickListener(new MultiClickListener(theme, fragment, 11));
          } else {
            View icon4 = fragment.getBinding().buttonActionMainThemeIcon;
            icon4.setVisibility(View.VISIBLE);
            fragment.getBinding().buttonActionMainThemeIcon.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_double_check, null));

            fragment.getBinding().buttonActionMainThemeText.setText(fragment.getString(R.string.registered_as_next_main_theme));
            fragment.getBinding().buttonActionMainTheme.setOnClickListener(new DispatchClickListener(theme, fragment, 8));
          }
        }
      }
  }
}
