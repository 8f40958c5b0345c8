/*
 * Holds a RelativeLayout root and a title TextView given by the caller; getRoot() returns the
 * layout, and title is reached through its field.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

public final class RelativeTextBinding implements ViewBinding {

    public final RelativeLayout root;
    public final TextView title;

    public RelativeTextBinding(
            RelativeLayout root,
            TextView title) {
        this.root = root;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
