/*
 * Starts playback of the held LottieAnimationView as soon as a composition finishes loading. The
 * kind field selects one of two branches; each checks that the view is non-null and then calls
 * playAnimation, so every kind value gives the same result. The loaded composition itself is not
 * read.
 */
package app.lesson.patternintro;

import com.airbnb.lottie.LottieAnimationView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;

public final class LottieRestartListener implements LottieOnCompositionLoadedListener {
    @Override
    public void onCompositionLoaded(LottieComposition composition) {
        switch (kind) {
            case 0: {
                // The view was captured at construction; this Kotlin check throws if it was null,
                // before playAnimation is reached.
                final LottieAnimationView $this$run = animationView;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
                        $this$run,
                        "$this_run"
                );
                $this$run.playAnimation();
                break;
            }
            default: {
                final LottieAnimationView $this$run = animationView;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
                        $this$run,
                        "$this_run"
                );
                $this$run.playAnimation();
                break;
            }
        }
    }

    /**
     * kind only picks a branch in onCompositionLoaded; any value other than 0 takes the default
     * branch.
     */
    public LottieRestartListener(LottieAnimationView animationView, int kind) {
        this.kind = kind;
        this.animationView = animationView;
    }

    public final LottieAnimationView animationView;
    public final int kind;
}
