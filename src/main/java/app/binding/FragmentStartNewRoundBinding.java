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

/**
 * View binding for fragment_start_new_round; inflate requires nine views to be present and builds
 * the binding from the ConstraintLayout root.
 */
public final class FragmentStartNewRoundBinding implements s1.a_2 {

    public final ConstraintLayout root;
    public final TextView previousThemeTitle;
    public final TextView progressMessage;
    public final LinearLayout selectedThemeBg;
    public final TextView selectedThemeTitle;
    public final FrameLayout selectedThemeTitleContainer;
    public final TextView title;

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
        // With a null parent, the root's layout_ attributes produce no LayoutParams here; the
        // container it is later added to supplies them.
        View rootView = inflater.inflate(R.layout.fragment_start_new_round, null, false);
        // id always names the view about to be looked up, so the exception reports the first one
        // missing.
        int id = R.id_2.card_animation;
        FragmentContainerView cardAnimation = (FragmentContainerView) f.a_2.s(rootView, R.id_2.card_animation);
        if (cardAnimation != null) {
            id = R.id_2.guide_animation_end;
            Guideline guideAnimationEnd = (Guideline) f.a_2.s(rootView, R.id_2.guide_animation_end);
            if (guideAnimationEnd != null) {
                id = R.id_2.prev_selected_theme_title;
                TextView previousThemeTitle = (TextView) f.a_2.s(rootView, R.id_2.prev_selected_theme_title);
                if (previousThemeTitle != null) {
                    id = R.id_2.progress_message;
                    TextView progressMessage = (TextView) f.a_2.s(rootView, R.id_2.progress_message);
                    if (progressMessage != null) {
                        id = R.id_2.selected_theme;
                        // selectedTheme, like cardAnimation and the guideline, must exist or
                        // inflate throws.
                        TextView selectedTheme = (TextView) f.a_2.s(rootView, R.id_2.selected_theme);
                        if (selectedTheme != null) {
                            id = R.id_2.selected_theme_bg;
                            LinearLayout selectedThemeBg = (LinearLayout) f.a_2.s(rootView, R.id_2.selected_theme_bg);
                            if (selectedThemeBg != null) {
                                id = R.id_2.selected_theme_title;
                                TextView selectedThemeTitle = (TextView) f.a_2.s(rootView, R.id_2.selected_theme_title);
                                if (selectedThemeTitle != null) {
                                    id = R.id_2.selected_theme_title_container;
                                    FrameLayout selectedThemeTitleContainer = (FrameLayout) f.a_2.s(rootView, R.id_2.selected_theme_title_container);
                                    if (selectedThemeTitleContainer != null) {
                                        // title uses the com.unity3d.ads.R id constant, which the
                                        // layout's title view must share.
                                        id = com.unity3d.ads.R.id_2.title;
                                        TextView title = (TextView) f.a_2.s(rootView, com.unity3d.ads.R.id_2.title);
                                        if (title != null) {
                                            // The layout root must be a ConstraintLayout, or this
                                            // cast throws.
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
        // getResourceName turns the int id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View b() {
        return root;
    }
}
