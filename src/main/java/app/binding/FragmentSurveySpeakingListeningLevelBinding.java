/*
 * Carries the speaking and listening survey page's root ConstraintLayout with its message text,
 * next button, survey container and toolbar. With no inflate or bind here, the constructor is the
 * only way in, and it stores each reference exactly as passed, without null checks.
 */
package app.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of fragment_survey_speaking_listening_level: the views the survey page keeps (the page looks them up itself). */
public final class FragmentSurveySpeakingListeningLevelBinding implements ViewBinding {
    /**
     * Private here, so the root is reached only through getRoot.
     */
    private final ConstraintLayout rootView;
    public final TextView message;
    public final Button next;
    public final LinearLayout surveyContainer;
    public final Toolbar toolbar;

    public FragmentSurveySpeakingListeningLevelBinding(ConstraintLayout rootView, TextView message, Button next, LinearLayout surveyContainer, Toolbar toolbar) {
        this.rootView = rootView;
        this.message = message;
        this.next = next;
        this.surveyContainer = surveyContainer;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
