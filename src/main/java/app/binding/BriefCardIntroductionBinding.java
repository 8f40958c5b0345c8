/*
 * Holds typed references to the views of a card layout so callers avoid repeated lookups. inflate
 * builds the layout and looks up each required child by id in a fixed order. When every child is
 * found it builds the FrameLayout form through the second constructor. The first constructor
 * builds a LinearLayout form from views the caller already holds. The type field records which
 * constructor ran, and getRoot uses it to choose how to cast the stored root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnelia.mangolingo.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by several layouts; type selects which view is the root.
 * */
public final class BriefCardIntroductionBinding implements ViewBinding {
    /**
     * Set only by the constructors: 2 for the LinearLayout form and 0 for the FrameLayout form;
     * getRoot switches on it.
     */
    public final int type;

    @NonNull
    public final View root;

    @NonNull
    public final View bookmarkButton, container;

    @NonNull
    public final TextView content, title;

    @NonNull
    public final View updatedItemBadge;

    /**
     * Builds the LinearLayout form from views already found; here container is a TextView and
     * bookmarkButton a LinearLayout, so callers cannot assume the view classes that inflate uses.
     */
    public BriefCardIntroductionBinding(@NonNull LinearLayout root,
                                        @NonNull TextView content,
                                        @NonNull LinearLayout bookmarkButton,
                                        @NonNull TextView title,
                                        @NonNull TextView container,
                                        @NonNull TextView updatedItemBadge) {
        this.type = 2;
        this.root = root;
        this.content = content;
        this.bookmarkButton = bookmarkButton;
        this.title = title;
        this.container = container;
        this.updatedItemBadge = updatedItemBadge;
    }

    /**
     * Used by inflate; records type 0 so getRoot returns root as a FrameLayout.
     */
    public BriefCardIntroductionBinding(@NonNull FrameLayout root,
                                        @NonNull ImageButton bookmarkButton,
                                        @NonNull ConstraintLayout container,
                                        @NonNull TextView content,
                                        @NonNull TextView title,
                                        @NonNull View updatedItemBadge) {
        this.type = 0;
        this.root = root;
        this.bookmarkButton = bookmarkButton;
        this.container = container;
        this.content = content;
        this.title = title;
        this.updatedItemBadge = updatedItemBadge;
    }

    @NonNull
    public static BriefCardIntroductionBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters for the root and the
        // caller adds the view to a parent itself.
        View rootView = inflater.inflate(R.layout.brief_card_introduction, parent, false);
        // id always holds the view being looked up, so when a lookup fails the method falls
        // through with the id of the first missing view.
        int id = R.id.bookmark_button;
        // findChildViewById searches the root's descendants; a null result means the layout lacks
        // that id and ends the chain.
        ImageButton bookmarkButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.bookmark_button);
        if (bookmarkButton != null) {
            id = R.id.container;
            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.container);
            if (container != null) {
                id = R.id.content;
                TextView content = (TextView) ViewBindings.findChildViewById(rootView, R.id.content);
                if (content != null) {
                    id = R.id.title;
                    TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                    if (title != null) {
                        id = R.id.updated_item_badge;
                        View updatedItemBadge = ViewBindings.findChildViewById(rootView, R.id.updated_item_badge);
                        if (updatedItemBadge != null) {
                            // The root cast throws ClassCastException if the layout's top view is
                            // not a FrameLayout.
                            return new BriefCardIntroductionBinding((FrameLayout) rootView, bookmarkButton,
                                    container,
                                    content,
                                    title,
                                    updatedItemBadge);
                        }
                    }
                }
            }
        }
        // Example: if title is missing, id is R.id.title and getResourceName gives the
        // package:id/title form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        // Type 0 returns root as a FrameLayout, and the default case, reached by type 2 from the
        // first constructor, returns root as a LinearLayout; a cast throws ClassCastException if
        // the stored view has another class.
        return switch (type) {
            case 0 -> (FrameLayout) root;
            case 1 -> (ConstraintLayout) container;
            default -> (LinearLayout) root;
        };
    }
}
