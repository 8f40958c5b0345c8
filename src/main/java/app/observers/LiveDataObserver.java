/*
 * One LiveData Observer class serves many screens. The constructor pairs a target object with a
 * kind number, and onChanged switches on that kind to cast the target to one activity, fragment or
 * timer type and handle the new value for it. Most branches check the value and hand the work to a
 * coroutine or task through launchWhenStarted on the owner's lifecycle scope, so UI changes wait
 * until the owner is at least STARTED. A few branches update views or fields directly. Any kind
 * outside 0 to 28 falls to the VideoScrambleQuestionFragment branch.
 */
package app.observers;

import kotlin.Unit;
import app.player.SecondaryViewSelectActionKt;
import app.injection.PatternProblemObserverJobKt;
import androidx.lifecycle.LifecycleOwnerKt;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.activities.SubscribeActivity;
import com.jalnelia.mangolingo.activities.DraleDorActivity;
import com.jalnelia.mangolingo.activities.main.MainActivity;
import com.jalnelia.mangolingo.activities.splash.SplashActivity;
import com.jalnelia.mangolingo.data.entity.lesson.SelectedPatternExampleInfo;
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo;
import com.jalnelia.mangolingo.db.Word;
import com.jalnelia.mangolingo.fragments.home.welbevel.WelbeVelListFragment;
import com.jalnelia.mangolingo.fragments.lesson.LessonToolTipFragment;
import com.jalnelia.mangolingo.fragments.main.AlarmListFragment;
import com.jalnelia.mangolingo.fragments.main.MainToolbarFragment;
import com.jalnelia.mangolingo.fragments.player.PlayerCaptionFragment;
import com.jalnelia.mangolingo.fragments.player.PlayerPlaybackFragment;
import com.jalnelia.mangolingo.fragments.problem.common.ProblemBaseFragment;
import com.jalnelia.mangolingo.fragments.problem.common.ProblemBottomBoardFragment;
import com.jalnelia.mangolingo.fragments.problem.common.ProblemContainerFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.DictationFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.MultipleChoiceFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.PatternPracticeFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.ScrambleFixedLayoutFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.SentenceListenAndSpeakFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.SpeedMatchFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeDestinationFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeReadingFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeSourceFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.VideoChoiceAnswerFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.VideoScrambleQuestionFragment;
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType;
import com.jalnelia.mangolingo.viewmodels.log.VisitViewModel;
import com.jalnelia.mangolingo.viewmodels.tooltip.ToolTipViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.lesson.patternintro.PatternIntroFragment;
import app.lesson.patternintro.PatternIntroSpellingFragment;
import app.lesson.patternintro.PatternIntroUnscrambleFragment;
import app.lesson.patternintro.SpellingTextSelector;
import app.lesson.patternintro.ItemLabelSelector;
import app.lesson.patternintro.UnscrambleWordScoreColorizer;
import app.lesson.patternintro.SetProgressActionKt;
import com.jalnelia.mangolingo.fragments.lesson.result.CertificationNotifyFragment;
import app.lesson.result.CancelDialogAction;
import app.lesson.result.ShowNewDialogAction;
import app.popup2.PatternIntroScorePopup;
import app.ui.effects.PlaySoundCoroutine;
import app.ui.CardWelbeVelFragment;
import app.pelrafen.SetWelbeVelCoroutineKt;
import app.exercise.TopRightTooltipCoroutine;
import app.main.SetBottomBadgeThemeLambda;
import app.verification.RequireRealNameDialogBuilder;
import app.obleza.AlarmListUiUpdate;
import app.obleza.AlarmCountBadgeUpdate;
import app.hilt.fragments.PaywallFragment;
import app.hilt.fragments.ProgressDialogCoroutine;
import app.player.WordDetailOpenRoutine;
import app.problem.ShowProblemObserverContinuationKt;
import app.problem.ProblemObserverCoroutineKt;
import app.problem2.ProblemViewModel;
import app.model.SpeechState;
import app.injection.SpellingBeeMoveUp;
import app.injection.SpeechListeningStateObserver;
import app.injection.ListeningStateUpdate;
import app.injection.ScrambleFixedRemovedWordObserverKt;
import app.injection.DictationProblemObserver;
import app.injection.MultipleChoiceProblemUpdate;
import app.support.AppHelpers;
import unnamed.ProblemHelpersKt;
import tooltip.ToolTipType;
import kotlin.Result;
import spelling.SpellingProblemState;
import splash.TimedTask;
import app.util.SingleLiveEvent;
import app.util.UtilKt;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The class keeps no state beyond its two final fields, so one class can be created with a
 * different kind for each LiveData it observes. A target whose type does not match its kind fails
 * with ClassCastException on the first emitted value.
 */
public final class LiveDataObserver implements Observer {
    /**
     * Selects the branch in onChanged. The numbers 0 to 28 each have their own case, and every
     * other number, negatives included, reaches the default branch.
     */
    public final int kind;
    /**
     * The activity, fragment or timer that the chosen branch casts to and acts on.
     */
    public final Object target;

    /**
     * Runs on each LiveData emission. The value may be null, and each branch decides whether a
     * null is skipped, passed on unchanged or rejected with a NullPointerException.
     */
    @Override
    public final void onChanged(Object value) {
        int type = kind;
        // Starts at 1 and serves as the true marker in the ternary checks below. Kind 8 later
        // clears it to 0 when any spelling item is not correct.
        int one = 1;
        // Stays null unless kind 16 finds a current problem.
        ProblemInfo info = null;
        // Fallback sentence for kind 8 when there is no selected example or the example has no
        // markdown.
        String text = "";
        switch (type) {
            case 0:
                {
                    SubscribeActivity owner = (SubscribeActivity) target;
                    String name = (String) value;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // The ternary gives 0 only when name has non-blank text, so null, "" or "   "
                    // shows no toast.
                    if ((name != null && !kotlin.text.StringsKt.isBlank(name) ? 0 : one) == 0) {
                        UtilKt.showToast(owner, name, -1);
                    }
                    return;
                }
            case 1:
                {
                    DraleDorActivity owner = (DraleDorActivity) target;
                    Boolean flag = (Boolean) value;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // The dialog coroutine starts once the activity reaches STARTED and receives
                    // the Boolean unchanged, null included.
                    LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted((launchScope, launchContinuation) -> DraleDorDialogCoroutineKt.DraleDorDialogCoroutine(flag, owner, launchContinuation));
                    return;
                }
            case 2:
                {
                    MainActivity owner = (MainActivity) target;
                    Boolean flag = (Boolean) value;
                    int mainFlag = MainActivity.MAIN_FLAG;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // The badge theme task gets the Boolean as emitted, null included, and runs
                    // when the activity is started.
                    LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted(new SetBottomBadgeThemeLambda(owner, flag, null));
                    return;
                }
            case 3:
                {
                    SplashActivity.SplashTimer owner = (SplashActivity.SplashTimer) target;
                    Boolean flag = (Boolean) value;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // Only an explicit TRUE ends the timer. False or null leaves it running.
                    if (Intrinsics.areEqual(flag, Boolean.TRUE)) {
                        owner.finished = true;
                        // Elapsed time is wall-clock milliseconds since startTime. For example, a
                        // start of 10000 and a current time of 12500 record 2500, which is then
                        // reported.
                        owner.elapsed = System.currentTimeMillis() - owner.startTime;
                        TimedTask.ElapsedReporter.INSTANCE.reportElapsed(owner);
                    }
                    return;
                }
            case 4:
                {
                    CardWelbeVelFragment owner = (CardWelbeVelFragment) target;
                    Boolean flag = (Boolean) value;
                    // A null value throws NullPointerException here instead of reaching
                    // setChildSheetShown.
                    Intrinsics.checkNotNullExpressionValue(flag, "it");
                    owner.setChildSheetShown(flag);
                    return;
                }
            case 5:
                {
                    WelbeVelListFragment owner = (WelbeVelListFragment) target;
                    List items = (List) value;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // The study date is read right away, on the observer's thread, and captured so
                    // the coroutine uses the date as it was at emission time.
                    Date date = ((VisitViewModel) owner.visitViewModelLazy.getValue()).getVisitRepository().getStudyDate(true);
                    // Uses launch rather than launchWhenStarted, so the list update is scheduled
                    // at once without waiting for the fragment to reach STARTED.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (launchScope, launchContinuation) -> SetWelbeVelCoroutineKt.setWelbeVelCoroutine(owner, items, date, launchContinuation));
                    return;
                }
            case 6:
                {
                    LessonToolTipFragment owner = (LessonToolTipFragment) target;
                    Boolean flag = (Boolean) value;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // Shows or hides the top-right tooltip once the fragment is started. The
                    // Boolean is passed through as emitted.
                    LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted(new TopRightTooltipCoroutine(owner, flag, null));
                    return;
                }
            case 7:
                {
                    PatternIntroFragment owner = (PatternIntroFragment) target;
                    Integer integer = (Integer) value;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // A null progress value throws here. Otherwise it is unboxed, so the lambda
                    // captures a plain int.
                    Intrinsics.checkNotNullExpressionValue(integer, "it");
                    int intValue = integer;
                    LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted((launchScope, launchContinuation) -> { SetProgressActionKt.setProgressAction(owner, intValue); return Unit.INSTANCE; });
                    return;
                }
            case 8:
                {
                    PatternIntroSpellingFragment owner = (PatternIntroSpellingFragment) target;
                    List items = (List) value;
                    PatternIntroSpellingFragment.Companion companion = PatternIntroSpellingFragment.Companion;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // Nothing happens for a null or empty list. The ternary gives 0 only for a
                    // non-empty list.
                    if ((items != null && !items.isEmpty() ? 0 : 1) == 0) {
                        SelectedPatternExampleInfo info1 = owner.getSelectedExample();
                        if (info1 != null) {
                            String markdown = info1.getMarkdown();
                            if (markdown != null) {
                                text = markdown;
                            }
                        }
                        // Markup is parsed with a fresh empty list, and the resulting text is what
                        // gets replaced and styled below.
                        String parsed = UtilKt.parseMarkup(text, new ArrayList<>());
                        Intrinsics.checkNotNullExpressionValue(items, "spellingList");
                        // Both joins concatenate every item with no separator, prefix, postfix or
                        // limit. The first join builds the text to search for, and the second
                        // builds the text written in its place.
                        String prefix = CollectionsKt.joinToString(items, "", "", "", -1, "...", SpellingTextSelector.INSTANCE);
                        String suffix = CollectionsKt.joinToString(items, "", "", "", -1, "...", ItemLabelSelector.INSTANCE);
                        // The search runs on a Locale.ROOT lowercase copy, so the sentence's
                        // casing does not matter. The replacement is then applied to the original
                        // parsed text at the same index.
                        String lowered = parsed.toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(lowered, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                        int index = StringsKt.indexOf(lowered, prefix, 0, false);
                        String replaced = StringsKt.replaceRange(parsed, index, suffix.length() + index, suffix).toString();
                        SpannableStringBuilder builder = new SpannableStringBuilder(replaced);
                        // Each item owns one character: item i is styled at index + i. So three
                        // items matched at index 7 style characters 7, 8 and 9.
                        Iterator iterator = items.iterator();
                        int i2 = 0;
                        while (iterator.hasNext()) {
                            Object element = iterator.next();
                            int nextIndex = i2 + 1;
                            // Guards the int counter against wrapping past Integer.MAX_VALUE, as
                            // Kotlin's indexed iteration does.
                            if (i2 < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            SpellingProblemState state = (SpellingProblemState) element;
                            int color;
                            // Grey dark_100 is used unless the item has been checked and the user
                            // typed non-blank text. In that case, true picks button_tone_b06 and
                            // false picks incorrect.
                            if (state.isCorrect() != null) {
                                String typed = state.getUserSpelling();
                                if ((typed != null && !kotlin.text.StringsKt.isBlank(typed) ? 0 : 1) == 0) {
                                    color = Intrinsics.areEqual(state.isCorrect(), Boolean.TRUE)
                                            ? owner.getResources().getColor(R.color.button_tone_b06, null)
                                            : Intrinsics.areEqual(state.isCorrect(), Boolean.FALSE)
                                            ? owner.getResources().getColor(R.color.incorrect, null)
                                            : owner.getResources().getColor(R.color.dark_100, null);
                                } else {
                                    color = owner.getResources().getColor(R.color.dark_100, null);
                                }
                            } else {
                                color = owner.getResources().getColor(R.color.dark_100, null);
                            }
                            // StyleSpan(1) is Typeface.BOLD and flag 33 is
                            // SPAN_EXCLUSIVE_EXCLUSIVE. Each letter is therefore bold and colored,
                            // and the spans do not grow when text is inserted at their edges.
                            StyleSpan span = new StyleSpan(1);
                            int start = i2 + index;
                            int end = start + 1;
                            builder.setSpan(span, start, end, 33);
                            builder.setSpan(new ForegroundColorSpan(color), start, end, 33);
                            i2 = nextIndex;
                        }
                        // The styled sentence is set before the completion check, so partial
                        // progress is visible even when no popup follows.
                        owner.getBinding().sentenceText.setText(builder);
                        // Leaves one at 1 only if every item's isCorrect is exactly TRUE; the
                        // first false or null sets it to 0. The list is known to be non-empty at
                        // this point.
                        checkAll: {
                            if (!items.isEmpty()) {
                                Iterator iterator1 = items.iterator();
                                do {
                                    if (!iterator1.hasNext()) {
                                        break checkAll;
                                    }
                                } while (Intrinsics.areEqual(((SpellingProblemState) iterator1.next()).isCorrect(), Boolean.TRUE));
                                one = 0;
                            }
                        }
                        if (one != 0) {
                            LayoutInflater layoutInflater = owner.getLayoutInflater();
                            Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
                            // The popup is stored in owner.tooltip so the fragment can reach it
                            // later.
                            PatternIntroScorePopup popup = new PatternIntroScorePopup(layoutInflater, true, owner);
                            owner.tooltip = popup;
                            popup.setOutsideTouchable(false);
                            popup.setAnimationStyle(R.style.problemScorePopupAnimation);
                            // Gravity 80 is Gravity.BOTTOM, so the popup sits at the bottom of
                            // rootLayout with no offset. The following update with -1 width and
                            // height keeps its current size.
                            popup.showAtLocation(owner.getBinding().rootLayout, 80, 0, 0);
                            popup.update(owner.getBinding().rootLayout, 0, 0, -1, -1);
                            // The sound needs a host activity. A fragment with no activity still
                            // gets the popup but plays no sound.
                            FragmentActivity activity = owner.getActivity();
                            if (activity != null) {
                                LessonType.Normal.GetFamiliar lesson = LessonType.Normal.GetFamiliar.INSTANCE;
                                Intrinsics.checkNotNullParameter(lesson, "type");
                                // The lesson type is fixed here. Which sound plays depends only on
                                // whether GetFamiliar is a Topic type.
                                if ((Object) lesson instanceof LessonType.Topic) {
                                    // Topic lessons get the question chime and every other type
                                    // gets the marimba finish sound. Both are launched on the
                                    // activity's lifecycle scope.
                                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                            new PlaySoundCoroutine(activity, R.raw.chime_clickbell_question, null));
                                } else {
                                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                            new PlaySoundCoroutine(activity, R.raw.music_marimba_done, null));
                                }
                            }
                        }
                    }
                    return;
                }
            case 9:
                {
                    PatternIntroUnscrambleFragment owner = (PatternIntroUnscrambleFragment) target;
                    ArrayList items = (ArrayList) value;
                    PatternIntroUnscrambleFragment.Companion companion = PatternIntroUnscrambleFragment.Companion;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // A null list is ignored. Otherwise the colorizer runs once the fragment is
                    // started.
                    if (items != null) {
                        LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted((launchScope, launchContinuation) -> {
                            new UnscrambleWordScoreColorizer(owner, items).invoke();
                            return Unit.INSTANCE;
                        });
                    }
                    return;
                }
            case 10:
                {
                    CertificationNotifyFragment owner = (CertificationNotifyFragment) target;
                    String realName = (String) value;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    Intrinsics.checkNotNullExpressionValue(realName, "realName");
                    // The ternary gives 0 for a non-empty name, so this branch handles only an
                    // empty real name. A null value has already thrown just above.
                    if ((realName.length() != 0 ? 0 : one) != 0) {
                        // Any earlier alert is dismissed and cleared first, so alertDialog refers
                        // to at most one dialog.
                        Dialog dialog = owner.alertDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                            owner.alertDialog = null;
                        }
                        Context context = owner.getContext();
                        if (context != null) {
                            RequireRealNameDialogBuilder builder = new RequireRealNameDialogBuilder(context);
                            // Confirm and cancel each get their own action, bound to the fragment.
                            builder.setConfirmListener(new CancelDialogAction(owner));
                            builder.setCancelListener(new ShowNewDialogAction(owner));
                            (owner.alertDialog = builder.createDialog()).show();
                        }
                    } else {
                        // Once a real name is present, the fragment observes isMainThemeIssuable
                        // with kind 15 of LiveDataObserver2. The observer is tied to the view
                        // lifecycle, so it stops when the view is destroyed.
                        SingleLiveEvent event = owner.getViewModel().isMainThemeIssuable();
                        LifecycleOwner viewLifecycleOwner = owner.getViewLifecycleOwner();
                        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                        event.observe(viewLifecycleOwner, new LiveDataObserver2(owner, 15));
                    }
                    return;
                }
            case 11:
                {
                    AlarmListFragment owner = (AlarmListFragment) target;
                    List items = (List) value;
                    AlarmListFragment.Companion companion = AlarmListFragment.Companion;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // The list, null included, is handed to the alarm list update once the
                    // fragment is started.
                    LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted((launchScope, launchContinuation) -> {
                        new AlarmListUiUpdate(items, owner).run();
                        return Unit.INSTANCE;
                    });
                    return;
                }
            case 12:
                {
                    MainToolbarFragment owner = (MainToolbarFragment) target;
                    Integer integer = (Integer) value;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // The alarm count is passed as emitted, null included, to the badge update.
                    LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted((launchScope, launchContinuation) -> {
                        new AlarmCountBadgeUpdate(integer, owner).run();
                        return Unit.INSTANCE;
                    });
                    return;
                }
            case 13:
                {
                    PaywallFragment owner = (PaywallFragment) target;
                    Boolean flag = (Boolean) value;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted((launchScope, launchContinuation) -> {
                        // The progress dialog task runs inside the started-lifecycle block with
                        // the Boolean as emitted.
                        new ProgressDialogCoroutine(flag, owner).invokeSuspend();
                        return Unit.INSTANCE;
                    });
                    return;
                }
            case 14:
                {
                    PlayerCaptionFragment owner = (PlayerCaptionFragment) target;
                    Pair pair = (Pair) value;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // Word detail opens only when the pair exists and its first element, the Word,
                    // is non-null.
                    if (pair != null && (Word) pair.getFirst() != null) {
                        LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted((launchScope, launchContinuation) -> new WordDetailOpenRoutine(pair, owner).invoke(launchContinuation));
                    }
                    return;
                }
            case 15:
                {
                    PlayerPlaybackFragment owner = (PlayerPlaybackFragment) target;
                    Boolean flag = (Boolean) value;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // A null flag is ignored.
                    if (flag != null) {
                        flag.booleanValue();
                        LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted((launchScope, launchContinuation) -> {
                    SecondaryViewSelectActionKt.SecondaryViewSelectAction(owner, flag);
                    return Unit.INSTANCE;
                });
                    }
                    return;
                }
            case 16:
                {
                    ProblemBaseFragment owner = (ProblemBaseFragment) target;
                    // Unboxing here makes a null value throw NullPointerException.
                    boolean flag = (Boolean) value;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // info comes from the current problemData value. It stays null if the view
                    // model, its LiveData or the value is missing.
                    ProblemViewModel viewModel = owner.problemViewModel;
                    if (viewModel != null) {
                        LiveData data = viewModel.problemData;
                        if (data != null) {
                            Result result = (Result) data.getValue();
                            if (result != null) {
                                info = AppHelpers.getProblemInfo(result);
                            }
                        }
                    }
                    // There are three outcomes. Checkable with true shows the hint. Not checkable,
                    // with either no info or a type that is not sentence input, hides it. Anything
                    // else, such as checkable with false, leaves the UI state as it is.
                    if (ProblemHelpersKt.isCheckableType(info) && flag) {
                        owner.setUiState(ProblemBaseFragment.UiState.HintShown.INSTANCE);
                    } else if (!ProblemHelpersKt.isCheckableType(info) && (info == null || !ProblemHelpersKt.isSentenceInputType(info) ? 0 : one) == 0) {
                        owner.setUiState(ProblemBaseFragment.UiState.Hidden.INSTANCE);
                    }
                    return;
                }
            case 17:
                {
                    ProblemBottomBoardFragment owner = (ProblemBottomBoardFragment) target;
                    Boolean flag = (Boolean) value;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    ProblemViewModel viewModel = owner.problemViewModel;
                    if (viewModel != null) {
                        LiveData data = viewModel.problemData;
                        if (data != null) {
                            Result result = (Result) data.getValue();
                            if (result != null) {
                                ProblemInfo info1 = AppHelpers.getProblemInfo(result);
                                // The problem is shown only for an explicit TRUE and a current
                                // problem. The task receives the ProblemInfo read at this moment.
                                if (info1 != null && Intrinsics.areEqual(flag, Boolean.TRUE)) {
                                    LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted((launchScope, launchContinuation) -> { ShowProblemObserverContinuationKt.showProblemObserver(owner, info1); return Unit.INSTANCE; });
                                }
                            }
                        }
                    }
                    return;
                }
            case 18:
                {
                    ProblemContainerFragment owner = (ProblemContainerFragment) target;
                    Result result = (Result) value;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // A null Result is ignored.
                    if (result != null) {
                        LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted((launchScope, launchContinuation) -> { ProblemObserverCoroutineKt.problemObserverCoroutine(owner, result); return Unit.INSTANCE; });
                    }
                    return;
                }
            case 19:
                {
                    DictationFragment owner = (DictationFragment) target;
                    Result result = (Result) value;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // The Result, null included, goes straight to the dictation task once the
                    // fragment is started.
                    LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted((launchScope, launchContinuation) -> new DictationProblemObserver(owner, result).invokeSuspend(launchContinuation));
                    return;
                }
            case 20:
                {
                    MultipleChoiceFragment owner = (MultipleChoiceFragment) target;
                    Result result = (Result) value;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // The update is built with a null continuation and launched once the fragment
                    // is started.
                    LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted(new MultipleChoiceProblemUpdate(result, owner, null));
                    return;
                }
            case 21:
                {
                    PatternPracticeFragment owner = (PatternPracticeFragment) target;
                    Result result = (Result) value;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // The Result, null included, is passed to the pattern job with the launch
                    // continuation.
                    LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted((launchScope, launchContinuation) -> PatternProblemObserverJobKt.PatternProblemObserverJob(owner, result, launchContinuation));
                    return;
                }
            case 22:
                {
                    ScrambleFixedLayoutFragment owner = (ScrambleFixedLayoutFragment) target;
                    Pair pair = (Pair) value;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // The removed-word task runs only when there is both a pair and a problem view
                    // model.
                    if (pair != null && owner.problemViewModel != null) {
                        LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted((launchScope, launchContinuation) -> { ScrambleFixedRemovedWordObserverKt.scrambleFixedRemovedWordObserver(owner, pair); return Unit.INSTANCE; });
                    }
                    return;
                }
            case 23:
                {
                    SentenceListenAndSpeakFragment owner = (SentenceListenAndSpeakFragment) target;
                    SpeechState speechState = (SpeechState) value;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // A null speech state is ignored.
                    if (speechState != null) {
                        LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted((launchScope, launchContinuation) -> {
                            new ListeningStateUpdate(owner, speechState).invoke();
                            return Unit.INSTANCE;
                        });
                    }
                    return;
                }
            case 24:
                {
                    SpeedMatchFragment owner = (SpeedMatchFragment) target;
                    Integer integer = (Integer) value;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // A null score is ignored. The boxed Integer itself is what
                    // SpeedMatchScoreTask receives.
                    if (integer != null) {
                        integer.intValue();
                        LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted(new com.jalnelia.mangolingo.fragments.problem.layout.SpeedMatchScoreTask(owner, integer));
                    }
                    return;
                }
            case 25:
                {
                    SpellingBeeDestinationFragment owner = (SpellingBeeDestinationFragment) target;
                    Pair pair = (Pair) value;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    if (pair != null) {
                        // The pair's second element is the index of the letter view to clear. For
                        // example, 2 empties the third child.
                        int intValue = ((Number) pair.getSecond()).intValue();
                        View childAt = owner.getBinding().destinationLetterLayout.getChildAt(intValue);
                        // getChildAt returns null for an index out of range, which fails this
                        // check, so such an index clears nothing.
                        if (childAt instanceof TextView) {
                            ((TextView) childAt).setText("");
                        }
                        owner.getBinding();
                    }
                    return;
                }
            case 26:
                {
                    SpellingBeeReadingFragment owner = (SpellingBeeReadingFragment) target;
                    Pair pair = (Pair) value;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // A null pair is ignored.
                    if (pair != null) {
                        LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted(new com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeReadingColorTask(owner, pair));
                    }
                    return;
                }
            case 27:
                {
                    SpellingBeeSourceFragment owner = (SpellingBeeSourceFragment) target;
                    Pair pair = (Pair) value;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // The pair goes to SpellingBeeMoveUp without a null check.
                    LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted((launchScope, launchContinuation) -> { SpellingBeeMoveUp.INSTANCE.invoke(pair, owner); return Unit.INSTANCE; });
                    return;
                }
            case 28:
                {
                    VideoChoiceAnswerFragment owner = (VideoChoiceAnswerFragment) target;
                    SpeechState speechState = (SpeechState) value;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // The speech state, null included, goes to the listening observer once the
                    // fragment is started.
                    LifecycleOwnerKt.getLifecycleScope(owner).launchWhenStarted((launchScope, launchContinuation) -> {
                        new SpeechListeningStateObserver(speechState, owner).invokeSuspend();
                        return Unit.INSTANCE;
                    });
                    return;
                }
            default:
                {
                    // Reached by any kind outside 0 to 28.
                    VideoScrambleQuestionFragment owner = (VideoScrambleQuestionFragment) target;
                    Boolean flag = (Boolean) value;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // Only TRUE acts. The player anchor becomes INVISIBLE (4), which keeps its
                    // layout space, and the TURTLE tooltip is dismissed.
                    if (Intrinsics.areEqual(flag, Boolean.TRUE)) {
                        View anchor = owner.getBinding().problemPlayerAnchor;
                        Intrinsics.checkNotNullExpressionValue(anchor, "binding.problemPlayerAnchor");
                        anchor.setVisibility(4);
                        ((ToolTipViewModel) owner.getToolTipViewModelLazy().getValue()).dismiss(ToolTipType.TURTLE);
                    }
                    return;
                }
        }
    }

    /**
     * Takes the target first and the kind second. The target must be the type that the branch for
     * that kind casts to.
     */
    public LiveDataObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
