/*
 * Inflates the brief_card_video layout and collects its child views into one object whose root is
 * the inflated FrameLayout. inflate() looks the children up one by one in a fixed order and
 * returns the binding only when every one is found; otherwise it throws naming the first missing
 * ID. The three-argument inflate() reuses the two-argument one and can add the root to the parent
 * afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.jalnelia.mangolingo.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Every field is set once in the constructor; getRoot() returns root, which callers place on
 * screen.
 */
public final class BriefCardVideoBinding implements ViewBinding {

    public final FrameLayout root;
    public final ImageButton bookmarkButton;
    public final ConstraintLayout container;
    public final TextView creator;
    public final TextView sentence;
    public final ImageView thumbnail;
    public final TextView title;
    public final View updatedBadge;
    public final TextView videoTitle;

    public BriefCardVideoBinding(
            FrameLayout root,
            ImageButton bookmarkButton,
            ConstraintLayout container,
            TextView creator,
            TextView sentence,
            ImageView thumbnail,
            TextView title,
            View updatedBadge,
            TextView videoTitle) {
        this.root = root;
        this.bookmarkButton = bookmarkButton;
        this.container = container;
        this.creator = creator;
        this.sentence = sentence;
        this.thumbnail = thumbnail;
        this.title = title;
        this.updatedBadge = updatedBadge;
        this.videoTitle = videoTitle;
    }

    public static BriefCardVideoBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing parent with attachToRoot false lets the root take layout params from the parent
        // without being added to it.
        View view = inflater.inflate(R.layout.brief_card_video, parent, false);
        // id always holds the ID currently being looked up, so a failed check drops out of the
        // nested blocks with id naming that view.
        int id = R.id.bookmark_button;
        ImageButton bookmarkButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.bookmark_button);
        if (bookmarkButton != null) {
            id = R.id.container;
            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.container);
            if (container != null) {
                id = R.id.creator;
                TextView creator = (TextView) ViewBindings.findChildViewById(view, R.id.creator);
                if (creator != null) {
                    id = R.id.sentence;
                    TextView sentence = (TextView) ViewBindings.findChildViewById(view, R.id.sentence);
                    if (sentence != null) {
                        id = R.id.thumbnail;
                        ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(view, R.id.thumbnail);
                        if (thumbnail != null) {
                            id = R.id.thumbnail_guideline;
                            // The guideline must be present for inflate to succeed, but the
                            // binding does not keep it.
                            Guideline thumbnailGuideline = (Guideline) ViewBindings.findChildViewById(view, R.id.thumbnail_guideline);
                            if (thumbnailGuideline != null) {
                                id = R.id.title;
                                TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                                if (title != null) {
                                    id = R.id.updated_item_badge;
                                    View updatedBadge = ViewBindings.findChildViewById(view, R.id.updated_item_badge);
                                    if (updatedBadge != null) {
                                        id = R.id.video_title;
                                        TextView videoTitle = (TextView) ViewBindings.findChildViewById(view, R.id.video_title);
                                        if (videoTitle != null) {
                                            // The cast requires the layout's top-level view to be
                                            // a FrameLayout; any other type throws
                                            // ClassCastException here.
                                            return new BriefCardVideoBinding((FrameLayout) view, bookmarkButton, container, creator, sentence, thumbnail, title, updatedBadge, videoTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if bookmark_button is found but container is not, id is still R.id.container
        // and the message gives its full resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static BriefCardVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        BriefCardVideoBinding binding = inflate(inflater, parent);
        if (attachToRoot) {
            // parent must be non-null when attachToRoot is true, or this call throws
            // NullPointerException; the root is added after parent's existing children.
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
