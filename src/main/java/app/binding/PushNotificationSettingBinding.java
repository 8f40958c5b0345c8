/*
 * Bundles the push-notification settings screen's root, switch, toolbar and separator into one
 * object whose getRoot returns that root. There is no bind or inflate. The public constructor
 * stores whatever views the caller already found, with no null or type checks.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.fragment_push_notification_setting; PushNotificationSettingFragment looks its views up itself. */
public final class PushNotificationSettingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final SwitchCompat pushNotification;

  public final Toolbar toolbar;

  public final View toolbarSeparator;

  public PushNotificationSettingBinding(ConstraintLayout rootView, SwitchCompat pushNotification, Toolbar toolbar, View toolbarSeparator) {
    this.rootView = rootView;
    this.pushNotification = pushNotification;
    this.toolbar = toolbar;
    this.toolbarSeparator = toolbarSeparator;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
