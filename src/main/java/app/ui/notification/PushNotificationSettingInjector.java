/*
 * Declares the one injection call PushNotificationSettingFragmentBase.onAttach makes on its
 * component.
 */
package app.ui.notification;

public interface PushNotificationSettingInjector {
   void injectPushNotificationSettingFragment();
}
