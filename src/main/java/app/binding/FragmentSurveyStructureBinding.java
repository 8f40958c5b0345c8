/*
 * Holds the structure survey page: a root ConstraintLayout, a title and description, and three
 * tiers, each a ConstraintLayout container with a title TextView. inflate creates the tree without
 * a parent and passes it to bind, which checks the eight children one by one, the bronze, gold and
 * silver tier views first and the structure description and title last, and throws a
 * NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnelia.mangolingo.R;

/**
 * View binding of layout/fragment_survey_structure.
 */
public final class FragmentSurveyStructureBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout bronzeContainer;

    public final TextView bronzeTitle;

    public final ConstraintLayout goldContainer;

    public final TextView goldTitle;

    public final ConstraintLayout silverContainer;

    public final TextView silverTitle;

    public final TextView structureDescription;

    public final TextView structureTitle;

    /**
     * Takes the views in the same order as bind finds them and stores them unchecked, so a direct
     * caller can leave fields null.
     */
    public FragmentSurveyStructureBinding(ConstraintLayout rootView, ConstraintLayout bronzeContainer, TextView bronzeTitle, ConstraintLayout goldContainer, TextView goldTitle, ConstraintLayout silverContainer, TextView silverTitle, TextView structureDescription, TextView structureTitle) {
        this.rootView = rootView;
        this.bronzeContainer = bronzeContainer;
        this.bronzeTitle = bronzeTitle;
        this.goldContainer = goldContainer;
        this.goldTitle = goldTitle;
        this.silverContainer = silverContainer;
        this.silverTitle = silverTitle;
        this.structureDescription = structureDescription;
        this.structureTitle = structureTitle;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the caller attaches the root.
     */
    public static FragmentSurveyStructureBinding inflate(LayoutInflater inflater) {
        // The parent is null and attachToRoot false, so the returned root is detached and its own
        // layout_ attributes produce no layout params.
        return bind(inflater.inflate(R.layout.fragment_survey_structure, null, false));
    }

    /**
     * The root must be a ConstraintLayout; a missing view throws with that view's id.
     */
    public static FragmentSurveyStructureBinding bind(View rootView) {
        // Set before each lookup, so after a break id names the child that was not found; every
        // break follows an assignment, which lets the use after the block compile.
        int id;
        missingId: {
            id = R.id.bronze_container;
            ConstraintLayout bronzeContainer = ViewBindings.findChildViewById(rootView, id);
            if (bronzeContainer == null) {
                break missingId;
            }

            id = R.id.bronze_title;
            TextView bronzeTitle = ViewBindings.findChildViewById(rootView, id);
            if (bronzeTitle == null) {
                break missingId;
            }

            id = R.id.gold_container;
            ConstraintLayout goldContainer = ViewBindings.findChildViewById(rootView, id);
            if (goldContainer == null) {
                break missingId;
            }

            id = R.id.gold_title;
            TextView goldTitle = ViewBindings.findChildViewById(rootView, id);
            if (goldTitle == null) {
                break missingId;
            }

            id = R.id.silver_container;
            ConstraintLayout silverContainer = ViewBindings.findChildViewById(rootView, id);
            if (silverContainer == null) {
                break missingId;
            }

            id = R.id.silver_title;
            TextView silverTitle = ViewBindings.findChildViewById(rootView, id);
            if (silverTitle == null) {
                break missingId;
            }

            id = R.id.structure_description;
            TextView structureDescription = ViewBindings.findChildViewById(rootView, id);
            if (structureDescription == null) {
                break missingId;
            }

            // As the last lookup, structure_title is reported only when all seven earlier views
            // exist.
            id = R.id.structure_title;
            TextView structureTitle = ViewBindings.findChildViewById(rootView, id);
            if (structureTitle == null) {
                break missingId;
            }

            // Only a full set of eight reaches here; the ConstraintLayout cast of the root happens
            // last, so a wrong root type shows up as ClassCastException.
            return new FragmentSurveyStructureBinding((ConstraintLayout) rootView, bronzeContainer, bronzeTitle, goldContainer, goldTitle, silverContainer, silverTitle, structureDescription, structureTitle);
        }
        // For example, a layout lacking gold_container throws with its package-qualified name
        // ending in id/gold_container, and gold_title and later ids are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
