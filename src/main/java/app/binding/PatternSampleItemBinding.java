/*
 * Inflates the pattern sample item layout and binds its three text views, failing fast when any is
 * absent. The labeled block looks the views up in order and records each id before its lookup, so
 * a break leaves id naming the first view that was not found. Only when all three are present does
 * it return a binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import com.jalnelia.mangolingo.R;

public final class PatternSampleItemBinding implements ViewBinding {
  public final int variant;

  public final ConstraintLayout rootView;

  public final TextView sentence;

  public final TextView sentenceNumber;

  public final TextView sentenceTranslated;

  public static PatternSampleItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Inflated without attaching, so the parent only supplies layout params; the three-argument
    // overload does the adding.
    View rootView = inflater.inflate(R.layout.item_pattern_sample, parent, false);
    int id;
    // Example: if sentence is found but sentence_number is not, the break leaves id at
    // R.id.sentence_number and the message ends with that view's full resource name.
    missingId: {
      id = R.id.sentence;
      TextView sentence = (TextView) ViewBindings.findChildViewById(rootView, R.id.sentence);
      if (sentence == null) {
        break missingId;
      }

      id = R.id.sentence_number;
      TextView sentenceNumber = (TextView) ViewBindings.findChildViewById(rootView, R.id.sentence_number);
      if (sentenceNumber == null) {
        break missingId;
      }

      id = R.id.sentence_translated;
      TextView sentenceTranslated = (TextView) ViewBindings.findChildViewById(rootView, R.id.sentence_translated);
      if (sentenceTranslated == null) {
        break missingId;
      }

      return new PatternSampleItemBinding((ConstraintLayout) rootView, sentence, sentenceNumber,
          sentenceTranslated, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * variant is stored from the constructor, but both branches return rootView whatever its value.
   */
  public final ConstraintLayout getRootLayout() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  @Override
  public final View getRoot() {
    switch (variant) {
      case 0:
        return getRootLayout();
      default:
        return getRootLayout();
    }
  }

  public PatternSampleItemBinding(ConstraintLayout rootView, TextView sentence,
      TextView sentenceNumber, TextView sentenceTranslated, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.sentence = sentence;
    this.sentenceNumber = sentenceNumber;
    this.sentenceTranslated = sentenceTranslated;
  }

  /**
   * parent must not be null when attachToRoot is true, since addView is called on it.
   */
  public static PatternSampleItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
    PatternSampleItemBinding binding = inflate(inflater, parent);
    if (attachToRoot) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
