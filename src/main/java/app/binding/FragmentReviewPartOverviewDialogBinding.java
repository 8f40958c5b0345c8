package app.binding;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/** View binding of fragment_review_part_overview_dialog: one container that holds the part overview. */
public final class FragmentReviewPartOverviewDialogBinding implements ViewBinding {
    private final FragmentContainerView rootView;

    public FragmentReviewPartOverviewDialogBinding(FragmentContainerView rootView) {
        this.rootView = rootView;
    }

    @Override
    public FragmentContainerView getRoot() {
        return rootView;
    }
}
