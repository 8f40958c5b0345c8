/*
 * Inflates the level test report layout with no parent and checks that eleven child views exist.
 * It keeps four of them together with the ConstraintLayout root. Lookups run in a fixed order
 * inside a labeled block. The first null result breaks out with its id still set, and the code
 * after the block turns that id into a resource name for a NullPointerException. getRoot() returns
 * the root passed to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBindings;
import com.jalnelia.mangolingo.R;
import androidx.viewbinding.ViewBinding;

public final class LevelTestReportBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView studyPlan;

    @NonNull
    public final FrameLayout toolbarBackground;

    public LevelTestReportBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull Button actionButton,
        @NonNull ImageView backButton,
        @NonNull TextView studyPlan,
        @NonNull FrameLayout toolbarBackground
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.backButton = backButton;
        this.studyPlan = studyPlan;
        this.toolbarBackground = toolbarBackground;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelTestReportBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are dropped, and it gets layout
        // parameters only when added to a container.
        View root = inflater.inflate(R.layout.layout_level_test_report,null,false);
        int id;
        // For example, if back_button is missing, action_button passes, the break leaves id at
        // R.id.back_button, and no later lookup runs.
        missingId: {
        id = R.id.action_button;
        Button actionButton = (Button) ViewBindings.findChildViewById(root, id);
        if (actionButton==null) break missingId;

        id = R.id.back_button;
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(root, id);
        if (backButton==null) break missingId;

        // Views found here but not passed to the constructor still count: if one is missing,
        // inflate() throws just as it does for a stored view.
        id = R.id.bottom_container;
        ConstraintLayout bottomContainer = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
        if (bottomContainer==null) break missingId;

        id = R.id.level_bar_graph_container;
        FragmentContainerView levelBarGraphContainer = (FragmentContainerView) ViewBindings.findChildViewById(root, id);
        if (levelBarGraphContainer==null) break missingId;

        id = R.id.part_bar_graph_container;
        FragmentContainerView partBarGraphContainer = (FragmentContainerView) ViewBindings.findChildViewById(root, id);
        if (partBarGraphContainer==null) break missingId;

        id = R.id.study_plan;
        TextView studyPlan = (TextView) ViewBindings.findChildViewById(root, id);
        if (studyPlan==null) break missingId;

        id = R.id.study_plan_title;
        TextView studyPlanTitle = (TextView) ViewBindings.findChildViewById(root, id);
        if (studyPlanTitle==null) break missingId;

        id = R.id.take_placement_test;
        TextView takePlacementTest = (TextView) ViewBindings.findChildViewById(root, id);
        if (takePlacementTest==null) break missingId;

        id = R.id.title;
        TextView title = (TextView) ViewBindings.findChildViewById(root, id);
        if (title==null) break missingId;

        id = R.id.toolbar_background;
        FrameLayout toolbarBackground = (FrameLayout) ViewBindings.findChildViewById(root, id);
        if (toolbarBackground==null) break missingId;

        id = R.id.top_container;
        ConstraintLayout topContainer = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
        if (topContainer==null) break missingId;

        // The cast requires the layout's root element to be a ConstraintLayout.
        return new LevelTestReportBinding(
                (ConstraintLayout) root,
                actionButton,
                backButton,
                studyPlan,
                toolbarBackground
        );
        }
        // This is reached only through a break, so id names the first view that was not found.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
