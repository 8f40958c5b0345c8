/*
 * Holds the views of the video-speak layout: the root LinearLayout plus text views and frames
 * looked up once, in the constructor, so every field is fixed for the life of the binding. inflate
 * builds the view tree and hands it to bind, which wraps it without inflating anything.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_video_speak (the views the code reads). */
public final class FragmentVideoSpeakBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.TextView caption;
  public final android.widget.FrameLayout container;
  public final android.widget.TextView sentenceText;
  public final android.widget.FrameLayout skipSpeakProblem;
  public final android.widget.FrameLayout speakContainer;
  public final android.widget.TextView speakText;
  public final android.widget.TextView speakTextSub;

  private FragmentVideoSpeakBinding(android.widget.LinearLayout rootView) {
    this.rootView = rootView;
    // Each lookup runs once; an id absent from the layout leaves its field null rather than
    // failing, so code that reads optional views must check for null.
    this.caption = rootView.findViewById(R.id.caption);
    this.container = rootView.findViewById(R.id.container);
    this.sentenceText = rootView.findViewById(R.id.sentenceText);
    this.skipSpeakProblem = rootView.findViewById(R.id.skipSpeakProblem);
    this.speakContainer = rootView.findViewById(R.id.speakContainer);
    this.speakText = rootView.findViewById(R.id.speakText);
    this.speakTextSub = rootView.findViewById(R.id.speakTextSub);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentVideoSpeakBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentVideoSpeakBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so parent only supplies LayoutParams; the explicit addView
    // below then attaches the root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video_speak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVideoSpeakBinding bind(View rootView) {
    return new FragmentVideoSpeakBinding((android.widget.LinearLayout) rootView);
  }
}
