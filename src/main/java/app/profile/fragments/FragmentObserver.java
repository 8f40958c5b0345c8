/*
 * Handles changes from several LiveData sources in one Observer class, choosing the handling by an
 * integer kind. For each kind, target is cast to the screen or view model that kind expects, and
 * the emitted value is cast to that kind's value type. Some branches update views directly. Others
 * launch coroutines in the target fragment's lifecycle scope, so the work runs when the lifecycle
 * state allows. Any kind without its own case, 8 included, falls to the default branch, which
 * treats the target as a MainThemeViewModel.
 */
package app.profile.fragments;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import android.app.Dialog;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.adxcorp.ads.BannerAd;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme;
import com.jalnelia.mangolingo.data.entity.theme.main.UserTheme;
import com.jalnelia.mangolingo.data.entity.topic.TopicInfo;
import com.jalnelia.mangolingo.fragments.profile.ProfileMainFragment;
import com.jalnelia.mangolingo.fragments.profile.alvotro.AlvoTroFragment;
import com.jalnelia.mangolingo.fragments.profile.setting.SettingFragment;
import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyDoneFragment;
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeDetailFragment;
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment;
import com.jalnelia.mangolingo.fragments.theme.list.MainThemeListFragment;
import com.jalnelia.mangolingo.fragments.topic.problem.card.TopicMultipleChoiceFragment;
import com.jalnelia.mangolingo.fragments.topic.problem.navigate.DraleDorMiddleFragment;
import com.jalnelia.mangolingo.util.AnimationDirection;
import com.jalnelia.mangolingo.viewmodels.profile.leveltest.RetakeLevelTestPage;
import com.jalnelia.mangolingo.viewmodels.theme.MainThemeViewModel;

import app.support.LifecycleScopes;
import app.alvotro.ViewCreatedCoroutineKt;
import app.settings.RetryFlagJob;
import app.leveltest.RetakeLevelTestContainerFragment;
import app.leveltest.RetakeContainerPageCoroutineKt;
import app.draledor.ProblemStateCoroutine;
import app.viewmodel.themedetail.MainThemeDetailViewModel;
import app.splash.ThemeEventObserver;
import app.ui.common.FragmentExtensionsKt;
import app.util.UtilKt;
import app.hilt.fragments2.SubTopicListFragment;
import color.CertificationNotifyMapper;
import fragments.topic.outro.BannerErrorListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

// Shared observer: kind selects the screen logic, target is that screen or view model.
public final class FragmentObserver implements Observer {
    /**
     * Selects the branch in onChanged. The target and the emitted values must have the types that
     * branch casts to, or a ClassCastException is thrown.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        // Used only by the default branch. It stays null when no theme matches.
        Object found = null;
        switch (kind) {
            case 0:
                ProfileMainFragment profileMainFragment = (ProfileMainFragment) this.target;
                Integer totalLevelExp = (Integer) obj;
                TextView textView = profileMainFragment.getBinding().textCount;
                // A null or non-positive count hides the badge.
                int hasCount = (totalLevelExp == null || totalLevelExp.intValue() <= 0) ? 0 : 1;
                textView.setVisibility(hasCount != 0 ? View.VISIBLE : View.GONE);
                if (totalLevelExp != null) {
                    // Counts of 100 or more show the more_than_99 string instead of the number, so
                    // 100 shows that string and 99 shows "99". A zero or negative count still gets
                    // its text set while the view is hidden.
                    textView.setText(100 <= totalLevelExp.intValue() ? profileMainFragment.getString(R.string.more_than_99) : totalLevelExp.toString());
                    return;
                }
                return;
            case 1:
                AlvoTroFragment alvoTroFragment = (AlvoTroFragment) this.target;
                // Unboxing means a null value throws a NullPointerException here.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                // The reload is postponed until the fragment is at least started.
                LifecycleScopes.lifecycleScope(alvoTroFragment).launchWhenStarted((scope, continuation) -> { ViewCreatedCoroutineKt.afterReload(alvoTroFragment, booleanValue); return kotlin.Unit.INSTANCE; });
                return;
            case 2:
                SettingFragment settingFragment = (SettingFragment) this.target;
                // Started at once in the lifecycle scope with the default start mode. The Boolean
                // is passed on without being unboxed.
                kotlinx.coroutines.BuildersKt.launch(LifecycleScopes.lifecycleScope(settingFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> { new RetryFlagJob(settingFragment, (Boolean) obj).invoke(); return kotlin.Unit.INSTANCE; });
                return;
            case 3:
                RetakeLevelTestContainerFragment retakeLevelTestContainerFragment = (RetakeLevelTestContainerFragment) this.target;
                kotlin.Pair pair = (kotlin.Pair) obj;
                // A null pair is ignored, so no page change happens.
                if (pair != null) {
                    RetakeLevelTestPage retakeLevelTestPage = (RetakeLevelTestPage) pair.getFirst();
                    AnimationDirection animationDirection = (AnimationDirection) pair.getSecond();
                    // The page and the animation direction go to a suspending helper, which runs
                    // only while the fragment is started.
                    LifecycleScopes.lifecycleScope(retakeLevelTestContainerFragment).launchWhenStarted((scope, continuation) -> RetakeContainerPageCoroutineKt.retakeContainerPage(retakeLevelTestContainerFragment, retakeLevelTestPage, animationDirection, continuation));
                    return;
                }
                return;
            case 4:
                SurveyDoneFragment surveyDoneFragment = (SurveyDoneFragment) this.target;
                Boolean isSuccess = (Boolean) obj;
                // Any emission re-enables Continue and dismisses the loading dialog, whatever the
                // Boolean holds.
                surveyDoneFragment.getBinding().buttonContinue.setEnabled(true);
                Dialog dialog = surveyDoneFragment.loadingDialog;
                if (dialog != null) {
                    dialog.cancel();
                }
                // Clearing the field keeps a later emission from cancelling the same dialog again.
                surveyDoneFragment.loadingDialog = null;
                return;
            case 5:
                MainThemeDetailFragment mainThemeDetailFragment = (MainThemeDetailFragment) this.target;
                MainTheme mainTheme = (MainTheme) obj;
                BaseBundle arguments = mainThemeDetailFragment.getArguments();
                // Without the color key in the arguments, the default theme color is used.
                int themeColor = arguments != null && arguments.containsKey("args_key_main_theme_color") ? arguments.getInt("args_key_main_theme_color") : mainThemeDetailFragment.getBinding().getRoot().getContext().getColor(R.color.theme_color_01);
                mainThemeDetailFragment.getBinding().textDescription.setText(mainTheme.getDescription());
                mainThemeDetailFragment.getBinding().textDescription.setTextColor(mainThemeDetailFragment.getResources().getColor(R.color.coaching_text, null));
                // A 70-alpha variant of the theme color, built by applyAlpha, serves as the accent
                // for the progress bar and the medal text.
                int accentColor = UtilKt.applyAlpha(themeColor, 70);
                // Each pattern counts for three medals, so 10 patterns give a maximum of 30.
                int totalPattern = mainTheme.getPatternCount().getTotalPattern() * 3;
                mainThemeDetailFragment.getBinding().progressMedal.setMax(totalPattern);
                // Any earned medal shows at least 15% progress
                mainThemeDetailFragment.getBinding().progressMedal.setProgress(mainTheme.getPatternCount().getTotalMedal() != 0 ? Math.max(mainTheme.getPatternCount().getTotalMedal(), (int) (0.15d * totalPattern)) : 0);
                mainThemeDetailFragment.getBinding().progressMedal.setProgressTintList(UtilKt.toColorStateList(accentColor));
                // The displayed medal count is capped at the maximum, so 35 medals out of 10
                // patterns read as 30 of 30.
                mainThemeDetailFragment.getBinding().textMedalProgress.setText(mainThemeDetailFragment.getBinding().getRoot().getContext().getString(R.string.main_theme_medal_progress_formatter, Integer.valueOf(mainTheme.getPatternCount().getTotalMedal() > mainTheme.getPatternCount().getTotalPattern() * 3 ? mainTheme.getPatternCount().getTotalPattern() * 3 : mainTheme.getPatternCount().getTotalMedal()), Integer.valueOf(mainTheme.getPatternCount().getTotalPattern() * 3)));
                mainThemeDetailFragment.getBinding().textMedalProgress.setTextColor(accentColor);
                mainThemeDetailFragment.getBinding().textLabel.setTextColor(themeColor);
                mainThemeDetailFragment.getBinding().textCompletion.setText(mainThemeDetailFragment.getBinding().getRoot().getContext().getString(R.string.n_percent_completed, Integer.valueOf(CertificationNotifyMapper.INSTANCE.completionPercent(mainTheme))));
                mainThemeDetailFragment.getBinding().textCompletion.setTextColor(themeColor);
                // A refreshed theme replaces the tags of the one before.
                mainThemeDetailFragment.getBinding().layoutTags.removeAllViews();
                // Each tag view is inflated without a parent and then added, so it takes
                // layoutTags' layout params and the theme-colored tint.
                for (String tag : mainTheme.getTags()) {
                    View inflate = LayoutInflater.from(mainThemeDetailFragment.getContext()).inflate(R.layout.item_main_theme_tag, null, false);
                    Objects.requireNonNull(inflate, "rootView");
                    TextView tagView = (TextView) inflate;
                    tagView.setText(tag);
                    tagView.setBackgroundTintList(UtilKt.toColorStateList(themeColor));
                    mainThemeDetailFragment.getBinding().layoutTags.addView(tagView);
                }
                int backgroundColor = UtilKt.applyAlpha(themeColor, 5);
                mainThemeDetailFragment.getBinding().layoutHeader.setBackgroundTintList(UtilKt.toColorStateList(backgroundColor));
                // observeTheme builds a new FragmentObserver per theme, so the previous theme's
                // observer is dropped through the view's lifecycle owner before the new one is added.
                mainThemeDetailFragment.getThemeDetailViewModel().distinctCombinedData.removeObservers(mainThemeDetailFragment.getViewLifecycleOwner());
                // The new observer is bound to this theme with ThemeEventObserver kind 7.
                mainThemeDetailFragment.getThemeDetailViewModel().distinctCombinedData.observe(mainThemeDetailFragment.getViewLifecycleOwner(), new ThemeEventObserver(mainThemeDetailFragment, mainTheme, 7));
                // This shows the raw pattern total, not the three-per-pattern medal maximum.
                mainThemeDetailFragment.getBinding().textPatternCount.setText(mainThemeDetailFragment.getString(R.string.main_theme_pattern_progress_formatter, Integer.valueOf(mainTheme.getPatternCount().getTotalPattern())));
                mainThemeDetailFragment.getBinding().textPatternCount.setTextColor(UtilKt.applyAlpha(themeColor, 70));
                return;
            case 6:
                MainThemeInfoFragment mainThemeInfoFragment = (MainThemeInfoFragment) this.target;
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                // True goes back to watching the network state, and false opens the subscription
                // screen.
                if (booleanValue2) {
                    mainThemeInfoFragment.observeNetworkState(false);
                    return;
                } else {
                    FragmentExtensionsKt.startSubscribeActivity(mainThemeInfoFragment);
                    return;
                }
            case 7:
                MainThemeListFragment mainThemeListFragment = (MainThemeListFragment) this.target;
                List<MainTheme> list = (List) obj;
                androidx.recyclerview.widget.ListAdapter adapter = mainThemeListFragment.adapter;
                // When there is no adapter yet, the list is dropped rather than kept for later.
                if (adapter != null) {
                    adapter.submitList(list);
                    return;
                }
                return;
            case 9:
                SubTopicListFragment subTopicListFragment = (SubTopicListFragment) this.target;
                List subTopics = (List) obj;
                RecyclerView recyclerView = subTopicListFragment.getBinding().recyclerView;
                // Each emission builds a fresh inner adapter over the new list and replaces the
                // previous one.
                recyclerView.setAdapter(subTopicListFragment.new SubTopicAdapter(subTopics));
                return;
            case 10:
                TopicMultipleChoiceFragment topicMultipleChoiceFragment = (TopicMultipleChoiceFragment) this.target;
                kotlin.Result result = (kotlin.Result) obj;
                // The Result is handed to ProblemStateCoroutine, launched once the fragment is at
                // least created.
                LifecycleScopes.lifecycleScope(topicMultipleChoiceFragment).launchWhenCreated(new ProblemStateCoroutine(result, topicMultipleChoiceFragment, null));
                return;
            case 11:
                DraleDorMiddleFragment draleDorMiddleFragment = (DraleDorMiddleFragment) this.target;
                Boolean visible = (Boolean) obj;
                BannerAd bannerAd = draleDorMiddleFragment.getBinding().bannerAd;
                // The binding's banner is cached on the fragment, and the later steps read it
                // through that field.
                draleDorMiddleFragment.adBanner = bannerAd;
                if (bannerAd != null) {
                    // Unboxing visible throws a NullPointerException on a null emission.
                    bannerAd.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
                }
                if (visible.booleanValue()) {
                    // Each visible emission installs a new listener on the fragment and the banner
                    // before the ad loads. A hidden banner gets neither a listener nor a load.
                    BannerErrorListener bannerErrorListener = new BannerErrorListener();
                    draleDorMiddleFragment.bannerListener = bannerErrorListener;
                    BannerAd bannerAd2 = draleDorMiddleFragment.adBanner;
                    if (bannerAd2 != null) {
                        bannerAd2.setBannerListener(bannerErrorListener);
                    }
                    BannerAd bannerAd3 = draleDorMiddleFragment.adBanner;
                    if (bannerAd3 != null) {
                        bannerAd3.loadAd();
                        return;
                    }
                    return;
                }
                return;
            default:
                MainThemeViewModel mainThemeViewModel = (MainThemeViewModel) this.target;
                List<MainTheme> themes = (List) obj;
                // Receives the theme whose id matches the user's current theme id.
                MutableLiveData selectedTheme = mainThemeViewModel.selectedThemeMediator;
                if (themes != null) {
                    Iterator iterator = themes.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        Object next = iterator.next();
                        MainTheme theme = (MainTheme) next;
                        // The user theme is read from its LiveData's current value, not observed,
                        // so a later change to it does not rerun this search.
                        UserTheme userTheme = mainThemeViewModel.userThemeLiveData.getValue();
                        boolean isCurrent = false;
                        if (userTheme != null) {
                            Integer currentThemeId = userTheme.getCurrentThemeId();
                            // With a current id of 3 and themes with ids 1, 3 and 5, the second
                            // theme is picked. A null current id matches nothing.
                            isCurrent = currentThemeId != null && theme.getId() == currentThemeId.intValue();
                        }
                        if (isCurrent) {
                            found = next;
                            break;
                        }
                    }
                }
                // Null is set when the list is null, the user theme is missing, or no id matches,
                // which clears the selection.
                selectedTheme.setValue((MainTheme) found);
                return;
        }
    }

    /**
     * The parameters come in the order target then kind, the reverse of the field order.
     */
    public FragmentObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
