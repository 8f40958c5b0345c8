package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

public final class TwoTextViewsBinding implements ViewBinding {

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
    public final View getRoot() {
        return primaryText;
    }
}
