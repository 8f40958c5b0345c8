/*
 * Declares the abstract data binding for the normal pack card layout. It holds final references to
 * the card's container, status background, image, label, title, subtitle, content, blur, pressed
 * background and see-result views, which a concrete subclass passes up after its own view lookup.
 * The static inflate methods hand the layout id to ViewDataBinding.inflateInternal, which builds
 * whichever concrete binding the layout maps to and returns it cast to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.mangolingo.R;

public abstract class CardNormalPackFrameBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS;

  public final ConstraintLayout container;

  public final View blur;

  public final AppCompatImageView cardStatusBackground;

  public final TextView content;

  public final ImageView illust;

  public final TextView label;

  public final View pressedBackground;

  public final TextView seeResult;

  public final ImageView seeResultArrow;

  public final LinearLayout seeResultContainer;

  public final TextView subTitle;

  public final TextView title;

  static {
    DEFAULT_FLAGS = 0;
  }

  public CardNormalPackFrameBinding(Object _bindingComponent, View _root,
      ConstraintLayout container, View blur, AppCompatImageView cardStatusBackground,
      TextView content, ImageView illust, TextView label, View pressedBackground,
      TextView seeResult, ImageView seeResultArrow, LinearLayout seeResultContainer,
      TextView subTitle, TextView title) {
    // The 0 tells ViewDataBinding that this binding tracks no observable fields, so it registers
    // no field listeners.
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.blur = blur;
    this.cardStatusBackground = cardStatusBackground;
    this.content = content;
    this.illust = illust;
    this.label = label;
    this.pressedBackground = pressedBackground;
    this.seeResult = seeResult;
    this.seeResultArrow = seeResultArrow;
    this.seeResultContainer = seeResultContainer;
    this.subTitle = subTitle;
    this.title = title;
  }

  public static CardNormalPackFrameBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The default component, if the app set one through DataBindingUtil.
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // The cast holds only when the layout's binding is a subclass of this type; with attachToRoot
    // true the inflated view is also added to root.
    return (CardNormalPackFrameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_normal_pack_frame,
        root, attachToRoot, component);
  }

  public static CardNormalPackFrameBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against one, and the caller
    // must add the view to a hierarchy itself.
    return inflate(inflater, null, false);
  }
}
