/*
 * Builds the views of a theme pattern list item under a ConstraintLayout root: a current-pattern
 * label, three star images, pattern display and id texts, a relative timestamp and an updated
 * badge. Two constructors take these views in different orders and types, and each records which
 * one ran in variant. The static inflate method is the path that finds the views. It inflates
 * item_theme_pattern and looks each child up in turn. It then either builds the binding through
 * the second constructor or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.view.textview.ExTextView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ThemePatternItemBinding implements ViewBinding {

    // 0 or 1, depending on which constructor built this binding.
    public final int variant;

    public final ConstraintLayout rootView;

    public final View rootContainer;

    public final TextView currentPatternLabel;

    public final ImageView firstStar;

    public final ImageView secondStar;

    public final ImageView thirdStar;

    public final View patternDisplayText;

    public final View patternIdText;

    public final TextView relativeTimestampText;

    public final View updatedBadge;

    public ThemePatternItemBinding(ConstraintLayout rootView,
                                   View updatedBadge, View rootContainer, ExTextView relativeTimestampText,
                                   ImageView firstStar, View patternDisplayText, View patternIdText,
                                   ImageView secondStar, ImageView thirdStar, TextView currentPatternLabel) {
        // This constructor takes relativeTimestampText as ExTextView and stores several views as
        // plain View. Fields such as patternDisplayText therefore need a cast before text methods
        // can be used on them.
        this.variant = 0;
        this.rootView = rootView;
        this.updatedBadge = updatedBadge;
        this.rootContainer = rootContainer;
        this.relativeTimestampText = relativeTimestampText;
        this.firstStar = firstStar;
        this.patternDisplayText = patternDisplayText;
        this.patternIdText = patternIdText;
        this.secondStar = secondStar;
        this.thirdStar = thirdStar;
        this.currentPatternLabel = currentPatternLabel;
    }

    public final ConstraintLayout getRootLayout() {
        // Both branches return rootView, so the variant does not change the result of this method
        // or of getRoot.
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return getRootLayout();
            default:
                return getRootLayout();
        }
    }

    public static ThemePatternItemBinding inflate(LayoutInflater inflater,
                                                  ViewGroup parent) {
        // The parent supplies layout params during inflation, but attachToRoot false leaves the
        // item detached for the caller to add.
        View root = inflater.inflate(R.layout.item_theme_pattern, parent, false);
        // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException rather than the missing-view error.
        ConstraintLayout rootLayout = (ConstraintLayout) root;

        int id;
        missingId: {
            // Lookups run in this order, and each sets id before searching, so after a break, id
            // holds the first missing view. For example, if star_1 is absent, the label and star_0
            // were found and the error names star_1.
            id = R.id.label_current_pattern;
            TextView labelCurrentPattern = (TextView) ViewBindings.findChildViewById(root, id);
            if (labelCurrentPattern == null) {
                break missingId;
            }

            id = R.id.star_0;
            ImageView star0 = (ImageView) ViewBindings.findChildViewById(root, id);
            if (star0 == null) {
                break missingId;
            }

            id = R.id.star_1;
            ImageView star1 = (ImageView) ViewBindings.findChildViewById(root, id);
            if (star1 == null) {
                break missingId;
            }

            id = R.id.star_2;
            ImageView star2 = (ImageView) ViewBindings.findChildViewById(root, id);
            if (star2 == null) {
                break missingId;
            }

            id = R.id.tv_pattern_display;
            TextView tvPatternDisplay = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvPatternDisplay == null) {
                break missingId;
            }

            id = R.id.tv_pattern_id;
            TextView tvPatternId = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvPatternId == null) {
                break missingId;
            }

            id = R.id.tv_relative_timestamp;
            TextView tvRelativeTimestamp = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvRelativeTimestamp == null) {
                break missingId;
            }

            id = R.id.updated_item_badge;
            // The badge is kept as a plain View with no cast, so a view of any type with this id
            // is accepted.
            View updatedItemBadge = ViewBindings.findChildViewById(root, id);
            if (updatedItemBadge == null) {
                break missingId;
            }

            // The arguments fit only the second constructor, because the first expects an
            // ExTextView in fourth place where star0 is an ImageView. The result therefore has
            // variant 1, and the root is passed as both rootView and rootContainer.
            return new ThemePatternItemBinding(rootLayout, rootLayout, labelCurrentPattern, star0,
                    star1, star2, tvPatternDisplay, tvPatternId, tvRelativeTimestamp,
                    updatedItemBadge);
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ThemePatternItemBinding(ConstraintLayout rootView, ConstraintLayout rootContainer,
                                   TextView currentPatternLabel, ImageView firstStar, ImageView secondStar,
                                   ImageView thirdStar, TextView patternDisplayText, TextView patternIdText,
                                   TextView relativeTimestampText, View updatedBadge) {
        // Marks bindings built by inflate. In this form, rootContainer is typed as a
        // ConstraintLayout and the pattern texts as TextView.
        this.variant = 1;
        this.rootView = rootView;
        this.rootContainer = rootContainer;
        this.currentPatternLabel = currentPatternLabel;
        this.firstStar = firstStar;
        this.secondStar = secondStar;
        this.thirdStar = thirdStar;
        this.patternDisplayText = patternDisplayText;
        this.patternIdText = patternIdText;
        this.relativeTimestampText = relativeTimestampText;
        this.updatedBadge = updatedBadge;
    }
}
