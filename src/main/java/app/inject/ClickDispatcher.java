/*
 * Routes one click to a behaviour chosen by an integer, so a single listener class serves survey
 * fragments, the sign-up screen, a theme filter list, an adapter view holder and several popups.
 * The constructor stores the target and the selector, and onClick casts the target to the class
 * the selected case expects before acting on it.
 */
package app.inject;

import androidx.lifecycle.LifecycleOwnerKt;
import android.view.View;
import android.widget.PopupWindow;

import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyCommunicationFragment;
import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyStructureFragment;
import com.jalnelia.mangolingo.fragments.splash.sign.SignupFragment;

import app.filter.StarFilter;
import app.filter.SubThemeFilterListFragment;
import mainTheme.MainThemeAdapter;
import app.popup.PlayerPopupWindow;
import app.popup.ResultPopupWindow;
import app.popup.ScorePopup;
import app.popup.SkipSpeakPopup;
import app.signup.SignupBackPressContinuation;

// type selects which click handling runs on target
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Cases 0 to 7 each have their own branch; any other value, negative ones included, reaches
     * the default and dismisses a SkipSpeakPopup.
     */
    public final int type;

    /**
     * Its class must match the case chosen by type, or the cast in onClick throws
     * ClassCastException when the view is clicked.
     */
    public final Object target;

    public ClickDispatcher(Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                SurveyCommunicationFragment fragment = (SurveyCommunicationFragment) this.target;
                fragment.selectSpeakingLevel(2);
                break;
            }
            case 1: {
                SurveyStructureFragment fragment = (SurveyStructureFragment) this.target;
                fragment.selectGrammarLevel(1);
                break;
            }
            case 2: {
                SignupFragment fragment = (SignupFragment) this.target;
                // launchWhenStarted holds the back-press continuation until the fragment's
                // lifecycle is at least STARTED.
                LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted((launchScope, continuation) -> new SignupBackPressContinuation(fragment).invoke(continuation));
                break;
            }
            case 3: {
                SubThemeFilterListFragment fragment = (SubThemeFilterListFragment) this.target;
                StarFilter filter = StarFilter.STAR1;
                fragment.toggleFilter(filter);
                // The check mark is read back from selectedFilters after toggleFilter, so it shows
                // the set's membership rather than flipping on its own.
                fragment.getBinding().filterStar1Check.setChecked(fragment.selectedFilters.contains(filter));
                break;
            }
            case 4: {
                MainThemeAdapter.AiCoachViewHolder holder = (MainThemeAdapter.AiCoachViewHolder) this.target;
                // The branch reads expanded before it is flipped below: collapsed rotates the
                // arrow to 180 degrees, expanded rotates it back to 0.
                if (holder.expanded) {
                    holder.binding.aiCoachThemeArrow.animate().rotation(0.0F);
                } else {
                    holder.binding.aiCoachThemeArrow.animate().rotation(180.0F);
                }
                View content = holder.binding.aiCoachThemeContent;
                // Visibility flips from the content view's current state, independently of the
                // expanded flag.
                content.setVisibility(holder.binding.aiCoachThemeContent.getVisibility() == View.VISIBLE
                        ? View.GONE : View.VISIBLE);
                holder.expanded = !holder.expanded;
                break;
            }
            case 5: {
                PlayerPopupWindow popup = (PlayerPopupWindow) this.target;
                popup.replay();
                break;
            }
            case 6: {
                ResultPopupWindow popup = (ResultPopupWindow) this.target;
                popup.getPopupButtonCallback().onRetry2();
                break;
            }
            case 7: {
                ScorePopup popup = (ScorePopup) this.target;
                popup.callback.onRetry2();
                break;
            }
            default: {
                PopupWindow popup = (SkipSpeakPopup) this.target;
                popup.dismiss();
            }
        }

    }
}
