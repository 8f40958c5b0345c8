/*
 * Holds the communication survey page: its root ConstraintLayout, a title and description, and
 * three tiers (bronze, silver, gold), each a ConstraintLayout container with its own title
 * TextView. bind is the only factory here; it finds the eight children in alphabetical order of
 * their ids, keeping the current id in a variable, and either returns a binding holding all of
 * them or throws with the resource name of the first one it could not find.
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
 * View binding of layout/fragment_survey_communication.
 */
public final class FragmentSurveyCommunicationBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout bronzeContainer;

    public final TextView bronzeTitle;

    public final TextView communicationDescription;

    public final TextView communicationTitle;

    public final ConstraintLayout goldContainer;

    public final TextView goldTitle;

    public final ConstraintLayout silverContainer;

    public final TextView silverTitle;

    /**
     * Stores the views as given with no checks, so a binding built here directly rather than
     * through bind may hold nulls.
     */
    public FragmentSurveyCommunicationBinding(ConstraintLayout rootView, ConstraintLayout bronzeContainer, TextView bronzeTitle, TextView communicationDescription, TextView communicationTitle, ConstraintLayout goldContainer, TextView goldTitle, ConstraintLayout silverContainer, TextView silverTitle) {
        this.rootView = rootView;
        this.bronzeContainer = bronzeContainer;
        this.bronzeTitle = bronzeTitle;
        this.communicationDescription = communicationDescription;
        this.communicationTitle = communicationTitle;
        this.goldContainer = goldContainer;
        this.goldTitle = goldTitle;
        this.silverContainer = silverContainer;
        this.silverTitle = silverTitle;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a ConstraintLayout; a missing view throws with that view's id.
     */
    public static FragmentSurveyCommunicationBinding bind(View rootView) {
        // Starts unassigned; every break follows an assignment, so the use after the block
        // compiles and the message matches the step that broke.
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

            id = R.id.communication_description;
            TextView communicationDescription = ViewBindings.findChildViewById(rootView, id);
            if (communicationDescription == null) {
                break missingId;
            }

            id = R.id.communication_title;
            TextView communicationTitle = ViewBindings.findChildViewById(rootView, id);
            if (communicationTitle == null) {
                break missingId;
            }

            // Because lookups run in this fixed order, a tree missing both gold_title and
            // silver_container reports gold_title, and the later id is never checked.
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

            // The root cast comes last, after all eight lookups succeed; a root of another class
            // then throws ClassCastException.
            return new FragmentSurveyCommunicationBinding((ConstraintLayout) rootView, bronzeContainer, bronzeTitle, communicationDescription, communicationTitle, goldContainer, goldTitle, silverContainer, silverTitle);
        }
        // getResourceName gives the package-qualified form, for example ending in id/silver_title
        // when that view is the one missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
