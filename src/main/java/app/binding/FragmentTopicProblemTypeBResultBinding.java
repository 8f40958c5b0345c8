/*
 * Wraps a result layout with a ConstraintLayout root, a bookmark view and five text views. Two
 * constructors exist, told apart by variant: 0 when the bookmark is an ImageButton passed second,
 * and 1 when it is a TextView passed last. inflate() uses the first constructor after checking
 * each child in order, and throws naming the first missing ID. getRoot() goes through
 * getRootLayout(), which returns root for either variant.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.mangolingo.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentTopicProblemTypeBResultBinding implements ViewBinding {

    // Tells which of the two constructors built this binding (0 or 1).
    public final int variant;
    public final ConstraintLayout root;
    /**
     * Typed View so that either constructor can store its bookmark here; callers that need button
     * or text methods must cast.
     */
    public final View bookmarkButton;
    public final TextView content;
    public final TextView footnote;
    public final TextView subTitle;
    public final TextView title;
    public final TextView topTitle;

    public FragmentTopicProblemTypeBResultBinding(
            ConstraintLayout root,
            ImageButton bookmarkButton,
            TextView content,
            TextView footnote,
            TextView subTitle,
            TextView title,
            TextView topTitle) {
        this.variant = 0;
        this.root = root;
        this.bookmarkButton = bookmarkButton;
        this.content = content;
        this.footnote = footnote;
        this.subTitle = subTitle;
        this.title = title;
        this.topTitle = topTitle;
    }

    public static FragmentTopicProblemTypeBResultBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.fragment_topic_problem_type_b_result, parent, false);
        // id names the lookup in progress, so a failed check leaves it on the missing view for the
        // message below.
        int id = R.id.bookmark_button;
        ImageButton bookmarkButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.bookmark_button);
        if (bookmarkButton != null) {
            id = R.id.content;
            TextView content = (TextView) ViewBindings.findChildViewById(view, R.id.content);
            if (content != null) {
                id = R.id.footnote;
                TextView footnote = (TextView) ViewBindings.findChildViewById(view, R.id.footnote);
                if (footnote != null) {
                    id = R.id.sub_title;
                    TextView subTitle = (TextView) ViewBindings.findChildViewById(view, R.id.sub_title);
                    if (subTitle != null) {
                        id = R.id.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                        if (title != null) {
                            id = R.id.top_title;
                            TextView topTitle = (TextView) ViewBindings.findChildViewById(view, R.id.top_title);
                            if (topTitle != null) {
                                // Builds variant 0, because bookmarkButton is an ImageButton here.
                                return new FragmentTopicProblemTypeBResultBinding((ConstraintLayout) view, bookmarkButton, content, footnote, subTitle, title, topTitle);
                            }
                        }
                    }
                }
            }
        }
        // Example: if content is found but footnote is missing, id is R.id.footnote and the
        // message names that resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public final ConstraintLayout getRootLayout() {
        // Both branches return root, so the result does not depend on variant.
        switch (variant) {
            case 0:
                return root;
            default:
                return root;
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

    /**
     * Takes seven arguments like the first constructor, but the TextView bookmark comes last; the
     * argument types decide which constructor runs, and this one sets variant 1.
     */
    public FragmentTopicProblemTypeBResultBinding(
            ConstraintLayout root,
            TextView content,
            TextView footnote,
            TextView subTitle,
            TextView title,
            TextView topTitle,
            TextView bookmarkButton) {
        this.variant = 1;
        this.root = root;
        this.content = content;
        this.footnote = footnote;
        this.subTitle = subTitle;
        this.title = title;
        this.topTitle = topTitle;
        this.bookmarkButton = bookmarkButton;
    }
}
