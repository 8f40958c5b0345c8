/*
 * Holds a LinearLayout root and a title TextView supplied by the caller; getRoot() returns the
 * layout, and title is read from its field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

public final class LinearPanelBinding implements ViewBinding {

    public final LinearLayout root;
    public final TextView title;

    public LinearPanelBinding(
            LinearLayout root,
            TextView title) {
        this.root = root;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
