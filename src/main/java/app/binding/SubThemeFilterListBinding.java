/*
 * Gives typed access to a filter layout with five filter rows (incomplete, and zero to three
 * stars), a checkbox for each, and a confirm button. inflate builds the view tree and hands it to
 * bind. bind looks each view up in a fixed order and either returns a complete binding or throws
 * an exception naming the first id it could not find. A binding returned by bind holds a non-null
 * view in every field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalnelia.mangolingo.R;

/**
 * View binding of layout/fragment_sub_theme_filter_list (SubThemeFilterListFragment).
 */
public final class SubThemeFilterListBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final FrameLayout filterIncomplete;

    public final FrameLayout filterStar0;

    public final FrameLayout filterStar1;

    public final FrameLayout filterStar2;

    public final FrameLayout filterStar3;

    public final CheckBox filterIncompleteCheck;

    public final CheckBox filterStar0Check;

    public final CheckBox filterStar1Check;

    public final CheckBox filterStar2Check;

    public final CheckBox filterStar3Check;

    public final Button confirmFilter;

    public SubThemeFilterListBinding(LinearLayout rootView, FrameLayout filterIncomplete, FrameLayout filterStar0, FrameLayout filterStar1, FrameLayout filterStar2, FrameLayout filterStar3, CheckBox filterIncompleteCheck, CheckBox filterStar0Check, CheckBox filterStar1Check, CheckBox filterStar2Check, CheckBox filterStar3Check, Button confirmFilter) {
        this.rootView = rootView;
        this.filterIncomplete = filterIncomplete;
        this.filterStar0 = filterStar0;
        this.filterStar1 = filterStar1;
        this.filterStar2 = filterStar2;
        this.filterStar3 = filterStar3;
        this.filterIncompleteCheck = filterIncompleteCheck;
        this.filterStar0Check = filterStar0Check;
        this.filterStar1Check = filterStar1Check;
        this.filterStar2Check = filterStar2Check;
        this.filterStar3Check = filterStar3Check;
        this.confirmFilter = confirmFilter;
    }

    @Override
    public final LinearLayout getRoot() {
        return rootView;
    }

    public static SubThemeFilterListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Giving parent while not attaching lets the inflater build the root's layout params from
        // parent without adding it. parent may be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_sub_theme_filter_list, parent, false);
        if (attachToParent) {
            // Reached only when attaching, so a null parent fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout; a missing view throws with that view's id.
     */
    public static SubThemeFilterListBinding bind(View rootView) {
        // id is set before each lookup, so when a lookup fails and control leaves the block, id
        // still holds the missing view's id.
        int id;
        // The labeled block is a single failure exit: any break skips the return and lands at the
        // error code after the block. For example, if filter_star2 is absent, id holds
        // R.id.filter_star2 and the exception names that resource.
        missingId: {
            id = R.id.filter_incomplete;
            FrameLayout filterIncomplete = ViewBindings.findChildViewById(rootView, id);
            if (filterIncomplete == null) {
                break missingId;
            }

            id = R.id.filter_star0;
            FrameLayout filterStar0 = ViewBindings.findChildViewById(rootView, id);
            if (filterStar0 == null) {
                break missingId;
            }

            id = R.id.filter_star1;
            FrameLayout filterStar1 = ViewBindings.findChildViewById(rootView, id);
            if (filterStar1 == null) {
                break missingId;
            }

            id = R.id.filter_star2;
            FrameLayout filterStar2 = ViewBindings.findChildViewById(rootView, id);
            if (filterStar2 == null) {
                break missingId;
            }

            id = R.id.filter_star3;
            FrameLayout filterStar3 = ViewBindings.findChildViewById(rootView, id);
            if (filterStar3 == null) {
                break missingId;
            }

            // The checkbox lookups come after all five rows, so a layout missing both a row and a
            // checkbox reports the row.
            id = R.id.filter_incomplete_check;
            CheckBox filterIncompleteCheck = ViewBindings.findChildViewById(rootView, id);
            if (filterIncompleteCheck == null) {
                break missingId;
            }

            id = R.id.filter_star0_check;
            CheckBox filterStar0Check = ViewBindings.findChildViewById(rootView, id);
            if (filterStar0Check == null) {
                break missingId;
            }

            id = R.id.filter_star1_check;
            CheckBox filterStar1Check = ViewBindings.findChildViewById(rootView, id);
            if (filterStar1Check == null) {
                break missingId;
            }

            id = R.id.filter_star2_check;
            CheckBox filterStar2Check = ViewBindings.findChildViewById(rootView, id);
            if (filterStar2Check == null) {
                break missingId;
            }

            id = R.id.filter_star3_check;
            CheckBox filterStar3Check = ViewBindings.findChildViewById(rootView, id);
            if (filterStar3Check == null) {
                break missingId;
            }

            id = R.id.confirm_filter;
            Button confirmFilter = ViewBindings.findChildViewById(rootView, id);
            if (confirmFilter == null) {
                break missingId;
            }

            // The lookups above do not check the root's type. A root that is not a LinearLayout
            // fails here with ClassCastException even when every child was found.
            return new SubThemeFilterListBinding((LinearLayout) rootView, filterIncomplete, filterStar0, filterStar1, filterStar2, filterStar3, filterIncompleteCheck, filterStar0Check, filterStar1Check, filterStar2Check, filterStar3Check, confirmFilter);
        }
        // getResourceName turns the numeric id into a readable resource name for the message. It
        // throws Resources.NotFoundException itself if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
