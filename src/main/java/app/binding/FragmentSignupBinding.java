/*
 * Holds the signup screen's root ConstraintLayout and five of its children: a background view, the
 * navigation host container, a progress bar, a title and a toolbar. bind is the only factory; it
 * looks the children up one at a time inside a labelled block and returns a binding only when all
 * five are found. On the first absent view it breaks out and throws a NullPointerException
 * carrying that view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnelia.mangolingo.R;

/**
 * View binding of layout/fragment_signup.
 */
public final class FragmentSignupBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final View backgroundView;

    public final FragmentContainerView navHostFragment;

    public final ProgressBar progressBar;

    public final TextView title;

    public final Toolbar toolbar;

    public FragmentSignupBinding(ConstraintLayout rootView, View backgroundView, FragmentContainerView navHostFragment, ProgressBar progressBar, TextView title, Toolbar toolbar) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.navHostFragment = navHostFragment;
        this.progressBar = progressBar;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a ConstraintLayout; a missing view throws with that view's id.
     */
    public static FragmentSignupBinding bind(View rootView) {
        // Each step sets id before its lookup, so after a break id names the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.background_view;
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            id = R.id.nav_host_fragment;
            // The generic lookup takes its type from this declaration, so a view with this id but
            // another class fails with ClassCastException instead of being reported as missing.
            FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (navHostFragment == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast runs only after every child is found, so a non-ConstraintLayout root
            // that also lacks a child fails with the NullPointerException first.
            return new FragmentSignupBinding((ConstraintLayout) rootView, backgroundView, navHostFragment, progressBar, title, toolbar);
        }
        // For example, with no toolbar in the tree the message ends with the package-qualified
        // name for id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
