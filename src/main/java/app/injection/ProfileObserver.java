/*
 * Provides one LiveData Observer class shared by many screens. The constructor stores a target (a
 * fragment or a view model) and an integer kind. onChanged switches on that kind and casts both
 * the target and the emitted value to the types that case expects. Kinds 0 to 17 have their own
 * cases, and every other value falls to the default case, which expects a
 * MainThemeDetailViewModel. Each case either updates views directly or launches work in the
 * target's lifecycle scope. The kind, the target type and the value type must match, or a
 * ClassCastException is thrown on the first emission.
 */
package app.injection;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import androidx.lifecycle.LifecycleOwnerKt;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import analytics2.Analytics;
import app.bookmark.BookmarkButtonSelectAction;
import app.bookmark.BookmarkTopicItemFragment;
import app.di.theme.UserThemeUpdateKt;
import app.filter.StarFilter;
import app.hilt.fragments2.SubTopicListFragment;
import app.hilt.support.WordDetailFragment;
import app.hilt.support.WordDetailPrefetch;
import app.inject.ItemSpacingDecoration;
import app.inject.NewAccountAction;
import app.inject.NewAccountCoroutineKt;
import app.inject.SurveyPageTransformer;
import app.inject.ThemeClickHandler;
import app.inject.ThemeListAdapter;
import app.level.LevelBarGraphBinder;
import app.level.LevelBarUpdateJob;
import app.model.SpeechState;
import app.profile.fragments.SettingContainerPopBackStackCoroutine;
import app.settings.UserLevelRetryJob;
import app.settings.base.RealNameCheckCoroutine;
import app.storage.ThemeFileLoader;
import app.ui.click.ViewClickDispatcher;
import app.ui.effects.Phase;
import app.user.AccountExistsState;
import app.user.AccountPendingState;
import app.viewmodel.themedetail.MainThemeDetailViewModel;
import color.CertificationNotifyMapper;
import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.data.entity.User;
import com.jalnelia.mangolingo.data.entity.theme.main.UserTheme;
import com.jalnelia.mangolingo.data.entity.theme.sub.SubTheme;
import com.jalnelia.mangolingo.data.entity.topic.TopicInfo;
import com.jalnelia.mangolingo.fragments.problem.layout.VideoSpeakFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.VideoSpeakWithMicFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.WordSpeakFragment;
import com.jalnelia.mangolingo.fragments.profile.ProfileFragment;
import com.jalnelia.mangolingo.fragments.profile.ProfileMainFragment;
import com.jalnelia.mangolingo.fragments.profile.SettingContainerFragment;
import com.jalnelia.mangolingo.fragments.profile.level.LevelBarGraphFragment;
import com.jalnelia.mangolingo.fragments.profile.level.LevelBarGraphHorizontalFragment;
import com.jalnelia.mangolingo.fragments.profile.setting.SettingFragment;
import com.jalnelia.mangolingo.fragments.profile.setting.realname.RealNameSettingFragment;
import com.jalnelia.mangolingo.fragments.profile.lanrerix.LanreRixFragment;
import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyDoneFragment;
import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyThemeFragment;
import com.jalnelia.mangolingo.fragments.theme.list.MainThemeListFragment;
import com.jalnelia.mangolingo.viewmodels.theme.MainThemeViewModel;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import mainTheme.ScrollToTopSmooth;
import navigation.NavigationViewModel;
import navigation.ParticleEmitterConfig;
import lanrerix.LanreRixStartCoroutine;

import java.util.Iterator;
import java.util.List;

public final class ProfileObserver implements Observer {
    /**
     * Picks the case in onChanged. Values 0 to 17 are explicit, and anything else is treated as
     * the theme-detail default.
     */
    public final int kind;

    /**
     * A fragment for kinds 0 to 16, a MainThemeViewModel for kind 17, and a
     * MainThemeDetailViewModel for the default.
     */
    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:

                VideoSpeakFragment videoSpeakFragment = (VideoSpeakFragment) target;
                kotlin.Result result = (kotlin.Result) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videoSpeakFragment, "");
                // The result reaches the video-speak problem handler only when
                // CertificationNotifyMapper.canHandle accepts it. The coroutine starts at once in
                // the fragment's lifecycle scope.
                if (CertificationNotifyMapper.canHandle(videoSpeakFragment, result)) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(videoSpeakFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> { VideoSpeakProblemObserverKt.videoSpeakProblemObserver(result, videoSpeakFragment); return kotlin.Unit.INSTANCE; });
                }

                return;

            case 1:

                VideoSpeakWithMicFragment videoSpeakWithMicFragment = (VideoSpeakWithMicFragment) target;
                SpeechState speechState = (SpeechState) obj;
                // launchWhenStarted makes a speech-state update wait while the fragment is below
                // STARTED.
                LifecycleOwnerKt.getLifecycleScope(videoSpeakWithMicFragment).launchWhenStarted((launchScope, continuation) -> VideoSpeakListeningStateObserverKt.videoSpeakListeningStateObserver(speechState, videoSpeakWithMicFragment, continuation));

                return;

            case 2:

                WordSpeakFragment wordSpeakFragment = (WordSpeakFragment) target;
                Phase phase = (Phase) obj;
                LifecycleOwnerKt.getLifecycleScope(wordSpeakFragment).launchWhenStarted(new WordSpeakTtsStateObserver(phase, wordSpeakFragment, null));

                return;

            case 3:

                ProfileFragment profileFragment = (ProfileFragment) target;
                Boolean bool = (Boolean) obj;
                // Visibility 0 is VISIBLE and 8 is GONE. A valid subscription shows the premium
                // badge and hides the upgrade button, and an invalid one does the reverse, so
                // exactly one of them is shown. A null value fails the not-null check.
                View appCompatTextView = ProfileFragment.bindingOf(profileFragment).premiumBadge;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.premiumBadge");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bool, "isValidSubs");
                appCompatTextView.setVisibility(bool.booleanValue() ? 0 : 8);
                View buttonUpgrade = ProfileFragment.bindingOf(profileFragment).buttonUpgrade;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(buttonUpgrade, "binding.buttonUpgrade");
                buttonUpgrade.setVisibility(!bool.booleanValue() ? 0 : 8);
                // The upgrade click listener is set again on every emission and replaces the
                // earlier one.
                ProfileFragment.bindingOf(profileFragment).buttonUpgrade.setOnClickListener(new ViewClickDispatcher(profileFragment, 23));

                return;

            case 4:

                ProfileMainFragment profileMainFragment = (ProfileMainFragment) target;
                Integer num = (Integer) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profileMainFragment, "");
                TextView textView = profileMainFragment.getBinding().badgeCount;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "");
                // The badge is hidden for null, zero or negative counts and shown only for
                // positive ones.
                textView.setVisibility((num == null || num.intValue() <= 0) ? 8 : 0);
                if (num != null) {
                    // Counts of 100 or more show the more_than_99 string. For example, 150 shows
                    // that string and 99 shows "99". A null count leaves the old text in place,
                    // but the badge is hidden.
                    textView.setText(100 <= num.intValue() ? profileMainFragment.getString(R.string.more_than_99) : num.toString());
                }

                return;

            case 5:

                SettingContainerFragment settingContainerFragment = (SettingContainerFragment) target;
                ParticleEmitterConfig particleEmitterConfig = (ParticleEmitterConfig) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingContainerFragment, "");
                if (particleEmitterConfig != null) {
                    // Reacts only when navigation reports the profile container destination, which
                    // is treated as the profile tab being selected again. Other destinations and
                    // null are ignored.
                    if (particleEmitterConfig.getDestinationId() == R.id.profileContainerFragment) {
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(settingContainerFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingContainerPopBackStackCoroutine(settingContainerFragment, null));
                        settingContainerFragment.getSettingViewModel().onProfileReselected();
                    }
                }

                return;

            case 6:

                BookmarkTopicItemFragment bookmarkTopicItemFragment = (BookmarkTopicItemFragment) target;
                Boolean bool2 = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bookmarkTopicItemFragment, "");
                if (bool2 != null) {
                    bool2.booleanValue();
                    // Null is ignored. Otherwise the bookmark selection action runs once the
                    // fragment reaches STARTED.
                    LifecycleOwnerKt.getLifecycleScope(bookmarkTopicItemFragment).launchWhenStarted((launchScope, continuation) -> {
                        new BookmarkButtonSelectAction(bookmarkTopicItemFragment, bool2).run();
                        return Unit.INSTANCE;
                    });
                }

                return;

            case 7:

                LevelBarGraphFragment levelBarGraphFragment = (LevelBarGraphFragment) target;
                kotlin.Result result2 = (kotlin.Result) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(levelBarGraphFragment, "");
                // launchWhenResumed holds the graph binding until the fragment is RESUMED.
                LifecycleOwnerKt.getLifecycleScope(levelBarGraphFragment).launchWhenResumed((launchScope, launchContinuation) -> {
                    new LevelBarGraphBinder(result2, levelBarGraphFragment).invoke();
                    return Unit.INSTANCE;
                });

                return;

            case 8:

                LevelBarGraphHorizontalFragment levelBarGraphHorizontalFragment = (LevelBarGraphHorizontalFragment) target;
                kotlin.Result result3 = (kotlin.Result) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(levelBarGraphHorizontalFragment, "");
                // Same RESUMED gate as the vertical graph, but the horizontal update runs as a
                // suspending job.
                LifecycleOwnerKt.getLifecycleScope(levelBarGraphHorizontalFragment).launchWhenResumed((launchScope, launchContinuation) -> new LevelBarUpdateJob(result3, levelBarGraphHorizontalFragment).execute(launchContinuation));

                return;

            case 9:

                SettingFragment settingFragment = (SettingFragment) target;
                kotlin.Result result4 = (kotlin.Result) obj;
                // Starts at once in the lifecycle scope and is not gated on STARTED or RESUMED.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(settingFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> {
                    new UserLevelRetryJob(result4, settingFragment).invoke();
                    return Unit.INSTANCE;
                });

                return;

            case 10:

                RealNameSettingFragment realNameSettingFragment = (RealNameSettingFragment) target;
                User user = (User) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realNameSettingFragment, "");
                // A non-null user means the name was saved. It completes the setting and logs the
                // "done" analytics event. A null user starts a coroutine that checks again.
                if (user != null) {
                    RealNameSettingFragment.completeSetting(realNameSettingFragment);
                    Analytics.INSTANCE.logSuffixedEvent("done", "real_name_setting", null);
                } else {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(realNameSettingFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RealNameCheckCoroutine(realNameSettingFragment, null));
                }

                return;

            case 11:

                LanreRixFragment lanreRixFragment = (LanreRixFragment) target;
                Boolean bool3 = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lanreRixFragment, "");
                // The emitted Boolean, which may be null, goes to the start coroutine once the
                // fragment is STARTED.
                LifecycleOwnerKt.getLifecycleScope(lanreRixFragment).launchWhenStarted(new LanreRixStartCoroutine(lanreRixFragment, bool3, null));

                return;

            case 12:

                SurveyDoneFragment surveyDoneFragment = (SurveyDoneFragment) target;
                kotlin.Result result5 = (kotlin.Result) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(surveyDoneFragment, "");
                // Null results are ignored. AccountExistsState and AccountPendingState failures go
                // to NewAccountAction at once. A success runs newAccount only after RESUMED, and
                // any other failure is dropped.
                if (result5 != null) {
                    if (!(app.util.ResultUtilKt.exceptionOrNull(result5) instanceof AccountExistsState) && !(app.util.ResultUtilKt.exceptionOrNull(result5) instanceof AccountPendingState)) {
                        if (!(app.util.ResultUtilKt.isFailure(result5))) {
                            LifecycleOwnerKt.getLifecycleScope(surveyDoneFragment).launchWhenResumed((launchScope, launchContinuation) -> NewAccountCoroutineKt.newAccount(surveyDoneFragment, launchContinuation));
                        }
                    } else {
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(surveyDoneFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> new NewAccountAction(surveyDoneFragment).invokeSuspend(launchContinuation));
                    }
                }

                return;

            case 13:

                SurveyThemeFragment surveyThemeFragment = (SurveyThemeFragment) target;
                List list = (List) obj;
                // A null list leaves the pager as it is. A non-null list builds a new adapter with
                // a click handler and a page transformer, and turns swiping on.
                if (list != null) {
                    ViewPager2 viewPager2 = surveyThemeFragment.getBinding().themeContainer;
                    ThemeListAdapter themeListAdapter = new ThemeListAdapter(list);
                    themeListAdapter.onThemeClick = new ThemeClickHandler(surveyThemeFragment);
                    viewPager2.setAdapter(themeListAdapter);
                    surveyThemeFragment.getBinding().themeContainer.setUserInputEnabled(true);
                    SurveyPageTransformer surveyPageTransformer = new SurveyPageTransformer(surveyThemeFragment);
                    surveyThemeFragment.getBinding().themeContainer.setPageTransformer(surveyPageTransformer);
                    ViewPager2 viewPager22 = surveyThemeFragment.getBinding().themeContainer;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewPager22, "binding.themeContainer");
                    // Find the pager's inner RecyclerView among its children
                    Iterator<View> it = androidx.core.view.ViewGroupKt.getChildren(viewPager22).iterator();
                    // Takes the first RecyclerView child, or leaves found null if there is none.
                    Object found = null;
                    while (true) {
                        Iterator<View> iter = it;
                        if (!iter.hasNext()) {
                            break;
                        }
                        Object next = iter.next();
                        if (((View) next) instanceof RecyclerView) {
                            found = next;
                            break;
                        }
                    }
                    View view = (View) found;
                    if (view != null) {
                        ((RecyclerView) view).setClipToPadding(false);
                        int dimensionPixelSize = surveyThemeFragment.getResources().getDimensionPixelSize(R.dimen.base_margin_2);
                        view.setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0);
                    }
                    // getDimension returns a float, and the cast drops the fraction.
                    int dimension = (int) surveyThemeFragment.getResources().getDimension(R.dimen.base_margin_1);
                    ViewPager2 viewPager23 = surveyThemeFragment.getBinding().themeContainer;
                    ItemSpacingDecoration itemSpacingDecoration = new ItemSpacingDecoration(dimension);
                    // The spacing decoration is added only when an inner RecyclerView was found.
                    if (view != null) ((RecyclerView) view).addItemDecoration(itemSpacingDecoration);
                    SpringDotsIndicator springDotsIndicator = surveyThemeFragment.getBinding().dotsIndicator;
                    ViewPager2 viewPager24 = surveyThemeFragment.getBinding().themeContainer;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewPager24, "binding.themeContainer");
                    // Attaches the dots indicator to the pager after the adapter is set.
                    new com.tbuonomo.viewpagerdotsindicator.attacher.ViewPager2Attacher().setup(springDotsIndicator, viewPager24);
                }

                return;

            case 14:

                MainThemeListFragment mainThemeListFragment = (MainThemeListFragment) target;
                ParticleEmitterConfig particleEmitterConfig2 = (ParticleEmitterConfig) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainThemeListFragment, "");
                if (particleEmitterConfig2 != null) {
                    // Only a reselection of the theme container destination scrolls the list
                    // smoothly to the top, once STARTED, and notifies the group view model.
                    if (particleEmitterConfig2.getDestinationId() == R.id.themeContainerFragment) {
                        LifecycleOwnerKt.getLifecycleScope(mainThemeListFragment).launchWhenStarted((launchScope, launchContinuation) -> new ScrollToTopSmooth(mainThemeListFragment).invoke(launchContinuation));
                        mainThemeListFragment.getGroupViewModel().onThemeReselected();
                    }
                }

                return;

            case 15:

                SubTopicListFragment subTopicListFragment = (SubTopicListFragment) target;
                TopicInfo topicInfo = (TopicInfo) obj;
                // A null topic clears both the name and the description text.
                subTopicListFragment.getBinding().textTopicName.setText(topicInfo != null ? topicInfo.getTopicNameCapitalized() : null);
                TextView appCompatTextView2 = subTopicListFragment.getBinding().textDescription;
                appCompatTextView2.setText(topicInfo != null ? topicInfo.getDescription() : null);

                return;

            case 16:

                WordDetailFragment wordDetailFragment = (WordDetailFragment) target;
                Boolean bool4 = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wordDetailFragment, "");
                // The Boolean, which may be null, is passed to the prefetch coroutine, which runs
                // once the fragment is STARTED.
                LifecycleOwnerKt.getLifecycleScope(wordDetailFragment).launchWhenStarted(new WordDetailPrefetch(bool4, wordDetailFragment, null));

                return;

            case 17:

                MainThemeViewModel mainThemeViewModel = (MainThemeViewModel) target;
                UserTheme userTheme = (UserTheme) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainThemeViewModel, "");
                // Forwards the emitted theme, which may be null, to userThemeUpdate.
                UserThemeUpdateKt.userThemeUpdate(mainThemeViewModel, userTheme);

                return;
        
            default:

                // Default case for any kind outside 0 to 17. It rebuilds combinedData from the
                // current sub-themes, the pattern ids (null becomes an empty list), the current
                // pattern id and the emitted Long.
                MainThemeDetailViewModel mainThemeDetailViewModel = (MainThemeDetailViewModel) target;
                Long l = (Long) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainThemeDetailViewModel, "");
                androidx.lifecycle.MutableLiveData combinedData = mainThemeDetailViewModel.combinedData;
                ThemeFileLoader themeFileLoader = mainThemeDetailViewModel.requestLimiter;
                List<SubTheme> subThemes = mainThemeDetailViewModel.subThemeListLiveData.getValue();
                List<StarFilter> patternIds = mainThemeDetailViewModel.patternIdsLiveData.getValue();
                if (patternIds == null) {
                    patternIds = kotlin.collections.CollectionsKt.emptyList();
                }
                combinedData.setValue(themeFileLoader.filterPatterns(subThemes, patternIds, mainThemeDetailViewModel.currentPatternId.getValue(), l));

                return;
        }
        
    }

    /**
     * Takes the target first and the kind second, which is the reverse of the field order.
     */
    public ProfileObserver(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
