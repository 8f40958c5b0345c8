/*
 * Inflates a layout whose root is a FragmentContainerView and wraps it as a view binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import com.jalnelia.mangolingo.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class StudyReminderSettingBinding implements ViewBinding {
  public final FragmentContainerView rootView;

  public StudyReminderSettingBinding(FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  public static StudyReminderSettingBinding inflate(LayoutInflater inflater) {
    // No parent is given; requireNonNull throws a NullPointerException labelled rootView on a null
    // result, and the cast fails if the root is another view type.
    View rootView = inflater.inflate(R.layout.fragment_study_reminder_setting_container, null, false);
    Objects.requireNonNull(rootView, "rootView");
    FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;
    return new StudyReminderSettingBinding(fragmentContainer);
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
