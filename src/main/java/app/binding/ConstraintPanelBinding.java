package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds two ConstraintLayouts; root, not content, is the view that b() returns.
 */
public final class ConstraintPanelBinding implements s1.a_2 {

    public final ConstraintLayout root;
    public final TextView title;
    public final ConstraintLayout content;

    public ConstraintPanelBinding(
            ConstraintLayout root,
            TextView title,
            ConstraintLayout content) {
        this.root = root;
        this.title = title;
        this.content = content;
    }

    @Override
    public final View b() {
        return root;
    }
}
