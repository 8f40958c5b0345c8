/*
 * Holds the views of the study-reminder setting screen, found by id in the constructor under a
 * LinearLayout root. Two fields are extra names for views that are already bound, so code that
 * reads either name reaches the same TextView. Only the three-argument inflate is offered, and it
 * ends in bind.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_study_reminder_setting (the views the code reads). */
public final class FragmentStudyReminderSettingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final RecyclerView reminderPlanList;

  public final TextView reminderTimeTitleText;

  /**
   * Typed as LinearLayout, so click handling on it attaches to a layout and not to a Button
   * widget.
   */
  public final LinearLayout reminderTimeSettingButton;

  public final TextView timeField;

  public final TextView repeatWeeklyTitleText;

  public final TextView repeatWeeklySubtitleText;

  /** The names ObserverRouter's reminder case reads for the time text and the repeat-days text (the same views). */
  public final TextView timeText;

  public final TextView repeatWeeklyText;

  public final LinearLayout repeatWeeklyButtonList;

  public final Button deleteReminderButton;

  public final Button saveButton;

  private FragmentStudyReminderSettingBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.toolbar = rootView.findViewById(R.id.toolbar);
    this.reminderPlanList = rootView.findViewById(R.id.reminder_plan_list);
    this.reminderTimeTitleText = rootView.findViewById(R.id.reminder_time_title_text);
    this.reminderTimeSettingButton = rootView.findViewById(R.id.reminder_time_setting_button);
    this.timeField = rootView.findViewById(R.id.time_field);
    this.repeatWeeklyTitleText = rootView.findViewById(R.id.repeat_weekly_title_text);
    this.repeatWeeklySubtitleText = rootView.findViewById(R.id.repeat_weekly_subtitle_text);
    // The aliases must come after timeField and repeatWeeklySubtitleText are assigned, because
    // Java rejects reading a blank final field through this before its assignment.
    this.timeText = this.timeField;
    this.repeatWeeklyText = this.repeatWeeklySubtitleText;
    this.repeatWeeklyButtonList = rootView.findViewById(R.id.repeat_weekly_button_list);
    this.deleteReminderButton = rootView.findViewById(R.id.delete_reminder_button);
    this.saveButton = rootView.findViewById(R.id.save_button);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent for LayoutParams, then adds the root by hand only when attachToParent
   * is true, and in that case parent must be non-null.
   */
  public static FragmentStudyReminderSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_study_reminder_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentStudyReminderSettingBinding bind(View rootView) {
    // The root has to be the layout's LinearLayout, or this cast throws.
    return new FragmentStudyReminderSettingBinding((LinearLayout) rootView);
  }
}
