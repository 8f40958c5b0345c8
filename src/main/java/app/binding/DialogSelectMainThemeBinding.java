/*
 * Inflates the main-theme selection dialog and collects its title, name, description and two
 * buttons into fields. inflate creates the tree unattached and adds it to parent only when
 * attachToParent is set. bind hands the root to the constructor, which finds each view by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.dialog_select_main_theme (the views the code reads). */
public final class DialogSelectMainThemeBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView title;
  public final TextView name;
  public final TextView description;
  public final Button cancelButton;
  public final Button confirmButton;

  /**
   * Each lookup happens once, so later reads of the fields are plain field reads; findViewById
   * returns null for an id that is not in the tree, and that null stays in the field.
   */
  private DialogSelectMainThemeBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.title = rootView.findViewById(R.id.tv_dialog_main_theme_title);
    this.name = rootView.findViewById(R.id.tv_dialog_main_theme_name);
    this.description = rootView.findViewById(R.id.tv_dialog_main_theme_description);
    this.cancelButton = rootView.findViewById(R.id.btn_dialog_main_theme_cancel);
    this.confirmButton = rootView.findViewById(R.id.btn_dialog_main_theme_confirm);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogSelectMainThemeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogSelectMainThemeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_main_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSelectMainThemeBinding bind(View rootView) {
    // rootView must be the layout's root LinearLayout, or the cast throws ClassCastException.
    return new DialogSelectMainThemeBinding((LinearLayout) rootView);
  }
}
