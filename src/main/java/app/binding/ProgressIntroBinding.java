/*
 * Declares the abstract data binding for the progress intro layout: a progress bar, a fragment
 * container, a practice board ViewStubProxy, a skip button and a title text, each set once by a
 * subclass constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.databinding.ViewStubProxy;

public abstract class ProgressIntroBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS;

  public final ProgressBar progressBar;

  public final FragmentContainerView fragmentContainer;

  public final ViewStubProxy practiceBoardStub;

  public final Button skipButton;

  public final TextView titleText;

  static {
    DEFAULT_FLAGS = 0;
  }

  public ProgressIntroBinding(Object _bindingComponent, View _root,
      ProgressBar progressBar, FragmentContainerView fragmentContainer,
      ViewStubProxy practiceBoardStub, Button skipButton, TextView titleText) {
    // The 0 means this binding tracks no observable fields.
    super(_bindingComponent, _root, 0);
    this.progressBar = progressBar;
    this.fragmentContainer = fragmentContainer;
    this.practiceBoardStub = practiceBoardStub;
    this.skipButton = skipButton;
    this.titleText = titleText;
  }
}
