/*
 * Binds a theme item layout: a content container, a background image, and four text views for the
 * title, description, medal total and progress. bind looks each child up in a fixed order and
 * builds the binding only when all six are present. Otherwise it throws an exception naming the
 * first missing id. No inflate is offered, so the caller inflates the item and passes its root in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnelia.mangolingo.R;

/**
 * View binding of layout/item_main_theme_simple.
 */
public final class ThemeItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final LinearLayout contentContainer;

    public final ImageView imgBackground;

    public final TextView tvMainThemeDescription;

    public final TextView tvMainThemeTitle;

    public final TextView tvPatternMedalTotal;

    public final TextView tvPatternProgress;

    public ThemeItemBinding(ConstraintLayout rootView, LinearLayout contentContainer, ImageView imgBackground, TextView tvMainThemeDescription, TextView tvMainThemeTitle, TextView tvPatternMedalTotal, TextView tvPatternProgress) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.imgBackground = imgBackground;
        this.tvMainThemeDescription = tvMainThemeDescription;
        this.tvMainThemeTitle = tvMainThemeTitle;
        this.tvPatternMedalTotal = tvPatternMedalTotal;
        this.tvPatternProgress = tvPatternProgress;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a ConstraintLayout; a missing view throws with that view's id.
     */
    public static ThemeItemBinding bind(View rootView) {
        int id;
        // Each break leaves the block with id naming the view just looked for. For example, a
        // layout without tv_main_theme_title skips the two later lookups and reports that id, even
        // if later views are missing too.
        missingId: {
            id = R.id.content_container;
            LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.img_background;
            ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
            if (imgBackground == null) {
                break missingId;
            }

            id = R.id.tv_main_theme_description;
            TextView tvMainThemeDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvMainThemeDescription == null) {
                break missingId;
            }

            id = R.id.tv_main_theme_title;
            TextView tvMainThemeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMainThemeTitle == null) {
                break missingId;
            }

            id = R.id.tv_pattern_medal_total;
            TextView tvPatternMedalTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvPatternMedalTotal == null) {
                break missingId;
            }

            id = R.id.tv_pattern_progress;
            TextView tvPatternProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvPatternProgress == null) {
                break missingId;
            }

            // The root cast happens only after all children are found. A wrongly typed root that
            // is also missing a child therefore reports the child, not a ClassCastException.
            return new ThemeItemBinding((ConstraintLayout) rootView, contentContainer, imgBackground, tvMainThemeDescription, tvMainThemeTitle, tvPatternMedalTotal, tvPatternProgress);
        }
        // The message is the fixed text followed by the full resource name, which has the form
        // package:id/entry, for example the name of tv_pattern_progress.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
