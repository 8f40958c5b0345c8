/*
 * Gives the push notification settings fragment Hilt injection: a wrapper around the host context,
 * a component manager created on first demand and a flag that allows one injection. On attach, the
 * wrapper is made from the now-present base context, then generatedComponent() is cast to
 * PushNotificationSettingInjector and its inject method called. getContext and onGetLayoutInflater
 * expose that wrapper. The two onAttach overloads share the flag and the wrapper, and
 * componentLock serializes the manager's creation.
 */
package app.ui.notification;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.mangolingo.fragments.profile.setting.notification.PushNotificationSettingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class PushNotificationSettingFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
   public ViewComponentManager.FragmentContextWrapper contextWrapper;

   /**
    * Set from the library's fix-disabled flag; when true, getContext keeps returning the old
    * wrapper after the base context turns null, and when false it returns null.
    */
   public boolean contextChecked;
   /**
    * Volatile so generatedComponent's unlocked null check sees a completely built manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();

   @Override
   public final Context getContext() {
      // Before any attach there is no base context and the flag is still false, so callers get
      // null.
      if (super.getContext() == null && !contextChecked) {
         return null;
      }

      ensureContextWrapper();

      return contextWrapper;
   }

   /**
    * Builds the wrapper and reads the flag once; both read super.getContext(), so this belongs
    * after attach.
    */
   public final void ensureContextWrapper() {
      if (contextWrapper == null) {
         contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
         contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final Object generatedComponent() {
      // The outer check skips locking once the manager exists; the inner one keeps a thread that
      // waited on the lock from creating a second manager.
      if (componentManager == null) {
         synchronized(componentLock) {
            if (componentManager == null) {
               componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return componentManager.generatedComponent();
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);

      // Views inflated for this fragment get a context wrapped around it rather than the plain
      // host context.
      return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
   }

   public PushNotificationSettingFragmentBase() {
   }

   /**
    * Passes a layout resource id to the androidx Fragment constructor, which then uses that layout
    * as the fragment's content view.
    */
   public PushNotificationSettingFragmentBase(int n) {
      super(n);
   }

   @Override
   public final void onAttach(Context context) {
      // The androidx super call runs onAttach(Activity) when the host has an activity, so
      // injection may already be done by the next check.
      super.onAttach(context);
      ensureContextWrapper();
      if (!injected) {
         // Setting the flag first means only one onAttach per instance ever injects.
         injected = true;
         PushNotificationSettingInjector injector = (PushNotificationSettingInjector) generatedComponent();
         // the cast makes sure this base is only used by the concrete fragment
         PushNotificationSettingFragment fragment = (PushNotificationSettingFragment) this;
         injector.injectPushNotificationSettingFragment();
      }
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      // An earlier wrapper whose activity differs from this one makes checkState throw
      // IllegalStateException.
      dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

      ensureContextWrapper();
      if (!injected) {
         injected = true;
         PushNotificationSettingInjector injector = (PushNotificationSettingInjector) generatedComponent();
         PushNotificationSettingFragment fragment = (PushNotificationSettingFragment) this;
         injector.injectPushNotificationSettingFragment();
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Default ViewModel lookups go through Hilt's fragment factory, with the superclass default
      // factory beneath it.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public boolean injected = false;
}
