/*
 * Holds the grammar-level survey layout's message text, its survey container and its next button,
 * which bind finds by id and casts before passing them to a constructor that only stores them.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_survey_grammar_level (the views the code reads). */
public final class FragmentSurveyGrammarLevelBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView message;

  public final LinearLayout surveyContainer;

  public final Button next;

  private FragmentSurveyGrammarLevelBinding(LinearLayout rootView, TextView message, LinearLayout surveyContainer, Button next) {
    this.rootView = rootView;
    this.message = message;
    this.surveyContainer = surveyContainer;
    this.next = next;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSurveyGrammarLevelBinding inflate(LayoutInflater inflater) {
    // Inflating with a null parent leaves the root's layout_ attributes without LayoutParams and
    // the root attached to nothing.
    return bind(inflater.inflate(R.layout.fragment_survey_grammar_level, null, false));
  }

  public static FragmentSurveyGrammarLevelBinding bind(View rootView) {
    // Each explicit cast throws for a view of the wrong class, while a missing id passes null into
    // its field.
    return new FragmentSurveyGrammarLevelBinding((LinearLayout) rootView, (TextView) rootView.findViewById(R.id.message), (LinearLayout) rootView.findViewById(R.id.survey_container), (Button) rootView.findViewById(R.id.next));
  }
}
