/*
 * Renders the check-up pack card of a FragmentHostMarker each time a subscription-validity Boolean
 * is emitted. The emitted value picks the colour set and illustration. The captured progress and
 * showSeeResults flag then pick the progress text and status icon. Fixed title, review and
 * subtitle texts follow, and a theme-event observer and a debounced click handler are attached.
 * Everything but the Boolean is captured at construction.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.viewmodels.main.homecard.ObveRioInfo;

import androidx.lifecycle.Observer;
import app.support.LifecycleScopes;
import app.splash.ThemeEventObserver;
import java.util.Locale;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import app.util.UtilKt;

public final class PackStatusObserver implements Observer {
    public final FragmentHostMarker fragment;
    /**
     * When true, the card shows as complete at 100 percent whatever the stored progress, and the
     * see-results container is visible.
     */
    public final boolean showSeeResults;
    public final ObveRioInfo packInfo;

    @Override
    public final void onChanged(Object object) {
        FragmentHostMarker fragmentHostMarker = this.fragment;
        boolean showSeeResults = this.showSeeResults;
        ObveRioInfo obveRioInfo = this.packInfo;
        Boolean validSubs = (Boolean) object;
        KProperty<Object>[] kPropertyArray = FragmentHostMarker.delegatedProperties;
        Intrinsics.checkNotNullParameter((Object)fragmentHostMarker, "this$0");
        Intrinsics.checkNotNullParameter((Object)obveRioInfo, "$obveRioInfo");
        // A null emission throws here, before any view is touched.
        Intrinsics.checkNotNullExpressionValue(validSubs, "validSubs");
        Integer progress;
        if (validSubs.booleanValue()) {
            UtilKt.bindButtonColors(fragmentHostMarker.getBinding(), fragmentHostMarker.getResources().getColor(R.color.color_tone_b04, null), fragmentHostMarker.getResources().getColor(R.color.color_tone_a04, null), R.drawable.img_card_pack_illust_10);
            if (showSeeResults) {
                fragmentHostMarker.getBinding().progressText.setText(fragmentHostMarker.getString(R.string.card_pack_progress, 100));
                View illust = fragmentHostMarker.getBinding().illust;
                Intrinsics.checkNotNullExpressionValue((Object)illust, "binding.illust");
                // 4 is View.INVISIBLE, which hides the illustration but keeps its space.
                illust.setVisibility(4);
                fragmentHostMarker.getBinding().statusIcon.setImageResource(R.drawable.ic_check_rounded);
                fragmentHostMarker.getBinding().statusIcon.setAlpha(0.4f);
            } else if (obveRioInfo.getProgress() != null && ((progress = obveRioInfo.getProgress()) == null || progress.intValue() != 0)) {
                fragmentHostMarker.getBinding().progressText.setText(fragmentHostMarker.getString(R.string.card_pack_progress, obveRioInfo.getProgress()));
                View illust = fragmentHostMarker.getBinding().illust;
                Intrinsics.checkNotNullExpressionValue(illust, "binding.illust");
                illust.setVisibility(0);
                fragmentHostMarker.getBinding().statusIcon.setImageResource(R.drawable.ic_curved_arrows);
                fragmentHostMarker.getBinding().statusIcon.setAlpha(0.1f);
            } else {
                fragmentHostMarker.getBinding().progressText.setText(R.string.comprehensive);
                View illust = fragmentHostMarker.getBinding().illust;
                Intrinsics.checkNotNullExpressionValue(illust, "binding.illust");
                illust.setVisibility(0);
            }
        } else {
            UtilKt.bindButtonColors(fragmentHostMarker.getBinding(), fragmentHostMarker.getResources().getColor(R.color.dark_80, null), fragmentHostMarker.getResources().getColor(R.color.dark_10, null), R.drawable.img_card_pack_locked_illust_10);
            progress = obveRioInfo.getProgress();
            // Null progress counts as 0 and so shows the locked text.
            int progressValue = progress != null ? progress.intValue() : 0;
            // For example, 100 and 120 both show 100 percent with the check icon, because the
            // displayed number is fixed at 100.
            if (progressValue >= 100) {
                fragmentHostMarker.getBinding().progressText.setText(fragmentHostMarker.getString(R.string.card_pack_progress, 100));
                View illust = fragmentHostMarker.getBinding().illust;
                Intrinsics.checkNotNullExpressionValue(illust, "binding.illust");
                illust.setVisibility(4);
                fragmentHostMarker.getBinding().statusIcon.setImageResource(R.drawable.ic_check_rounded);
                fragmentHostMarker.getBinding().statusIcon.setAlpha(0.4f);
            } else {
                View illust = fragmentHostMarker.getBinding().illust;
                Intrinsics.checkNotNullExpressionValue(illust, "binding.illust");
                illust.setVisibility(0);
                // The status icon is left unchanged here too.
                fragmentHostMarker.getBinding().progressText.setText(R.string.locked);
            }
        }
        fragmentHostMarker.getBinding().titleText.setText(fragmentHostMarker.getString(R.string.checkup_test));
        TextView reviewText = fragmentHostMarker.getBinding().reviewText;
        String review = fragmentHostMarker.getString(R.string.review);
        Intrinsics.checkNotNullExpressionValue(review, "getString(R.string.review)");
        Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "US");
        String upperReview = review.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperReview, "this as java.lang.String).toUpperCase(locale)");
        reviewText.setText(upperReview);
        fragmentHostMarker.getBinding().subtitleText.setText(fragmentHostMarker.getString(R.string.recent_patterns));
        View seeResultContainer = fragmentHostMarker.getBinding().seeResultContainer;
        Intrinsics.checkNotNullExpressionValue((Object)seeResultContainer, "binding.seeResultContainer");
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden container takes no layout space.
        int visibility = showSeeResults ? 0 : 8;
        seeResultContainer.setVisibility(visibility);
        // A new ThemeEventObserver with kind 2 is registered on every emission, bound to the view
        // lifecycle.
        fragmentHostMarker.getViewModel().themeEvent.observe(fragmentHostMarker.getViewLifecycleOwner(), new ThemeEventObserver(fragmentHostMarker, this.packInfo, 2));
        View packCard = fragmentHostMarker.getBinding().packCard;
        // Clicks pass through UtilKt.debounce in the fragment's lifecycle scope and then
        // ClickHandler kind 0, which calls the debounced function with the view.
        Function1 clickAction = UtilKt.debounce(LifecycleScopes.lifecycleScope(fragmentHostMarker), new PackClickListener(fragmentHostMarker, obveRioInfo, showSeeResults));
        packCard.setOnClickListener(new ClickHandler(clickAction, 0));
    }

    public PackStatusObserver(FragmentHostMarker fragmentHostMarker, boolean showSeeResults, ObveRioInfo obveRioInfo) {
        this.fragment = fragmentHostMarker;
        this.showSeeResults = showSeeResults;
        this.packInfo = obveRioInfo;
    }
}
