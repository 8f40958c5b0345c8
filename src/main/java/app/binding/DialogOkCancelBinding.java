/*
 * Inflates the OK/cancel dialog layout and gathers its root LinearLayout, two buttons, and title
 * and content texts into one object. The inflate method looks up each required child in a fixed
 * order. It fails on the first one that is absent, naming it by its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnelia.mangolingo.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogOkCancelBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final Button cancelButton;

    public final TextView contentText;

    public final Button okButton;

    public final TextView titleText;

    public DialogOkCancelBinding(LinearLayout rootView, Button cancelButton, TextView contentText,
                                 Button okButton, TextView titleText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.contentText = contentText;
        this.okButton = okButton;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogOkCancelBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the view comes back detached, and its root
        // layout params are not built against any parent.
        View root = inflater.inflate(R.layout.dialog_ok_cancel, null, false);

        int id;
        // Each lookup stores its id before searching, so after a break, id names the view that was
        // missing. For example, if R.id.ok is absent, the error names that id even though cancel
        // and content were found.
        missingId: {
            id = R.id.cancel;
            Button cancel = (Button) ViewBindings.findChildViewById(root, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = (TextView) ViewBindings.findChildViewById(root, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.ok;
            Button ok = (Button) ViewBindings.findChildViewById(root, id);
            if (ok == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(root, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a different root type throws ClassCastException
            // here.
            return new DialogOkCancelBinding((LinearLayout) root, cancel, content, ok, title);
        }
        String missingId = root.getResources().getResourceName(id);
        // Throws NullPointerException carrying the full resource name of the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
