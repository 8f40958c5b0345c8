/*
 * Binds a header TextView inside a root view that is either a LinearLayout or a Toolbar, with
 * getRoot casting the stored root according to the variant. The static bind method builds only the
 * Toolbar form. It finds the header child, then treats the given view itself as the toolbar.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jalnelia.mangolingo.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class HeaderToolbarBinding implements ViewBinding {

    // 0 for a LinearLayout root, otherwise a Toolbar root.
    public final int variant;

    public final ViewGroup rootView;

    public final TextView headerText;

    public final View toolbarView;

    public HeaderToolbarBinding(ViewGroup root, TextView headerText, View toolbarView, int variant) {
        this.variant = variant;
        this.rootView = root;
        this.headerText = headerText;
        this.toolbarView = toolbarView;
    }

    @Override
    public final View getRoot() {
        // Variant 1 and any other value cast to Toolbar, so only 0 yields the LinearLayout cast.
        switch (variant) {
            case 0:
                return (LinearLayout) rootView;
            case 1:
            default:
                return (Toolbar) rootView;
        }
    }

    public static HeaderToolbarBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.head;
            TextView header = (TextView) ViewBindings.findChildViewById(view, id);
            if (header == null) {
                break missingId;
            }

            // The header is checked first, so a missing R.id.head is reported before a view that
            // is not a Toolbar fails this cast with ClassCastException.
            Toolbar toolbar = (Toolbar) view;
            // The same toolbar fills both the root slot and the toolbarView slot.
            return new HeaderToolbarBinding(toolbar, header, toolbar, 1);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
