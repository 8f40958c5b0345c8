/*
 * Inflates the brief_card_word layout and holds its word-card views, with an int variant that
 * picks which view getRoot() returns. inflate() checks each required child in order and throws
 * naming the first one missing; when all are present, it builds the binding with variant 0. The
 * three-argument inflate() can then add the root to the parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.mangolingo.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BriefCardWordBinding implements ViewBinding {

    // Selects which view serves as the root; this constructor always sets 0.
    public final int variant;
    public final FrameLayout root;
    /**
     * These fields are typed View even though the constructor takes ImageButton and TextView, so
     * callers must cast them to reach text or image methods.
     */
    public final View bookmarkButton;
    public final ConstraintLayout container;
    public final View mean;
    public final View pronounce;
    public final View speak;
    public final View title;
    public final View updatedBadge;
    public final View word;

    public BriefCardWordBinding(
            FrameLayout root,
            ImageButton bookmarkButton,
            ConstraintLayout container,
            TextView mean,
            TextView pronounce,
            ImageButton speak,
            TextView title,
            View updatedBadge,
            TextView word) {
        this.variant = 0;
        this.root = root;
        this.bookmarkButton = bookmarkButton;
        this.container = container;
        this.mean = mean;
        this.pronounce = pronounce;
        this.speak = speak;
        this.title = title;
        this.updatedBadge = updatedBadge;
        this.word = word;
    }

    public static BriefCardWordBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.brief_card_word, parent, false);
        // id tracks the lookup in progress, so the thrown message names the first child that is
        // absent.
        int id = R.id.bookmark_button;
        ImageButton bookmarkButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.bookmark_button);
        if (bookmarkButton != null) {
            id = R.id.container;
            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.container);
            if (container != null) {
                id = R.id.mean;
                TextView mean = (TextView) ViewBindings.findChildViewById(view, R.id.mean);
                if (mean != null) {
                    id = R.id.pronounce;
                    TextView pronounce = (TextView) ViewBindings.findChildViewById(view, R.id.pronounce);
                    if (pronounce != null) {
                        id = R.id.speak;
                        ImageButton speak = (ImageButton) ViewBindings.findChildViewById(view, R.id.speak);
                        if (speak != null) {
                            id = R.id.title;
                            TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                            if (title != null) {
                                id = R.id.updated_item_badge;
                                View updatedBadge = ViewBindings.findChildViewById(view, R.id.updated_item_badge);
                                if (updatedBadge != null) {
                                    id = R.id.word;
                                    TextView word = (TextView) ViewBindings.findChildViewById(view, R.id.word);
                                    if (word != null) {
                                        // All eight looked-up children are stored; unlike the
                                        // video card, this one has no thumbnail or guideline.
                                        return new BriefCardWordBinding((FrameLayout) view, bookmarkButton, container, mean, pronounce, speak, title, updatedBadge, word);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: a layout without R.id.speak fails after mean and pronounce are found, leaving
        // id at R.id.speak.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        // variant is 0 from the only constructor, so this returns root; container is returned only
        // for any other value.
        switch (variant) {
            case 0:
                return root;
            default:
                return container;
        }
    }

    public static BriefCardWordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        BriefCardWordBinding binding = inflate(inflater, parent);
        if (attachToRoot) {
            // Requires a non-null parent when attachToRoot is true, and adds getRoot(), which here
            // is root.
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
