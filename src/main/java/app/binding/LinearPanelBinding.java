package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LinearPanelBinding implements s1.a_2 {

    public final LinearLayout root;
    public final TextView title;

    public LinearPanelBinding(
            LinearLayout root,
            TextView title) {
        this.root = root;
        this.title = title;
    }

    /**
     * Returns the LinearLayout root, never title.
     */
    @Override
    public final View b() {
        return root;
    }
}
