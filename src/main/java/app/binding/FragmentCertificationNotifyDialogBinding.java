/*
 * Wraps a FragmentContainerView that the caller creates; the binding only stores it and returns it
 * as the root, with no child views to look up.
 */
package app.binding;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/** View binding of fragment_certification_notify_dialog: one container that holds the notice. */
public final class FragmentCertificationNotifyDialogBinding implements ViewBinding {
    private final FragmentContainerView rootView;

    public FragmentCertificationNotifyDialogBinding(FragmentContainerView rootView) {
        this.rootView = rootView;
    }

    @Override
    public FragmentContainerView getRoot() {
        return rootView;
    }
}
