package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class RelativeTextBinding implements s1.a_2 {

    public final RelativeLayout root;
    public final TextView title;

    public RelativeTextBinding(
            RelativeLayout root,
            TextView title) {
        this.root = root;
        this.title = title;
    }

    /**
     * Returns the RelativeLayout root, never the title TextView.
     */
    @Override
    public final View b() {
        return root;
    }
}
