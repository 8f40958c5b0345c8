/*
 * Holds the final survey page's root ConstraintLayout with a back ImageButton, two Buttons and two
 * TextViews. inflate builds the layout with no parent and passes the root straight to bind, which
 * finds the five children in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnelia.mangolingo.R;

/**
 * View binding of layout/fragment_survey_done.
 */
public final class FragmentSurveyDoneBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageButton buttonBack;

    public final Button buttonContinue;

    public final TextView footMessage1;

    public final Button googleButton;

    public final TextView serviceContract;

    public FragmentSurveyDoneBinding(ConstraintLayout rootView, ImageButton buttonBack, Button buttonContinue, TextView footMessage1, Button googleButton, TextView serviceContract) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.buttonContinue = buttonContinue;
        this.footMessage1 = footMessage1;
        this.googleButton = googleButton;
        this.serviceContract = serviceContract;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the caller attaches the root.
     */
    public static FragmentSurveyDoneBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout_ attributes on the root element are not turned into
        // layout params, since there is no parent to create them.
        return bind(inflater.inflate(R.layout.fragment_survey_done, null, false));
    }

    /**
     * The root must be a ConstraintLayout; a missing view throws with that view's id.
     */
    public static FragmentSurveyDoneBinding bind(View rootView) {
        // Holds the id of the lookup in progress; every break comes right after that lookup, so
        // the thrown message names the view that failed.
        int id;
        missingId: {
            id = R.id.button_back;
            ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
            if (buttonBack == null) {
                break missingId;
            }

            id = R.id.button_continue;
            Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
            if (buttonContinue == null) {
                break missingId;
            }

            id = R.id.foot_message1;
            TextView footMessage1 = ViewBindings.findChildViewById(rootView, id);
            if (footMessage1 == null) {
                break missingId;
            }

            // Lookup order matters only for the message: if google_button and service_contract are
            // both absent, only google_button is reported.
            id = R.id.google_button;
            Button googleButton = ViewBindings.findChildViewById(rootView, id);
            if (googleButton == null) {
                break missingId;
            }

            id = R.id.service_contract;
            TextView serviceContract = ViewBindings.findChildViewById(rootView, id);
            if (serviceContract == null) {
                break missingId;
            }

            // Reached only when all five lookups found a view; the root cast here can still throw
            // ClassCastException.
            return new FragmentSurveyDoneBinding((ConstraintLayout) rootView, buttonBack, buttonContinue, footMessage1, googleButton, serviceContract);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
