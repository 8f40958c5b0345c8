/*
 * Groups the real-name setting screen's root, name field, next button, profile image, toolbar and
 * divider as one ViewBinding. Construction is the only way in: the caller supplies every view and
 * the constructor only assigns them. The @NonNull marks are annotations for tools and are not
 * checked at run time.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The real-name setting page (layout fragment_real_name_setting). RealNameSettingFragment looks up
 * each view and builds it.
 */
public final class RealNameSettingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText etRealName;

    @NonNull
    public final ImageView fabNext;

    @NonNull
    public final ImageView ivProfile;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View vDivider;

    public RealNameSettingBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull EditText etRealName,
        @NonNull ImageView fabNext,
        @NonNull ImageView ivProfile,
        @NonNull Toolbar toolbar,
        @NonNull View vDivider
    ) {
        this.rootView = rootView;
        this.etRealName = etRealName;
        this.fabNext = fabNext;
        this.ivProfile = ivProfile;
        this.toolbar = toolbar;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
