/*
 * Inflates fragment_next_routine_timer with no parent and passes the root to bind. bind looks up
 * nine required children one by one, then either builds the binding from them or throws on the
 * first one that is absent. The public constructor skips those checks and stores whatever it is
 * given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnelia.mangolingo.R;

/**
 * View binding of layout/fragment_next_routine_timer (NextRoutineTimerFragment).
 */
public final class NextRoutineTimerBinding implements ViewBinding {
    /**
     * This field is public and also returned by getRoot, so callers can reach the LinearLayout
     * either way.
     */
    public final LinearLayout rootView;

    public final TextView h1;

    public final TextView h2;

    public final TextView m1;

    public final TextView m2;

    public final TextView s1;

    public final TextView s2;

    public final TextView description;

    public final Button buttonShowAd;

    public final Button cancel;

    public NextRoutineTimerBinding(LinearLayout rootView, TextView h1, TextView h2, TextView m1, TextView m2, TextView s1, TextView s2, TextView description, Button buttonShowAd, Button cancel) {
        this.rootView = rootView;
        this.h1 = h1;
        this.h2 = h2;
        this.m1 = m1;
        this.m2 = m2;
        this.s1 = s1;
        this.s2 = s2;
        this.description = description;
        this.buttonShowAd = buttonShowAd;
        this.cancel = cancel;
    }

    @Override
    public final LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the caller attaches the root.
     */
    public static NextRoutineTimerBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_next_routine_timer, null, false));
    }

    /**
     * The root must be a LinearLayout; a missing view throws with that view's id.
     */
    public static NextRoutineTimerBinding bind(View rootView) {
        // Each lookup sets id before searching, so after a break it names the view that was
        // missing.
        int id;
        // The labeled block lets each failed lookup break out to the single throw below. Only a
        // full set of nine views reaches the return inside the block.
        missingId: {
            id = R.id.h1;
            // findChildViewById searches only under rootView. A view of another class under this
            // id fails the TextView assignment with ClassCastException instead of returning null.
            TextView h1 = ViewBindings.findChildViewById(rootView, id);
            if (h1 == null) {
                break missingId;
            }

            id = R.id.h2;
            TextView h2 = ViewBindings.findChildViewById(rootView, id);
            if (h2 == null) {
                break missingId;
            }

            id = R.id.m1;
            TextView m1 = ViewBindings.findChildViewById(rootView, id);
            if (m1 == null) {
                break missingId;
            }

            id = R.id.m2;
            TextView m2 = ViewBindings.findChildViewById(rootView, id);
            if (m2 == null) {
                break missingId;
            }

            id = R.id.s1;
            TextView s1 = ViewBindings.findChildViewById(rootView, id);
            if (s1 == null) {
                break missingId;
            }

            id = R.id.s2;
            TextView s2 = ViewBindings.findChildViewById(rootView, id);
            if (s2 == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.button_show_ad;
            Button buttonShowAd = ViewBindings.findChildViewById(rootView, id);
            if (buttonShowAd == null) {
                break missingId;
            }

            id = R.id.cancel;
            Button cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            // This cast is the only check on the root's type, so a root of another class throws
            // ClassCastException even when all nine views were found.
            return new NextRoutineTimerBinding((LinearLayout) rootView, h1, h2, m1, m2, s1, s2, description, buttonShowAd, cancel);
        }
        // getResourceName gives the id's package:type/entry name, so the exception message shows
        // which id failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
