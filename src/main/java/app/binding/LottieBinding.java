/*
 * Groups a FrameLayout root with a label TextView and a Lottie animation view, all supplied by the
 * caller. The constructor only stores them, and getRoot() returns the FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class LottieBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView label;

    @NonNull
    public final LottieAnimationView animationView;

    public LottieBinding(
        @NonNull FrameLayout rootView,
        @NonNull TextView label,
        @NonNull LottieAnimationView animationView
    ) {
        this.rootView = rootView;
        this.label = label;
        this.animationView = animationView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
