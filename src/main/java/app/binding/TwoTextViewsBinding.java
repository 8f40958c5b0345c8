package app.binding;

import android.view.View;
import android.widget.TextView;

public final class TwoTextViewsBinding implements s1.a_2 {

    public final TextView primaryText;
    public final TextView secondaryText;

    public TwoTextViewsBinding(
            TextView primaryText,
            TextView secondaryText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * Returns primaryText: the first TextView is the root, and there is no separate container
     * field.
     */
    @Override
    public final View b() {
        return primaryText;
    }
}
