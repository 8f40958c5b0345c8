/*
 * Wraps one inflated item_word LinearLayout and stores seven child views found by id. inflate
 * builds the view without attaching it and then calls bind, so both entry points end in the same
 * private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.item_word, one word card of the result page (the views the code reads). */
public final class ItemWordBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final LinearLayout contentLayout;
  public final TextView title;
  public final TextView wordText;
  public final TextView pronounceText;
  public final TextView meaningText;
  public final ImageView speakButton;
  public final ImageView bookmarkButton;

  /**
   * No lookup is checked, so an id that is absent from the layout leaves its field null instead of
   * throwing.
   */
  private ItemWordBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.contentLayout = rootView.findViewById(R.id.content_layout);
    this.title = rootView.findViewById(R.id.title);
    this.wordText = rootView.findViewById(R.id.word_text);
    this.pronounceText = rootView.findViewById(R.id.pronounce_text);
    this.meaningText = rootView.findViewById(R.id.meaning_text);
    this.speakButton = rootView.findViewById(R.id.speak_button);
    this.bookmarkButton = rootView.findViewById(R.id.bookmark_button);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemWordBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Passing false for attachToRoot makes inflate return the item itself, which bind needs as a
    // LinearLayout. The caller must add it to parent.
    return bind(inflater.inflate(R.layout.item_word, parent, false));
  }

  public static ItemWordBinding bind(View rootView) {
    return new ItemWordBinding((LinearLayout) rootView);
  }
}
