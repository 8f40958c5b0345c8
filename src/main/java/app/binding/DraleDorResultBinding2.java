package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.mangolingo.R;

/**
 * Binding for fragment_topic_problem_type_b_result, built either by inflate with an ImageButton
 * bookmark or by the second constructor with a TextView one.
 */
public final class DraleDorResultBinding2 implements s1.a_2 {

    // Tells which of the two constructors built this binding (0 or 1).
    public final int variant;
    public final ConstraintLayout root;
    /**
     * Typed as View so it can hold either the ImageButton or the TextView that the constructors
     * take.
     */
    public final View bookmarkButton;
    public final TextView content;
    public final TextView footnote;
    public final TextView subTitle;
    public final TextView title;
    public final TextView topTitle;

    public DraleDorResultBinding2(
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

    public static DraleDorResultBinding2 inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, the root is not added to parent; the caller does that.
        View view = inflater.inflate(R.layout.fragment_topic_problem_type_b_result, parent, false);
        // id is set before each lookup so the exception names the first missing view.
        int id = R.id_2.bookmark_button;
        ImageButton bookmarkButton = (ImageButton) f.a_2.s(view, R.id_2.bookmark_button);
        if (bookmarkButton != null) {
            id = com.applovin.sdk.R.id_2.content;
            TextView content = (TextView) f.a_2.s(view, com.applovin.sdk.R.id_2.content);
            if (content != null) {
                id = R.id_2.footnote;
                TextView footnote = (TextView) f.a_2.s(view, R.id_2.footnote);
                if (footnote != null) {
                    id = R.id_2.sub_title;
                    TextView subTitle = (TextView) f.a_2.s(view, R.id_2.sub_title);
                    if (subTitle != null) {
                        id = com.unity3d.ads.R.id_2.title;
                        TextView title = (TextView) f.a_2.s(view, com.unity3d.ads.R.id_2.title);
                        if (title != null) {
                            id = R.id_2.top_title;
                            TextView topTitle = (TextView) f.a_2.s(view, R.id_2.top_title);
                            if (topTitle != null) {
                                // Only variant 0 comes out of inflate, and the layout root must be
                                // a ConstraintLayout.
                                return new DraleDorResultBinding2((ConstraintLayout) view, bookmarkButton, content, footnote, subTitle, title, topTitle);
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Both variants hold a ConstraintLayout root, so either branch returns the same field.
     */
    public final ConstraintLayout getRootLayout() {
        switch (variant) {
            case 0:
                return root;
            default:
                return root;
        }
    }

    @Override
    public final View b() {
        switch (variant) {
            case 0:
                return getRootLayout();
            default:
                return getRootLayout();
        }
    }

    /**
     * The parameter order differs from the first constructor: bookmarkButton comes last and is a
     * TextView, and this sets variant 1.
     */
    public DraleDorResultBinding2(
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
