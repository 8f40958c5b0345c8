/*
 * Wraps the survey motivation layout: a container plus a title and a description text, under a
 * ConstraintLayout root. inflate creates the view tree with no parent and passes it to bind. bind
 * looks up the three children in order and either returns a binding holding all of them or throws
 * an exception naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnelia.mangolingo.R;

/**
 * View binding of layout/fragment_survey_motivation.
 */
public final class SurveyMotivationBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final LinearLayout purposeContainer;

    public final TextView purposeDescription;

    public final TextView purposeTitle;

    public SurveyMotivationBinding(ConstraintLayout rootView, LinearLayout purposeContainer, TextView purposeDescription, TextView purposeTitle) {
        this.rootView = rootView;
        this.purposeContainer = purposeContainer;
        this.purposeDescription = purposeDescription;
        this.purposeTitle = purposeTitle;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the caller attaches the root.
     */
    public static SurveyMotivationBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes produce no layout params, so the
        // container the caller adds the root to supplies default ones.
        return bind(inflater.inflate(R.layout.fragment_survey_motivation, null, false));
    }

    /**
     * The root must be a ConstraintLayout; a missing view throws with that view's id.
     */
    public static SurveyMotivationBinding bind(View rootView) {
        int id;
        // Any failed lookup breaks out of this block with id still set to the missing view's id.
        // Reaching the return means all three views were found.
        missingId: {
            id = R.id.purpose_container;
            LinearLayout purposeContainer = ViewBindings.findChildViewById(rootView, id);
            if (purposeContainer == null) {
                break missingId;
            }

            id = R.id.purpose_description;
            TextView purposeDescription = ViewBindings.findChildViewById(rootView, id);
            if (purposeDescription == null) {
                break missingId;
            }

            id = R.id.purpose_title;
            TextView purposeTitle = ViewBindings.findChildViewById(rootView, id);
            if (purposeTitle == null) {
                break missingId;
            }

            // The root is cast only after all children are found, so a root of the wrong type
            // throws ClassCastException here instead of the missing-view exception.
            return new SurveyMotivationBinding((ConstraintLayout) rootView, purposeContainer, purposeDescription, purposeTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
