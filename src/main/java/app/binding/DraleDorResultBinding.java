/*
 * Inflates the fragment_topic_problem_type_a_result layout and finds its bookmark button, content,
 * title and top-title views by id. It wraps them with the ConstraintLayout root. Ids are checked
 * in turn, and the first missing one stops the lookup and is reported by resource name in a
 * NullPointerException. The three-argument inflate calls the two-argument one and only adds the
 * attach step. The constructor fixes variant at 2, and both root getters return rootView for every
 * variant value.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.jalnelia.mangolingo.R;
import androidx.viewbinding.ViewBinding;

public final class DraleDorResultBinding implements ViewBinding {
    // kind of binding; every kind returns the same root
    public final int variant;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView bookmarkButton;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final View titleText;

    @NonNull
    public final View topTitle;

    public DraleDorResultBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageButton bookmarkButton,
        @NonNull TextView contentText,
        @NonNull TextView titleText,
        @NonNull TextView topTitle
    ) {
        this.variant = 2;
        this.rootView = rootView;
        this.bookmarkButton = bookmarkButton;
        this.contentText = contentText;
        this.titleText = titleText;
        this.topTitle = topTitle;
    }

    public final ConstraintLayout getRootLayout() {
        switch (variant) {
            case 0:
                return rootView;
            case 1:
                return rootView;
            default:
                return rootView;
        }
    }

    @Override
    @NonNull
    public final View getRoot() {
        switch (variant) {
            case 0:
                return getRootLayout();
            case 1:
                return getRootLayout();
            default:
                return getRootLayout();
        }
    }

    @NonNull
    public static DraleDorResultBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout parameters; attaching is left
        // to the three-argument overload.
        View root = inflater.inflate(R.layout.fragment_topic_problem_type_a_result,parent,false);
        int id;
        // Each failed lookup breaks out of this block with id still holding the missing view's id.
        // For example, if R.id.title is absent, bookmark button and content pass, the break skips
        // top_title, and the error names the title id.
        missingId: {
        id = R.id.bookmark_button;
        ImageButton bookmarkButton = (ImageButton) ViewBindings.findChildViewById(root, id);
        if (bookmarkButton==null) break missingId;

        id = R.id.content;
        TextView contentText = (TextView) ViewBindings.findChildViewById(root, id);
        if (contentText==null) break missingId;

        id = R.id.title;
        TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
        if (titleText==null) break missingId;

        id = R.id.top_title;
        TextView topTitle = (TextView) ViewBindings.findChildViewById(root, id);
        if (topTitle==null) break missingId;

        return new DraleDorResultBinding((ConstraintLayout) root, bookmarkButton, contentText,
                titleText, topTitle);
        }
        // getResourceName gives the full package:type/entry name, which is appended to the
        // message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DraleDorResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        DraleDorResultBinding binding = inflate(inflater, parent);
        if (attachToRoot) {
            // Precondition: parent must be non-null whenever attachToRoot is true.
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
