/*
 * Declares the abstract data binding for the review part overview screen. It exposes the toolbar,
 * title, overview text, ad card container and two buttons, and inflates that layout through the
 * data binding mapper with the default component.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.jalnelia.mangolingo.R;
import android.view.ViewGroup;

/**
 * Abstract holder for a toolbar screen with a fragment container and two buttons;
 * ToolbarFragmentBindingImpl supplies the views, so each field is set once.
 */
public abstract class ToolbarFragmentBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS;

  public final Button actionButton;

  public final TextView subButton;

  public final FragmentContainerView fragmentNativeAdCard;

  public final TextView reviewPartOverview;

  public final TextView title;

  public final Toolbar toolbar;

  static {
    DEFAULT_FLAGS = 0;
  }

  public ToolbarFragmentBinding(Object _bindingComponent, View _root,
      Button actionButton, TextView subButton, FragmentContainerView fragmentContainer,
      TextView reviewPartOverview, TextView title, Toolbar toolbar) {
    // The 0 means this binding tracks no observable fields.
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.subButton = subButton;
    // The constructor's fragmentContainer argument is what callers see as fragmentNativeAdCard.
    this.fragmentNativeAdCard = fragmentContainer;
    this.reviewPartOverview = reviewPartOverview;
    this.title = title;
    this.toolbar = toolbar;
  }

  public static ToolbarFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The cast assumes the layout maps to a subclass of this type; when attachToRoot is true the
    // inflated view is added to root.
    return (ToolbarFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_review_part_overview, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
