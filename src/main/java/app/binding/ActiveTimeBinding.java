/*
 * Inflates or binds the active-time layout into typed fields. inflate creates the view tree
 * unattached and adds it to parent only when asked, then hands it to bind. bind looks up the four
 * header views, then the seven day containers, and stops at the first one not found, throwing with
 * that view's resource name. Only when all eleven are found does the private constructor copy them
 * into fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnelia.mangolingo.R;

/** View binding for fragment_active_time: the weekly study-time chart (seven day bars) and its totals. */
public final class ActiveTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView deltaTitle;
    @NonNull
    public final ImageView deltaArrow;
    @NonNull
    public final TextView delta;
    @NonNull
    public final TextView thisWeekTotal;
    /**
     * The day containers in layout order; day1 is index 0 of the array that bind fills.
     */
    @NonNull
    public final FragmentContainerView day1, day2, day3, day4, day5, day6, day7;

    /**
     * days must hold at least seven entries; bind passes exactly seven, each one checked to be
     * non-null.
     */
    private ActiveTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView deltaTitle,
            @NonNull ImageView deltaArrow, @NonNull TextView delta, @NonNull TextView thisWeekTotal,
            @NonNull FragmentContainerView[] days) {
        this.rootView = rootView;
        this.deltaTitle = deltaTitle;
        this.deltaArrow = deltaArrow;
        this.delta = delta;
        this.thisWeekTotal = thisWeekTotal;
        this.day1 = days[0];
        this.day2 = days[1];
        this.day3 = days[2];
        this.day4 = days[3];
        this.day5 = days[4];
        this.day6 = days[5];
        this.day7 = days[6];
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActiveTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActiveTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the root layout params suited to
        // parent, and it still returns the layout's own root, which addView then attaches.
        View root = inflater.inflate(R.layout.fragment_active_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActiveTimeBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks to one error path, and id always holds the last id tried, so
        // the message names the exact view: with day3 absent, it reports the resource name of
        // R.id.day3.
        missingId: {
            id = R.id.delta_title;
            TextView deltaTitle = ViewBindings.findChildViewById(rootView, id);
            if (deltaTitle == null) break missingId;
            id = R.id.delta_arrow;
            ImageView deltaArrow = ViewBindings.findChildViewById(rootView, id);
            if (deltaArrow == null) break missingId;
            id = R.id.delta;
            TextView delta = ViewBindings.findChildViewById(rootView, id);
            if (delta == null) break missingId;
            id = R.id.this_week_total;
            TextView thisWeekTotal = ViewBindings.findChildViewById(rootView, id);
            if (thisWeekTotal == null) break missingId;
            int[] dayIds = {R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5, R.id.day6, R.id.day7};
            FragmentContainerView[] days = new FragmentContainerView[7];
            for (int i = 0; i < 7; i++) {
                id = dayIds[i];
                days[i] = ViewBindings.findChildViewById(rootView, id);
                if (days[i] == null) break missingId;
            }
            // Casts the root to LinearLayout, the type getRoot returns.
            return new ActiveTimeBinding((LinearLayout) rootView, deltaTitle, deltaArrow, delta, thisWeekTotal, days);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
