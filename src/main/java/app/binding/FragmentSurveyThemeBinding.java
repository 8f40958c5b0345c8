/*
 * Holds the theme survey page: a root ConstraintLayout, a ViewPager2, a title and a dots
 * indicator. bind requires only the pager and title and throws naming the first absent one; the
 * constructor itself looks up dots_indicator and points themeContainer at the same pager object,
 * so both pager fields always refer to one view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;
import com.jalnelia.mangolingo.R;

/**
 * View binding of layout/fragment_survey_theme.
 */
public final class FragmentSurveyThemeBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ViewPager2 themePager;

    public final TextView themeTitle;

    /** The dispatchers' name for the theme pager (ProfileObserver case 13), and the pager's page dots. */
    public final ViewPager2 themeContainer;

    public final SpringDotsIndicator dotsIndicator;

    public FragmentSurveyThemeBinding(ConstraintLayout rootView, ViewPager2 themePager, TextView themeTitle) {
        this.rootView = rootView;
        this.themePager = themePager;
        this.themeTitle = themeTitle;
        this.themeContainer = themePager;
        // Unlike the two views bind checks, this lookup is plain findViewById, so dotsIndicator is
        // null when the tree has no dots_indicator rather than causing a throw.
        this.dotsIndicator = rootView.findViewById(R.id.dots_indicator);
    }

    @Override
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the caller attaches the root.
     */
    public static FragmentSurveyThemeBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_survey_theme, null, false));
    }

    /**
     * The root must be a ConstraintLayout; a missing view throws with that view's id.
     */
    public static FragmentSurveyThemeBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.theme_pager;
            ViewPager2 themePager = ViewBindings.findChildViewById(rootView, id);
            if (themePager == null) {
                break missingId;
            }

            id = R.id.theme_title;
            TextView themeTitle = ViewBindings.findChildViewById(rootView, id);
            if (themeTitle == null) {
                break missingId;
            }

            // A missing theme_title is reported only if theme_pager was found first, since the
            // pager is checked before the title.
            return new FragmentSurveyThemeBinding((ConstraintLayout) rootView, themePager, themeTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
