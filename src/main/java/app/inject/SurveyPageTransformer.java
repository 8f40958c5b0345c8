/*
 * Gives each ViewPager2 page a vertical offset and a vertical squash that grow with its distance
 * from the centred page, with the offset sized from the survey fragment's resources.
 */
package app.inject;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyThemeFragment;

public final class SurveyPageTransformer implements ViewPager2.PageTransformer {
    public final SurveyThemeFragment fragment;

    @Override // androidx.viewpager2.widget.ViewPager2.PageTransformer
    public final void transformPage(View view, float f) {
        SurveyThemeFragment surveyThemeFragment = fragment;
        // f is the page's offset from the centre, so f = -1 moves the page up by exactly one
        // base_margin_1.
        float dimensionPixelSize = f * ((float) surveyThemeFragment.getResources().getDimensionPixelSize(R.dimen.base_margin_1));
        view.setTranslationY(dimensionPixelSize);
        // Scale falls linearly with |f|: f = 0 keeps 1, and f = ±1 gives about 0.854.
        view.setScaleY(1 - (Math.abs(f) * 0.14634144f));
    }

    public SurveyPageTransformer(SurveyThemeFragment surveyThemeFragment) {
        this.fragment = surveyThemeFragment;
    }
}
