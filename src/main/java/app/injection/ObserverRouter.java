/*
 * One Observer class serves many LiveData streams. The kind fixed at construction picks the type
 * the owner is cast to, the value type expected and what each change does. Kinds 0 to 18 target
 * lifecycle owners and mostly launch work in the owner's lifecycle scope, some of it held until
 * the owner is started, while kinds 5 and 15 mainly navigate. Kinds 19, 20 and any other number
 * target view models and recompute a derived LiveData synchronously. A value or owner of the wrong
 * type for the kind throws ClassCastException.
 */
package app.injection;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.CoroutineLiveDataKt;
import kotlin.Unit;
import androidx.lifecycle.LifecycleOwnerKt;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.view.ViewGroupKt;

import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.data.entity.AddedBookmarkItems;
import com.jalnelia.mangolingo.data.entity.User;
import com.jalnelia.mangolingo.data.entity.ad.AdTimestamp;
import com.jalnelia.mangolingo.db.Alarm;
import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleSingleTrialFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.VideoSpeakWithMicFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.WordScrambleCompletionCoroutine;
import com.jalnelia.mangolingo.fragments.problem.layout.WordScrambleFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.WordSpeakFragment;
import com.jalnelia.mangolingo.fragments.profile.ActiveTimeFragment;
import com.jalnelia.mangolingo.fragments.profile.ProfileContainerFragment;
import com.jalnelia.mangolingo.fragments.profile.ProfileMainFragment;
import com.jalnelia.mangolingo.fragments.profile.setting.SettingFragment;
import com.jalnelia.mangolingo.fragments.profile.setting.leveltest.RetakeLevelTestFragment;
import com.jalnelia.mangolingo.fragments.profile.setting.studyreminder.StudyReminderSettingFragment;
import com.jalnelia.mangolingo.fragments.profile.lanrerix.LanreRixFragment;
import com.jalnelia.mangolingo.fragments.splash.sign.SignupFragment;
import com.jalnelia.mangolingo.fragments.theme.ThemeContainerFragment;
import com.jalnelia.mangolingo.fragments.theme.list.MainThemeListFragment;
import com.jalnelia.mangolingo.fragments.topic.MainTopicsFragment;
import com.jalnelia.mangolingo.rest.SplashTimeOutException;
import com.jalnelia.mangolingo.viewmodels.profile.ActiveTimeViewModel;
import com.jalnelia.mangolingo.viewmodels.splash.SplashViewModel;
import com.jalnelia.mangolingo.viewmodels.theme.MainThemeViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import navigation.NavigationHelper;
import navigation.ParticleEmitterConfig;
import app.ui.effects.PlayerState;
import app.bookmark.BookmarkSelectAction;
import app.bookmark.BookmarkTopicItemFragment;
import app.bookmark2.BookmarkListFragment;
import app.bookmark2.AddBookmarksContinuation;
import app.settings.BindUserInfoCoroutine;
import app.garvavik.GarvaVikSettingDialog;
import app.garvavik.ConfirmChangeCoroutine;
import app.garvavik.ConfirmTimeoutCoroutine;
import app.leveltest.ResumeButtonTextCoroutine;
import app.reminder2.StudyReminder;
import app.reminder3.StudyReminderClickListener;
import app.reminder3.UpdateTimeTextCoroutine;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.topic.SubTopicListViewModel;
import app.draledor.ProblemTypeObserverCoroutine;
import app.draledor.DraleDorTypeFragment;
import app.viewmodel.themedetail.MainThemeDetailViewModel;
import app.filter.StarFilter;
import app.storage.ThemeFileLoader;
import app.di.theme.MainThemeListUpdateKt;
import app.hilt.fragments2.TopicAlarmHandler;
import app.profile.coroutine.LearningTimeListCoroutine;
import app.profile.fragments.ProfileContainerSettingCoroutine;
import mainTheme.LoadSelectThemeDialogAd;
import lanrerix.LanreRixToggleCoroutine;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/** Observer that hands each new value to the owner selected by {@code kind}. */
public final class ObserverRouter implements androidx.lifecycle.Observer {

    /**
     * Selects the branch in onChanged: 0 to 20 each have their own case, and every other value
     * falls to the SubTopicListViewModel branch.
     */
    public final int kind;
    /**
     * Cast in each branch to the type that kind expects, so it must match the kind given at
     * construction.
     */
    public final Object owner;

    public ObserverRouter(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                VideoScrambleSingleTrialFragment s0 = (VideoScrambleSingleTrialFragment) owner;
                kotlin.Pair p0 = (kotlin.Pair) value;
                // A null pair is ignored; otherwise the colour update waits in the lifecycle scope
                // until the fragment is at least started.
                if (p0 != null) {
                    LifecycleOwnerKt.getLifecycleScope(s0).launchWhenStarted((launchScope, continuation) -> {
                    VideoScrambleColorUpdateKt.VideoScrambleColorUpdate(s0);
                    return Unit.INSTANCE;
                });
                }
                break;
            case 1:
                VideoSpeakWithMicFragment s1 = (VideoSpeakWithMicFragment) owner;
                PlayerState ps = (PlayerState) value;
                // The player state, null included, is passed to the job, which starts once the
                // fragment is started.
                LifecycleOwnerKt.getLifecycleScope(s1).launchWhenStarted((launchScope, continuation) -> PlayerStateHandlerJobKt.PlayerStateHandlerJob(ps, s1, continuation));
                break;
            case 2:
                WordScrambleFragment s2 = (WordScrambleFragment) owner;
                Boolean b2 = (Boolean) value;
                // Unlike kinds 0 and 3 there is no null check here, so a null Boolean reaches the
                // completion check as it is.
                LifecycleOwnerKt.getLifecycleScope(s2).launchWhenStarted((launchScope, launchContinuation) -> {
                    new WordScrambleCompletionCoroutine(b2, s2).checkCompletion();
                    return Unit.INSTANCE;
                });
                break;
            case 3:
                WordSpeakFragment s3 = (WordSpeakFragment) owner;
                kotlin.Pair p3 = (kotlin.Pair) value;
                // Null pairs are skipped, as in kind 0.
                if (p3 != null) {
                    LifecycleOwnerKt.getLifecycleScope(s3).launchWhenStarted((launchScope, continuation) -> ColorToneApplyJobKt.ColorToneApplyJob(p3, s3, continuation));
                }
                break;
            case 4:
                ActiveTimeFragment s4 = (ActiveTimeFragment) owner;
                Boolean b4 = (Boolean) value;
                if (b4 != null) {
                    b4.booleanValue();
                    ActiveTimeViewModel viewModel = (ActiveTimeViewModel) s4.activeTimeViewModel.getValue();
                    // Each non-null value, true or false, builds a new liveData in the view
                    // model's scope and observes it with the view lifecycle, using the fragment's
                    // clickHandler as observer. The 5000 ms argument lets the builder block be
                    // cancelled after five seconds without active observers.
                    CoroutineLiveDataKt.liveData(ViewModelKt.getViewModelScope(viewModel).getCoroutineContext(), 5000L, (liveDataScope, continuation) -> new LearningTimeListCoroutine(viewModel).collect((androidx.lifecycle.LiveDataScope) liveDataScope, (kotlin.coroutines.Continuation) continuation)).observe(s4.getViewLifecycleOwner(), s4.clickHandler);
                }
                break;
            case 5:
                ProfileContainerFragment s5 = (ProfileContainerFragment) owner;
                ParticleEmitterConfig nav5 = (ParticleEmitterConfig) value;
                // Only events aimed at the profile container are handled; any other destination,
                // or a null event, returns before the curriculum refresh below.
                if (nav5 == null || nav5.getDestinationId() != R.id.profileContainerFragment) {
                    break;
                }
                // A missing args bundle gives a null page, which matches no branch and lands in
                // the fallback to the profile main screen.
                Object page = nav5.getArgs() != null ? nav5.getArgs().get("page") : null;
                if (Intrinsics.areEqual(page, "saved_cards")) {
                    NavigationHelper.navigate(s5.getProfileNavViewModel(), R.id.bookmarkFragment, null);
                } else if (Intrinsics.areEqual(page, "recent_patterns")) {
                    NavigationHelper.navigate(s5.getProfileNavViewModel(), R.id.alvoTroFragment, null);
                } else if (Intrinsics.areEqual(page, "study_notes")) {
                    NavigationHelper.navigate(s5.getProfileNavViewModel(), R.id.lanreRixFragment, null);
                } else if (Intrinsics.areEqual(page, "coachs_comment")) {
                    NavigationHelper.navigate(s5.getProfileNavViewModel(), R.id.levelDescriptionFragment, null);
                } else if (Intrinsics.areEqual(page, "setting")) {
                    // Only the setting page forwards the incoming args; the other pages navigate
                    // with null args. For page "setting" the container receives the whole bundle,
                    // page key included.
                    NavigationHelper.navigate(s5.getProfileNavViewModel(), R.id.settingContainerFragment, nav5.getArgs());
                } else if (Intrinsics.areEqual(page, "study_reminder")) {
                    // The study reminder page is handled by a coroutine given the fragment and the
                    // event, started once the fragment is started.
                    LifecycleOwnerKt.getLifecycleScope(s5).launchWhenStarted(new ProfileContainerSettingCoroutine(s5, nav5, null));
                } else {
                    androidx.navigation.NavController controller5 = androidx.navigation.Navigation.findNavController(s5.getNavHostView());
                    androidx.navigation.NavDestination current5 = controller5.getCurrentDestination();
                    // Navigation happens only when the nav host has no destination or is
                    // elsewhere, so an event arriving while the main screen is shown causes no
                    // navigation.
                    if (current5 == null || current5.getId() != R.id.profileMainFragment) {
                        NavigationHelper.navigate(s5.getProfileNavViewModel(), R.id.profileMainFragment, null);
                    }
                }
                // Runs after every handled page, including the study reminder case whose coroutine
                // may not have run yet.
                s5.getHomeViewModel().refreshCurriculumAndStudyTime();
                break;
            case 6:
                ProfileMainFragment s6 = (ProfileMainFragment) owner;
                User u6 = (User) value;
                // A null user sets null text on the nickname view.
                s6.getBinding().nickname.setText(u6 == null ? null : u6.getNickname());
                break;
            case 7:
                BookmarkTopicItemFragment s7 = (BookmarkTopicItemFragment) owner;
                Boolean b7 = (Boolean) value;
                // The value must be non-null since it is unboxed here; only true launches the
                // select action.
                if (b7) {
                    LifecycleOwnerKt.getLifecycleScope(s7).launchWhenStarted((launchScope, continuation) -> {
                        new BookmarkSelectAction(s7).run();
                        return Unit.INSTANCE;
                    });
                }
                break;
            case 8:
                BookmarkListFragment s8 = (BookmarkListFragment) owner;
                AddedBookmarkItems a8 = (AddedBookmarkItems) value;
                // Unlike the launchWhenStarted kinds, this coroutine starts right away in the
                // lifecycle scope without waiting for the started state.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(s8), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddBookmarksContinuation(a8, s8, null));
                break;
            case 9:
                SettingFragment s9 = (SettingFragment) owner;
                User u9 = (User) value;
                // Also launched at once, with the user passed through even when null.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(s9), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BindUserInfoCoroutine(s9, u9, null));
                break;
            case 10:
                GarvaVikSettingDialog s10 = (GarvaVikSettingDialog) owner;
                ParticleEmitterConfig nav10 = (ParticleEmitterConfig) value;
                if (nav10 != null) {
                    androidx.navigation.NavController controller10 = androidx.navigation.Navigation.findNavController(s10.getNavHostView());
                    // The setting screen is navigated to only when it is not already current.
                    if (nav10.getDestinationId() == R.id.garvaVikSettingFragment) {
                        androidx.navigation.NavDestination cur10 = controller10.getCurrentDestination();
                        if (cur10 == null || cur10.getId() != R.id.garvaVikSettingFragment) {
                            controller10.navigate(nav10.getDestinationId(), nav10.getArgs(), nav10.getOptions());
                            if (nav10.getDestinationId() == R.id.curriculumLoading) {
                                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(s10), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConfirmChangeCoroutine(s10, null));
                            }
                        }
                    } else {
                        androidx.navigation.NavDestination cur10b = controller10.getCurrentDestination();
                        // Any other destination is navigated to unless it is already current, and
                        // reaching curriculumLoading this way also starts ConfirmTimeoutCoroutine
                        // at once.
                        if (cur10b == null || cur10b.getId() != nav10.getDestinationId()) {
                            controller10.navigate(nav10.getDestinationId(), nav10.getArgs(), nav10.getOptions());
                            if (nav10.getDestinationId() == R.id.curriculumLoading) {
                                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(s10), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConfirmTimeoutCoroutine(s10, null));
                            }
                        }
                    }
                    // User data reloads on every garvaVikSettingFragment event, even when
                    // navigation was skipped because that screen was already shown.
                    if (nav10.getDestinationId() == R.id.garvaVikSettingFragment) {
                        s10.getNavViewModel().reset();
                    }
                }
                break;
            case 11:
                RetakeLevelTestFragment s11 = (RetakeLevelTestFragment) owner;
                Boolean b11 = (Boolean) value;
                // Null is ignored, while true and false both launch the coroutine immediately with
                // the value.
                if (b11 != null) {
                    b11.booleanValue();
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(s11), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResumeButtonTextCoroutine(b11, s11, null));
                }
                break;
            case 12:
                StudyReminderSettingFragment s12 = (StudyReminderSettingFragment) owner;
                StudyReminder sr12 = (StudyReminder) value;
                // The detailed settings are filled only when a reminder with a plan arrives.
                if ((sr12 != null ? sr12.reminderPlan : null) != null) {
                    s12.setReminderSettingsVisible(true);
                    Calendar cal12 = Calendar.getInstance();
                    cal12.setTime(sr12.time);
                    TextView timeTv = s12.getBinding().timeText;
                    // Formats in 24-hour form with a US locale, so five past seven in the evening
                    // shows as 19:05.
                    timeTv.setText(new SimpleDateFormat("HH:mm", Locale.US).format(cal12.getTime()));
                    timeTv.setOnClickListener(new StudyReminderClickListener(s12, 1));
                    TextView weekTv = s12.getBinding().repeatWeeklyText;
                    int daysCount = sr12.alertDaysOfWeek.size();
                    // With 0 or 1 days the suffix argument is empty and with more it is "s"; three
                    // selected days give the arguments 3 and "s".
                    weekTv.setText(
                            (daysCount == 0 || daysCount == 1)
                                    ? s12.getString(R.string.repeat_weekly_subtitle, Integer.valueOf(sr12.alertDaysOfWeek.size()), "")
                                    : s12.getString(R.string.repeat_weekly_subtitle, Integer.valueOf(sr12.alertDaysOfWeek.size()), "s"));
                    // Each toggle stands for one weekday; days in the reminder are 1-based.
                    LinearLayout buttonList12 = s12.getBinding().repeatWeeklyButtonList;
                    // Every child must be a ToggleButton, since each is cast without a check.
                    Iterator<View> children12 = ViewGroupKt.getChildren(buttonList12).iterator();
                    int idx12 = 0;
                    while (children12.hasNext()) {
                        View child12 = children12.next();
                        int day12 = idx12 + 1;
                        // This check fires only if the index counter has wrapped past
                        // Integer.MAX_VALUE.
                        if (idx12 < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        ((ToggleButton) child12).setChecked(sr12.alertDaysOfWeek.contains(Integer.valueOf(day12)));
                        idx12 = day12;
                    }
                }
                // Recomputed for every value, so it overrides the earlier true: a reminder with a
                // plan but no days, or a null reminder, hides the settings.
                s12.setReminderSettingsVisible(sr12 != null && sr12.reminderPlan != null && !sr12.alertDaysOfWeek.isEmpty());
                // Launched for every value, including null and plan-less reminders.
                LifecycleOwnerKt.getLifecycleScope(s12).launchWhenStarted(new UpdateTimeTextCoroutine(s12, sr12, null));
                break;
            case 13:
                LanreRixFragment s13 = (LanreRixFragment) owner;
                Boolean b13 = (Boolean) value;
                // The Boolean is passed as received, without a null check, once the fragment is
                // started.
                LifecycleOwnerKt.getLifecycleScope(s13).launchWhenStarted(new LanreRixToggleCoroutine(b13, s13, null));
                break;
            case 14:
                SignupFragment s14 = (SignupFragment) owner;
                kotlin.Result r14 = (kotlin.Result) value;
                if (r14 != null) {
                    Throwable err14 = app.util.ResultUtilKt.exceptionOrNull(r14);
                    // A success gives a null exception, which fails the instanceof test. So
                    // success and every failure other than a splash timeout navigate to the
                    // sign-up key, while a timeout is only recorded to Crashlytics.
                    if (err14 instanceof SplashTimeOutException) {
                        Throwable exc14 = app.util.ResultUtilKt.exceptionOrNull(r14);
                        if (exc14 != null) {
                            FirebaseCrashlytics.getInstance().recordException(exc14);
                        }
                    } else {
                        SplashViewModel.navigateTo(s14.getSplashViewModel(), "key_sign_up_fragment");
                    }
                }
                break;
            case 15:
                ThemeContainerFragment s15 = (ThemeContainerFragment) owner;
                ParticleEmitterConfig nav15 = (ParticleEmitterConfig) value;
                // Mirrors kind 5 for the theme container: other destinations and null events
                // return before the refresh.
                if (nav15 == null || nav15.getDestinationId() != R.id.themeContainerFragment) {
                    break;
                }
                Object page15 = nav15.getArgs() != null ? nav15.getArgs().get("page") : null;
                // The theme page navigates even when the list is already shown; any other page,
                // including a missing one, navigates only if the list is not current.
                if (Intrinsics.areEqual(page15, "theme")) {
                    NavigationHelper.navigate(s15.getThemeListViewModel(), R.id.mainThemeListFragment, null);
                } else {
                    View nhv15 = (View) s15.getNavHostFragmentView();
                    androidx.navigation.NavController controller15 = androidx.navigation.Navigation.findNavController(nhv15);
                    androidx.navigation.NavDestination cur15 = controller15.getCurrentDestination();
                    if (cur15 == null || cur15.getId() != R.id.mainThemeListFragment) {
                        NavigationHelper.navigate(s15.getThemeListViewModel(), R.id.mainThemeListFragment, null);
                    }
                }
                s15.getHomeViewModel().refreshCurriculumAndStudyTime();
                break;
            case 16:
                MainThemeListFragment s16 = (MainThemeListFragment) owner;
                Integer gid16 = (Integer) value;
                // The value is unboxed, so it must be non-null. An id of 0 or more shows a short
                // toast (duration 0), and a negative id such as -1 runs LoadSelectThemeDialogAd
                // instead.
                if (gid16.intValue() >= 0) {
                    s16.getGroupViewModel();
                    Context c16 = s16.getContext();
                    // No toast is shown while the fragment has no context, such as before attach
                    // or after detach.
                    if (c16 != null) {
                        Toast.makeText(c16, s16.getString(R.string.inform_main_theme_selected), 0).show();
                    }
                } else {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(s16), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> {
                                new LoadSelectThemeDialogAd(s16).invoke();
                                return Unit.INSTANCE;
                            });
                }
                break;
            case 17:
                MainTopicsFragment s17 = (MainTopicsFragment) owner;
                Alarm a17 = (Alarm) value;
                // Handled once the fragment is started, with a null alarm passed on as it is.
                LifecycleOwnerKt.getLifecycleScope(s17).launchWhenStarted((launchScope, launchContinuation) -> {
                    new TopicAlarmHandler(a17, s17).handle();
                    return Unit.INSTANCE;
                });
                break;
            case 18:
                DraleDorTypeFragment s18 = (DraleDorTypeFragment) owner;
                kotlin.Result r18 = (kotlin.Result) value;
                // Uses launchWhenCreated, so this handler can run in the created state, earlier
                // than the kinds gated on started.
                LifecycleOwnerKt.getLifecycleScope(s18).launchWhenCreated((launchScope, launchContinuation) -> {
                    new ProblemTypeObserverCoroutine(r18, s18).invokeSuspend();
                    return Unit.INSTANCE;
                });
                break;
            case 19:
                MainThemeViewModel vm19 = (MainThemeViewModel) owner;
                List th19 = (List) value;
                // Runs synchronously inside onChanged, with no coroutine involved.
                MainThemeListUpdateKt.mainThemeListUpdate(vm19, th19);
                break;
            case 20:
                MainThemeDetailViewModel vm20 = (MainThemeDetailViewModel) owner;
                List items20 = (List) value;
                androidx.lifecycle.MutableLiveData sorter20 = vm20.combinedData;
                ThemeFileLoader loader20 = vm20.requestLimiter;
                List<StarFilter> sf20 = vm20.patternIdsLiveData.getValue();
                // Rebuilds combinedData from the new items and the current values of the view
                // model's other LiveData. A missing star filter list becomes an empty list, while
                // the pattern id and last-visited values are passed even when null. setValue must
                // run on the main thread.
                sorter20.setValue(loader20.filterPatterns(items20, sf20 == null ? EmptyList.INSTANCE : sf20, vm20.currentPatternId.getValue(), vm20.lastVisitedAt.getValue()));
                break;
            default:
                // Reached by every kind outside 0 to 20.
                SubTopicListViewModel vm21 = (SubTopicListViewModel) owner;
                List topics21 = (List) value;
                androidx.lifecycle.MutableLiveData sub21 = vm21.subTopics;
                List ch21 = topics21 == null ? EmptyList.INSTANCE : topics21;
                List<AdTimestamp> ads21 = vm21.adTimestamps.getValue();
                // Null topics and null ad timestamps are both replaced by empty lists before
                // merging, so mergeSubTopics always receives two lists.
                sub21.setValue(vm21.mergeSubTopics(ch21, ads21 == null ? EmptyList.INSTANCE : ads21));
                break;
        }
    }
}
