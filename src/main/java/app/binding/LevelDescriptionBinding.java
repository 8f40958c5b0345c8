/*
 * Groups a ConstraintLayout root with three bar views, three matching description TextViews and a
 * message, all passed in already found. There is no inflate or bind method, so whoever builds this
 * binding does the lookups.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of fragment_level_description: three level bars with their descriptions, and the title message. */
public final class LevelDescriptionBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * The bars are plain Views, so without a cast only View methods such as setVisibility or
     * setBackgroundColor apply to them.
     */
    public final View bar1;
    public final View bar2;
    public final View bar3;
    public final TextView description1;
    public final TextView description2;
    public final TextView description3;
    public final TextView message;

    public LevelDescriptionBinding(ConstraintLayout rootView, View bar1, View bar2, View bar3, TextView description1,
            TextView description2, TextView description3, TextView message) {
        this.rootView = rootView;
        this.bar1 = bar1;
        this.bar2 = bar2;
        this.bar3 = bar3;
        this.description1 = description1;
        this.description2 = description2;
        this.description3 = description3;
        this.message = message;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
