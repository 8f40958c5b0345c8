/*
 * Inflates the fragment_start_new_round layout and keeps the views a new-round screen updates:
 * previous and selected theme titles, progress message, selected-theme background and title
 * container, and title. inflate() looks up nine children in a fixed order and returns a binding
 * only when all are found; otherwise it throws with the first missing ID. Three of those children
 * are required but not stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;

import com.jalnelia.mangolingo.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentStartNewRoundBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final TextView previousThemeTitle;
    public final TextView progressMessage;
    public final LinearLayout selectedThemeBg;
    public final TextView selectedThemeTitle;
    public final FrameLayout selectedThemeTitleContainer;
    public final TextView title;

    /**
     * Stores its arguments as given; inflate() passes in the inflated root cast to
     * ConstraintLayout.
     */
    public FragmentStartNewRoundBinding(
            ConstraintLayout rootView,
            TextView previousThemeTitle,
            TextView progressMessage,
            LinearLayout selectedThemeBg,
            TextView selectedThemeTitle,
            FrameLayout selectedThemeTitleContainer,
            TextView title) {
        this.root = rootView;
        this.previousThemeTitle = previousThemeTitle;
        this.progressMessage = progressMessage;
        this.selectedThemeBg = selectedThemeBg;
        this.selectedThemeTitle = selectedThemeTitle;
        this.selectedThemeTitleContainer = selectedThemeTitleContainer;
        this.title = title;
    }

    public static FragmentStartNewRoundBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root's own layout_ attributes have no parent to resolve
        // against, and the caller must attach the view itself.
        View rootView = inflater.inflate(R.layout.fragment_start_new_round, null, false);
        // id always holds the ID being searched; when a check fails, control leaves the nested
        // blocks with id naming that view.
        int id = R.id.card_animation;
        // The FragmentContainerView, the guideline and the selected_theme text view must all
        // exist, but the binding keeps none of them.
        FragmentContainerView cardAnimation = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.card_animation);
        if (cardAnimation != null) {
            id = R.id.guide_animation_end;
            Guideline guideAnimationEnd = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guide_animation_end);
            if (guideAnimationEnd != null) {
                id = R.id.prev_selected_theme_title;
                TextView previousThemeTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.prev_selected_theme_title);
                if (previousThemeTitle != null) {
                    id = R.id.progress_message;
                    TextView progressMessage = (TextView) ViewBindings.findChildViewById(rootView, R.id.progress_message);
                    if (progressMessage != null) {
                        id = R.id.selected_theme;
                        TextView selectedTheme = (TextView) ViewBindings.findChildViewById(rootView, R.id.selected_theme);
                        if (selectedTheme != null) {
                            id = R.id.selected_theme_bg;
                            LinearLayout selectedThemeBg = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.selected_theme_bg);
                            if (selectedThemeBg != null) {
                                id = R.id.selected_theme_title;
                                TextView selectedThemeTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.selected_theme_title);
                                if (selectedThemeTitle != null) {
                                    id = R.id.selected_theme_title_container;
                                    FrameLayout selectedThemeTitleContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.selected_theme_title_container);
                                    if (selectedThemeTitleContainer != null) {
                                        id = R.id.title;
                                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                                        if (title != null) {
                                            // A root that is not a ConstraintLayout throws
                                            // ClassCastException here, even when every child was
                                            // found.
                                            return new FragmentStartNewRoundBinding((ConstraintLayout) rootView, previousThemeTitle, progressMessage, selectedThemeBg, selectedThemeTitle, selectedThemeTitleContainer, title);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with card_animation present but guide_animation_end absent, id is
        // R.id.guide_animation_end and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
