/*
 * Fades on-boarding intro pages in place instead of sliding them.
 */
package app.onboard;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.jalnelia.mangolingo.fragments.splash.onboard.OnBoardingIntroFragment;

import kotlin.reflect.KProperty;

/** Animates the on-boarding intro pages. */
public final class IntroPageTransformer implements ViewPager2.PageTransformer {
    public static final IntroPageTransformer INSTANCE = new IntroPageTransformer();

    @Override
    public final void transformPage(View view,
                                    float pos) {
        float alpha;
        if (pos < -0.5F) {
            alpha = 0.0F;
            // Offsetting by minus width times pos cancels the pager's slide, so the page stays
            // over the viewport while it fades.
            view.setTranslationX(view.getWidth() * pos * -1.0F);
        } else if (-0.5F <= pos && pos <= 0.0F) {
            // Fades from 0.1 at pos -0.5 to 1 at 0; e.g. pos -0.25 gives 0.55.
            alpha = (pos * 1.8F) + 1.0F;
            view.setTranslationX(view.getWidth() * pos * -1.0F);
        } else if (0.0F <= pos && pos <= 0.5F) {
            // pos 0 is taken by the branch above, giving alpha 1; pos 0.25 gives 0.55.
            alpha = 1.0F - (pos * 1.8F);
            view.setTranslationX(view.getWidth() * pos * -1.0F);
        } else if (pos > 0.5F) {
            alpha = 0.0F;
            view.setTranslationX(view.getWidth() * pos * -1.0F);
        } else {
            // Only reached when pos is NaN.
            alpha = 1.0F;
            view.setTranslationX(0.0F);
        }

        view.setAlpha(alpha);
    }
}
