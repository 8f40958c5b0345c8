/*
 * Wraps the fragment_review_word tree, whose root is a LinearLayout, and exposes its word_list
 * RecyclerView; inflate builds the tree with no parent and hands it to bind, which casts the root
 * and lets the constructor do the one lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.fragment_review_word, the result page's word list (the views the code reads). */
public final class FragmentReviewWordBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final RecyclerView wordList;

  private FragmentReviewWordBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // Plain findViewById with no check, so wordList is null when the tree has no word_list.
    this.wordList = rootView.findViewById(R.id.word_list);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentReviewWordBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_review_word, null, false));
  }

  public static FragmentReviewWordBinding bind(View rootView) {
    // A root of any other class fails here with ClassCastException.
    return new FragmentReviewWordBinding((LinearLayout) rootView);
  }
}
