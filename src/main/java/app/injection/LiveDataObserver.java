/*
 * Routes LiveData emissions to one of many fragment or view-model handlers: kind selects a switch
 * branch, and target is the object that branch casts and acts on. Each onChanged call casts the
 * emitted value to the type its branch expects, so a kind that does not match the target's class
 * or the value's type fails with ClassCastException. Many branches defer work to the target
 * fragment's lifecycle scope, launching either at once or once it reaches STARTED or RESUMED.
 * Others update views, adapters or MutableLiveData directly.
 */
package app.injection;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import androidx.lifecycle.LifecycleOwnerKt;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.binding.ActiveTimeBinding;
import app.level.LevelTextDescriptionFragment;
import app.level.LevelTextBinder;
import app.profile.fragments.FragmentObserver;
import app.profile.fragments.SettingContainerNavigationCoroutine;
import app.hilt.fragments2.SubTopicListFragment;
import app.hilt.fragments2.SubTopicLiveDataObserver;
import app.di.theme.MenuInfoUpdateKt;
import app.leveltest.ChanceCountTextCoroutine;
import app.storage.ThemeFileLoader;
import app.util.SingleLiveEvent;
import app.util.UtilKt;
import app.ui.effects.PieProgressDrawable;
import app.ui.effects.TtsState;
import app.viewmodel.combined.CombinedListViewModel;
import app.viewmodel.themedetail.MainThemeDetailViewModel;
import cachedialog.DeleteCacheResultDialog;
import app.common.ProblemCheckKt;
import navigation.ParticleEmitterConfig;
import app.filter.StarFilter;
import fragments.topic.outro.ProblemIntroBindCoroutine;

import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.data.entity.ActiveTimeInfo;
import com.jalnelia.mangolingo.data.entity.User;
import com.jalnelia.mangolingo.data.entity.theme.sub.SubTheme;
import com.jalnelia.mangolingo.data.entity.topic.SubTopicInfo;
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeReadingFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeSourceFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.VideoChoiceAnswerFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleQuestionFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleSingleTrialFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.VideoSpeakWithMicFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.WordSpeakFragment;
import com.jalnelia.mangolingo.fragments.profile.ActiveTimeFragment;
import com.jalnelia.mangolingo.fragments.profile.ProfileFragment;
import com.jalnelia.mangolingo.fragments.profile.ProfileMainFragment;
import com.jalnelia.mangolingo.fragments.profile.SettingContainerFragment;
import com.jalnelia.mangolingo.fragments.profile.alvotro.AlvoTroFragment;
import com.jalnelia.mangolingo.fragments.profile.setting.deletecache.DeleteCacheFragment;
import com.jalnelia.mangolingo.fragments.profile.setting.leveltest.RetakeLevelTestFragment;
import com.jalnelia.mangolingo.fragments.splash.sign.SignupFragment;
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment;
import com.jalnelia.mangolingo.fragments.topic.MainTopicsFragment;
import com.jalnelia.mangolingo.fragments.topic.problem.navigate.DraleDorIntroFragment;
import com.jalnelia.mangolingo.view.AutoClearedValue;
import com.jalnelia.mangolingo.view.AutoClearedValueCleaner;
import com.jalnelia.mangolingo.viewmodels.splash.SplashViewModel;
import com.jalnelia.mangolingo.viewmodels.theme.MainThemeViewModel;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public final class LiveDataObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 to 23 are explicit cases, and any other value, negative
     * ones included, falls to the CombinedListViewModel default.
     */
    public final int kind;
    /**
     * Object the branch acts on; its runtime class must match what the chosen kind casts to, e.g.
     * kind 7 needs an ActiveTimeFragment and kind 15 a List of ImageViews.
     */
    public final Object target;

    public LiveDataObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object it) {
        // 8 and 0 are View.GONE and View.VISIBLE; visibility and hasCount are read only by the
        // badge branch, kind 9.
        int visibility = 8;
        int hasCount = 1;
        switch (this.kind) {
            case 0:
                SpellingBeeReadingFragment readingFragment = (SpellingBeeReadingFragment) this.target;
                kotlin.Result readingResult = (kotlin.Result) it;
                // checkNotNullParameter throws if the target is null; the same guard recurs in
                // most branches.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(readingFragment, "this$0");
                // Only results that shouldUpdate accepts for this fragment are rendered;
                // launchWhenStarted holds the work until the fragment is at least STARTED.
                if (ProblemCheckKt.shouldUpdate(readingFragment, readingResult)) {
                    LifecycleOwnerKt.getLifecycleScope(readingFragment).launchWhenStarted((launchScope, continuation) -> SpellingBeeReadingProblemObserverKt.spellingBeeReadingProblemObserver(readingResult, readingFragment, continuation));
                    return;
                }
                return;
            case 1:
                SpellingBeeSourceFragment sourceFragment = (SpellingBeeSourceFragment) this.target;
                kotlin.Pair sourcePair = (kotlin.Pair) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sourceFragment, "this$0");
                // The pair is handed over unchanged with no filtering, so every emission schedules
                // another run once STARTED.
                LifecycleOwnerKt.getLifecycleScope(sourceFragment).launchWhenStarted(new SpellingBeeMoveDownObserver(sourcePair, sourceFragment, null));
                return;
            case 2:
                VideoChoiceAnswerFragment choiceFragment = (VideoChoiceAnswerFragment) this.target;
                kotlin.Result choiceResult = (kotlin.Result) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(choiceFragment, "this$0");
                // Unlike kinds 0 and 6, every result is rendered without a shouldUpdate check.
                LifecycleOwnerKt.getLifecycleScope(choiceFragment).launchWhenStarted((launchScope, launchContinuation) -> VideoChoiceProblemObserver.INSTANCE.invokeSuspend(choiceFragment, choiceResult, launchContinuation));
                return;
            case 3:
                VideoScrambleQuestionFragment questionFragment = (VideoScrambleQuestionFragment) this.target;
                Boolean questionFlag = (Boolean) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(questionFragment, "this$0");
                // Both video scramble kinds pass the raw Boolean, possibly null, to a task that
                // runs once the fragment is STARTED.
                LifecycleOwnerKt.getLifecycleScope(questionFragment).launchWhenStarted(new com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleQuestionTask(questionFlag, questionFragment));
                return;
            case 4:
                VideoScrambleSingleTrialFragment trialFragment = (VideoScrambleSingleTrialFragment) this.target;
                Boolean trialFlag = (Boolean) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trialFragment, "this$0");
                LifecycleOwnerKt.getLifecycleScope(trialFragment).launchWhenStarted(new com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleSingleTrialTask(trialFlag, trialFragment));
                return;
            case 5:
                VideoSpeakWithMicFragment micFragment = (VideoSpeakWithMicFragment) this.target;
                TtsState ttsState = (TtsState) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(micFragment, "this$0");
                LifecycleOwnerKt.getLifecycleScope(micFragment).launchWhenStarted(new VideoSpeakTtsStateObserver(micFragment, ttsState, null));
                return;
            case 6:
                WordSpeakFragment speakFragment = (WordSpeakFragment) this.target;
                kotlin.Result speakResult = (kotlin.Result) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(speakFragment, "this$0");
                // Same gating as kind 0: results that shouldUpdate rejects schedule nothing.
                if (ProblemCheckKt.shouldUpdate(speakFragment, speakResult)) {
                    LifecycleOwnerKt.getLifecycleScope(speakFragment).launchWhenStarted(new WordSpeakProblemObserver(speakResult, speakFragment, null));
                    return;
                }
                return;
            case 7:
                ActiveTimeFragment activeTimeFragment = (ActiveTimeFragment) this.target;
                List<ActiveTimeInfo> activeTimes = (List) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activeTimeFragment, "this$0");
                // A null list means no data: the title shows the empty message in dark_80 and the
                // weekly total is hidden, while the other summary views keep their state.
                if (activeTimes == null) {
                    activeTimeFragment.getBinding().deltaTitle.setText(activeTimeFragment.getString(R.string.active_time_empty_message));
                    activeTimeFragment.getBinding().deltaTitle.setTextColor(activeTimeFragment.getResources().getColor(R.color.dark_80, null));
                    View emptyTotal = activeTimeFragment.getBinding().thisWeekTotal;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(emptyTotal, "binding.thisWeekTotal");
                    emptyTotal.setVisibility(8);
                    return;
                }
                ActiveTimeBinding binding = activeTimeFragment.getBinding();
                // The seven day containers are walked in order with a running index;
                // throwIndexOverflow only guards against int wrap-around of that index.
                Iterator containers = kotlin.collections.CollectionsKt.listOf(new FragmentContainerView[]{binding.day1, binding.day2, binding.day3, binding.day4, binding.day5, binding.day6, binding.day7}).iterator();
                int index = 0;
                while (containers.hasNext()) {
                    Object next = containers.next();
                    int nextIndex = index + 1;
                    if (index < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    View container = (FragmentContainerView) next;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(container, "view");
                    // Each container is made visible and its hosted fragment looked up; a
                    // container without a fragment raises IllegalStateException.
                    container.setVisibility(0);
                    Fragment fragment = FragmentManager.findFragment(container);
                    if (fragment == null) {
                        throw new IllegalStateException("View " + container + " does not have a Fragment set");
                    }
                    // Index i pairs last week's entry i with this week's entry i + 7, so day1 gets
                    // elements 0 and 7 and day7 gets 6 and 13; getOrNull yields null past the end
                    // instead of throwing.
                    ActiveTimeInfo lastWeekInfo = (ActiveTimeInfo) kotlin.collections.CollectionsKt.getOrNull(activeTimes, index);
                    ActiveTimeInfo thisWeekInfo = (ActiveTimeInfo) kotlin.collections.CollectionsKt.getOrNull(activeTimes, index + 7);
                    kotlin.Pair[] pairs = new kotlin.Pair[3];
                    // Entries that are not Serializable are sent as null, so the bundle holds only
                    // Serializable values or null.
                    if (!(lastWeekInfo instanceof Serializable)) {
                        lastWeekInfo = null;
                    }
                    pairs[0] = new kotlin.Pair<>("last_week", lastWeekInfo);
                    if (!(thisWeekInfo instanceof Serializable)) {
                        thisWeekInfo = null;
                    }
                    pairs[1] = new kotlin.Pair<>("this_week", thisWeekInfo);
                    Integer position = index;
                    pairs[2] = new kotlin.Pair<>("index", position);
                    Bundle bundle = androidx.core.os.BundleKt.bundleOf(pairs);
                    // The container's tag is the result key, so the bundle reaches whatever
                    // listener the found fragment's child manager has registered under that tag.
                    String tag = container.getTag().toString();
                    fragment.getChildFragmentManager().setFragmentResult(tag, bundle);
                    index = nextIndex;
                }
                // The four summary views are shown here, which also brings back the total that the
                // null branch hides.
                View[] views = new View[4];
                TextView deltaTitle = binding.deltaTitle;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(deltaTitle, "deltaTitle");
                views[0] = deltaTitle;
                ImageView deltaArrow = binding.deltaArrow;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(deltaArrow, "deltaArrow");
                views[1] = deltaArrow;
                TextView delta = binding.delta;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(delta, "delta");
                views[2] = delta;
                TextView thisWeekTotal = binding.thisWeekTotal;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(thisWeekTotal, "thisWeekTotal");
                views[3] = thisWeekTotal;
                Iterator summaryViews = kotlin.collections.CollectionsKt.listOf(views).iterator();
                while (summaryViews.hasNext()) {
                    ((View) summaryViews.next()).setVisibility(0);
                }
                // Entries 0 to 6 are summed as last week and 7 to 13 as this week; a list shorter
                // than 14 makes subList throw IndexOutOfBoundsException after the containers have
                // already been updated.
                int lastWeekMillis = 0;
                for (ActiveTimeInfo activeTimeInfo : activeTimes.subList(0, 7)) {
                    lastWeekMillis += activeTimeInfo.getMilliseconds();
                }
                int thisWeekMillis = 0;
                for (ActiveTimeInfo activeTimeInfo2 : activeTimes.subList(7, 14)) {
                    thisWeekMillis += activeTimeInfo2.getMilliseconds();
                }
                // Example: last week 3,600,000 ms and this week 5,400,000 ms give 1,800,000, so
                // the up arrow and this_week colour show with that gap formatted. A zero or
                // negative difference takes the down arrow and last_week colour, and abs keeps the
                // displayed gap positive.
                int difference = thisWeekMillis - lastWeekMillis;
                int color;
                if (difference > 0) {
                    color = activeTimeFragment.getResources().getColor(R.color.this_week, null);
                    activeTimeFragment.getBinding().deltaArrow.setImageResource(R.drawable.ic_arrow_top);
                } else {
                    color = activeTimeFragment.getResources().getColor(R.color.last_week, null);
                    activeTimeFragment.getBinding().deltaArrow.setImageResource(R.drawable.ic_arrow_bottom);
                }
                activeTimeFragment.getBinding().deltaArrow.setImageTintList(UtilKt.colorStateList(color));
                activeTimeFragment.getBinding().delta.setTextColor(color);
                activeTimeFragment.getBinding().delta.setText(UtilKt.formatOffsetTime(Math.abs(difference)));
                activeTimeFragment.getBinding().thisWeekTotal.setText(UtilKt.formatOffsetTime(thisWeekMillis));
                activeTimeFragment.getBinding().deltaTitle.setText(activeTimeFragment.getString(R.string.this_week));
                return;
            case 8:
                ProfileFragment profileFragment = (ProfileFragment) this.target;
                User user = (User) it;
                // A null user clears the nickname text; this branch has no target null check and
                // reaches the binding through ProfileFragment.bindingOf.
                ProfileFragment.bindingOf(profileFragment).nickname.setText(user != null ? user.getNickname() : null);
                return;
            case 9:
                ProfileMainFragment profileMainFragment = (ProfileMainFragment) this.target;
                Integer count = (Integer) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profileMainFragment, "this$0");
                TextView badge = profileMainFragment.getBinding().countBadge;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(badge, "it");
                // The badge shows only for a positive count: 0 hides it, 42 shows "42", and 150
                // shows the more_than_99 string. A null count hides the badge and leaves its text
                // unchanged, while 0 still sets "0" behind the hidden badge.
                if (count == null || count.intValue() <= 0) {
                    hasCount = 0;
                }
                if (hasCount != 0) {
                    visibility = 0;
                }
                badge.setVisibility(visibility);
                if (count != null) {
                    badge.setText(100 <= count.intValue() ? profileMainFragment.getString(R.string.more_than_99) : count.toString());
                    return;
                }
                return;
            case 10:
                SettingContainerFragment settingFragment = (SettingContainerFragment) this.target;
                ParticleEmitterConfig particleEmitterConfig = (ParticleEmitterConfig) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                // Null configs are dropped; a non-null one starts the navigation coroutine
                // immediately with the default start, without waiting for STARTED.
                if (particleEmitterConfig != null) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(settingFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingContainerNavigationCoroutine(settingFragment, particleEmitterConfig, null));
                    return;
                }
                return;
            case 11:
                LevelTextDescriptionFragment levelFragment = (LevelTextDescriptionFragment) this.target;
                kotlin.Result levelResult = (kotlin.Result) it;
                LevelTextDescriptionFragment.Companion companion = LevelTextDescriptionFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(levelFragment, "this$0");
                // Binding waits until RESUMED, later than the STARTED that most other branches
                // use.
                LifecycleOwnerKt.getLifecycleScope(levelFragment).launchWhenResumed((launchScope, launchContinuation) -> {
                    new LevelTextBinder(levelResult, levelFragment).invoke();
                    return Unit.INSTANCE;
                });
                return;
            case 12:
                AlvoTroFragment patternsFragment = (AlvoTroFragment) this.target;
                Long l = (Long) it;
                AlvoTroFragment.AlvoTroAdapter alvoTroAdapter = patternsFragment.adapter;
                // Emissions that arrive before the adapter exists, or that are null, are dropped
                // rather than queued.
                if (alvoTroAdapter != null && l != null) {
                    alvoTroAdapter.update(l);
                    return;
                }
                return;
            case 13:
                DeleteCacheFragment deleteCacheFragment = (DeleteCacheFragment) this.target;
                Boolean deleted = (Boolean) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deleteCacheFragment, "this$0");
                // Any non-null value, true or false, shows the result dialog once the fragment is
                // STARTED; null shows nothing.
                if (deleted != null) {
                    deleted.booleanValue();
                    LifecycleOwnerKt.getLifecycleScope(deleteCacheFragment).launchWhenStarted((launchScope, launchContinuation) -> {
                        new DeleteCacheResultDialog(deleteCacheFragment).show();
                        return Unit.INSTANCE;
                    });
                    return;
                }
                return;
            case 14:
                RetakeLevelTestFragment retakeFragment = (RetakeLevelTestFragment) this.target;
                Integer chanceCount = (Integer) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(retakeFragment, "this$0");
                // A non-null count starts ChanceCountTextCoroutine at once on the lifecycle scope;
                // null is ignored.
                if (chanceCount != null) {
                    chanceCount.intValue();
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(retakeFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChanceCountTextCoroutine(retakeFragment, chanceCount, null));
                    return;
                }
                return;
            case 15:
                // Here the target is a list of ImageViews, not a fragment. The i-th (first,
                // second) pair becomes a PieProgressDrawable on the i-th image, so the image list
                // must be at least as long as the pair list or get throws. A null list fails the
                // not-null check.
                List imageViews = (List) this.target;
                Iterable progressPairs = (List) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressPairs, "it");
                int imageIndex = 0;
                for (Object element : progressPairs) {
                    int nextImageIndex = imageIndex + 1;
                    if (imageIndex < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    kotlin.Pair progress = (kotlin.Pair) element;
                    ((ImageView) imageViews.get(imageIndex)).setImageDrawable(new PieProgressDrawable(((Number) progress.getFirst()).intValue(), ((Number) progress.getSecond()).intValue()));
                    imageIndex = nextImageIndex;
                }
                return;
            case 16:
                SignupFragment signupFragment = (SignupFragment) this.target;
                kotlin.Unit unit = (kotlin.Unit) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(signupFragment, "this$0");
                // The Unit value carries no data; each emission asks the splash view model to
                // navigate to the sign-up key.
                SplashViewModel.navigateTo(signupFragment.getSplashViewModel(), "key_sign_up_fragment");
                return;
            case 17:
                MainThemeInfoFragment themeInfoFragment = (MainThemeInfoFragment) this.target;
                Boolean valid = (Boolean) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(themeInfoFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(valid, "valid");
                // A null flag fails the not-null check. True resumes network-state observation;
                // false subscribes a FragmentObserver of kind 6 to the certification event on the
                // view lifecycle owner.
                if (valid.booleanValue()) {
                    themeInfoFragment.observeNetworkState(true);
                    return;
                }
                SingleLiveEvent certificationEvent = themeInfoFragment.getCertificationViewModel().getCertificationEvent();
                LifecycleOwner viewLifecycleOwner = themeInfoFragment.getViewLifecycleOwner();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                certificationEvent.observe(viewLifecycleOwner, new FragmentObserver(themeInfoFragment, 6));
                return;
            case 18:
                MainTopicsFragment topicsFragment = (MainTopicsFragment) this.target;
                Boolean topicsFlag = (Boolean) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(topicsFragment, "this$0");
                return;
            case 19:
                SubTopicListFragment subTopicFragment = (SubTopicListFragment) this.target;
                Boolean shown = (Boolean) it;
                // adShown becomes true only for TRUE, and null and false both clear it, but only a
                // non-null value launches the SubTopicLiveDataObserver work.
                subTopicFragment.adShown = kotlin.jvm.internal.Intrinsics.areEqual(shown, Boolean.TRUE);
                if (shown != null) {
                    shown.booleanValue();
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(subTopicFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> {
                        new SubTopicLiveDataObserver(subTopicFragment).invokeSuspend();
                        return Unit.INSTANCE;
                    });
                    return;
                }
                return;
            case 20:
                DraleDorIntroFragment introFragment = (DraleDorIntroFragment) this.target;
                SubTopicInfo subTopicInfo = (SubTopicInfo) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(introFragment, "this$0");
                // The intro is bound from the emitted SubTopicInfo once the fragment is STARTED.
                LifecycleOwnerKt.getLifecycleScope(introFragment).launchWhenStarted((launchScope, launchContinuation) -> {
                    new ProblemIntroBindCoroutine(subTopicInfo, introFragment).run();
                    return Unit.INSTANCE;
                });
                return;
            case 21:
                AutoClearedValue autoClearedValue = (AutoClearedValue) this.target;
                LifecycleOwner lifecycleOwner = (LifecycleOwner) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(autoClearedValue, "this$0");
                Lifecycle lifecycle;
                // Here the target is an AutoClearedValue and the value a LifecycleOwner. A cleaner
                // observer is attached to that owner's lifecycle, and a null owner or lifecycle
                // adds nothing.
                if (!(lifecycleOwner == null || (lifecycle = lifecycleOwner.getLifecycle()) == null)) {
                    lifecycle.addObserver(new AutoClearedValueCleaner(autoClearedValue));
                    return;
                }
                return;
            case 22:
                MainThemeViewModel themeViewModel = (MainThemeViewModel) this.target;
                List menuList = (List) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(themeViewModel, "this$0");
                // The emitted menu list is passed to menuInfoUpdate as is, including null.
                MenuInfoUpdateKt.menuInfoUpdate(themeViewModel, menuList);
                return;
            case 23:
                MainThemeDetailViewModel detailViewModel = (MainThemeDetailViewModel) this.target;
                Integer selectedValue = (Integer) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(detailViewModel, "this$0");
                // Re-filters on every selection change: the current sub-themes, the star filters
                // (an empty list when unset), the selected value and lastVisitedAt go to
                // filterPatterns, and its result replaces combinedData. subThemes and
                // lastVisitedAt are passed even when null.
                androidx.lifecycle.MutableLiveData combinedData = detailViewModel.combinedData;
                ThemeFileLoader themeFileLoader = detailViewModel.requestLimiter;
                List<SubTheme> subThemes = detailViewModel.subThemeListLiveData.getValue();
                List<StarFilter> starFilters = detailViewModel.patternIdsLiveData.getValue();
                combinedData.setValue(themeFileLoader.filterPatterns(subThemes, starFilters == null ? kotlin.collections.CollectionsKt.emptyList() : starFilters, selectedValue, detailViewModel.lastVisitedAt.getValue()));
                return;
            default:
                CombinedListViewModel listViewModel = (CombinedListViewModel) this.target;
                List newList = (List) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listViewModel, "this$0");
                // Default branch: combinedList is set to listCombiner applied to the current
                // source list and the emitted list, each replaced by an empty list when null, so
                // the combiner never receives null.
                androidx.lifecycle.MutableLiveData combinedList = listViewModel.combinedList;
                kotlin.jvm.functions.Function2 listCombiner = listViewModel.listCombiner;
                List currentList = (List) listViewModel.sourceList.getValue();
                combinedList.setValue(listCombiner.invoke(currentList == null ? kotlin.collections.CollectionsKt.emptyList() : currentList, newList == null ? kotlin.collections.CollectionsKt.emptyList() : newList));
                return;
        }
    }
}
