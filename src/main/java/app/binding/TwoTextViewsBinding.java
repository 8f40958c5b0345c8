/*
 * Wraps a layout whose single view is a TextView and exposes that view under two field names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

public final class TwoTextViewsBinding implements ViewBinding {

    public final TextView primaryText;
    public final TextView secondaryText;

    public TwoTextViewsBinding(
            TextView primaryText,
            TextView secondaryText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public final View getRoot() {
        // The root is primaryText; because inflate() passes one view twice, both fields refer to
        // the same TextView.
        return primaryText;
    }

    /** Inflates two_text_views, one pattern card: its text view is the root and holds the card's text. */
    public static TwoTextViewsBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's top-level view to be a TextView; with no parent given,
        // the caller must attach it.
        TextView text = (TextView) inflater.inflate(R.layout.two_text_views, null, false);
        return new TwoTextViewsBinding(text, text);
    }
}
