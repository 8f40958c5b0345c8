package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/fragment_logo. LogoFragment looks the views up itself and keeps the root
 * and the premium badge.
 */
public final class FragmentLogoBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final TextView premiumBadge;

    public FragmentLogoBinding(RelativeLayout rootView, TextView premiumBadge) {
        this.rootView = rootView;
        this.premiumBadge = premiumBadge;
    }

    @Override
    public final RelativeLayout getRoot() {
        return rootView;
    }
}
