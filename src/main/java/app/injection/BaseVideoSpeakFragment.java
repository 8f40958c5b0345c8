/*
 * Hilt-style base fragment that lazily builds one FragmentComponentManager and wraps the attached
 * context, so getContext and inflated views see the component. View model creation is handed to
 * Hilt's fragment factory. On the first attach it casts the generated component to ReloadListener
 * and calls onReload once.
 */
package app.injection;

import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.mangolingo.fragments.problem.layout.VideoSpeakFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseVideoSpeakFragment extends Fragment implements GeneratedComponentManager<Object> {
  // Lazily initialized in generatedComponent()
  public volatile FragmentComponentManager generatedComponentManager;

  /**
   * Guards the one-time creation in generatedComponent. Because the manager field is volatile, the
   * unlocked first check can skip this lock once the manager is set.
   */
  public final Object componentLock = new Object();

  public ContextWrapper componentContextWrapper;

  /** Whether the getContext() fix is disabled for the attached context. */
  public boolean injected;

  public BaseVideoSpeakFragment() {}

  /**
   * @param layoutId the layout id for the fragment
   */
  public BaseVideoSpeakFragment(int layoutId) {
    super(layoutId);
  }

  /**
   * Only the first call builds the wrapper and reads the flag, and later calls keep that wrapper.
   * Both attach paths call this after super.onAttach, once super.getContext() is set.
   */
  public final void ensureContextWrapper() {
    if (componentContextWrapper == null) {
      componentContextWrapper = FragmentComponentManager.createContextWrapper(super
          .getContext(), this);
      injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override()
  public final Context getContext() {
    // Before attach, return null unless the context fix is disabled.
    if (super.getContext() == null && !injected) {
      return null;
    }
    // After detach super.getContext() is null again, yet when injected was set true the wrapper
    // from the earlier attach is still returned.
    ensureContextWrapper();
    return componentContextWrapper;
  }

  @Override()
  public final Object generatedComponent() {
    // The inner check stops two threads that both saw null from each creating a manager.
    if (generatedComponentManager == null) {
      synchronized (componentLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return generatedComponentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // This flag keeps the onReload call to at most once, even though both onAttach overloads reach
    // it.
    if (!injectionDone) {
      injectionDone = true;
      ReloadListener entryPoint = ((ReloadListener) generatedComponent());
      // This instance must be a VideoSpeakFragment, or the cast throws before onReload runs.
      VideoSpeakFragment fragment = (VideoSpeakFragment) this;
      entryPoint.onReload();
    }
  }

  public boolean injectionDone = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapper = componentContextWrapper;
    // Once a wrapper exists, attaching to a different activity fails this state check.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContextWrapper();
    if (!injectionDone) {
        injectionDone = true;
        ReloadListener entryPoint = ((ReloadListener) generatedComponent());
        VideoSpeakFragment fragment = (VideoSpeakFragment) this;
        entryPoint.onReload();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
