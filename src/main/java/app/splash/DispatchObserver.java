/*
 * Routes LiveData emissions to one of several screen handlers, chosen by the integer kind fixed at
 * construction. Each branch of onChanged casts target, extra and the emitted value to the types it
 * expects, then updates views, finishes or hands on a splash command, or launches a coroutine or
 * activity. Branches 0 to 3 serve SplashActivity commands (update check, bundle, sign-up, user
 * info), and branch 3 passes the email check on to an ObserverRouter. The fields are final, so one
 * instance serves a single kind for its whole life.
 */
package app.splash;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import analytics2.Analytics;
import billing.PlanSku;
import app.bookmark2.BookmarkListFragment;

import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.activities.lesson.LessonActivity;
import com.jalnelia.mangolingo.activities.splash.SplashActivity;
import com.jalnelia.mangolingo.data.entity.ServerInfo;
import com.jalnelia.mangolingo.data.entity.User;
import com.jalnelia.mangolingo.data.entity.setting.GarvaVik;
import com.jalnelia.mangolingo.fragments.profile.lanrerix.LanreRixFragment;
import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyMotivationFragment;
import com.jalnelia.mangolingo.rest.ApiWaitResponseException;
import com.jalnelia.mangolingo.rest.SplashTimeOutException;
import com.jalnelia.mangolingo.viewmodels.account.AccountViewModel;
import com.jalnelia.mangolingo.viewmodels.config.ConfigViewModel;
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType;
import com.jalnelia.mangolingo.viewmodels.main.homecard.ObveRioInfo;
import com.jalnelia.mangolingo.viewmodels.splash.SplashViewModel;

import app.binding.ListItemBinding;
import app.binding.SurveyMotivationBinding;
import app.lesson.coroutines.ClickHandler;
import app.model.LessonPart;
import app.observers.ObserverRouter;
import app.ui.common.FragmentExtensionsKt;
import app.hilt.fragments.PaywallFragment;
import app.lesson.result.ExerciseAdapterCoroutineKt;
import app.lesson.result.ReviewExerciseFragment;
import splash.TimedTask;
import app.support.LifecycleScopes;
import app.hilt.fragments2.DismissLoadingDialogCoroutine;
import app.hilt.fragments2.ShowLoadingDialogCoroutine;
import app.hilt.fragments2.TrainingGameListFragment;
import app.ui.CardPracticeFragment;
import app.ui.PracticePressedCoroutine;
import app.util.ResultUtilKt;
import app.util.UtilKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class DispatchObserver implements Observer<Object> {
    /**
     * Selects the branch in onChanged: 0 to 9 each have their own case, and any other value,
     * including a negative one, falls to the practice-launch default.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch, so a target that does not match the kind fails with
     * ClassCastException on the first emission.
     */
    public final Object target;
    /**
     * Second context object, cast per branch like target; for kinds 6 and 8 it holds the fragment
     * while target holds the plan or list, the reverse of most branches.
     */
    public final Object extra;

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                SplashActivity act = (SplashActivity) target;
                SplashActivity.UpdateCheckCommand cmd = (SplashActivity.UpdateCheckCommand) extra;
                kotlin.Result result = (kotlin.Result) value;
                // When onSuccess reports false, a SplashTimeOutException goes to the activity's
                // timeout handler and a null value ends the branch without completing cmd;
                // otherwise the update check below runs.
                if (!ResultUtilKt.onSuccess(result, null)) {
                    if (app.util.ResultUtilKt.exceptionOrNull(result) instanceof SplashTimeOutException) {
                        act.onSplashTimeout();
                        return;
                    }
                    if (app.util.ResultUtilKt.getOrNull(result) == null) {
                        return;
                    }
                }
                final com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager = com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(act);
                ServerInfo serverInfo = (ServerInfo) app.util.ResultUtilKt.getOrNull(result);
                // A server integer above 268 sets the flag: for example 269 navigates to the
                // key_update_immediate key and passes 1 for both int arguments of the listener,
                // while 268 passes 0 and skips the navigation.
                boolean isUserLowVersion = (serverInfo.getValInt() > 268);
                if (isUserLowVersion) {
                    act.getViewModel().navigateTo("key_update_immediate");
                }

                com.google.android.play.core.tasks.Task task = appUpdateManager.getAppUpdateInfo();
                UpdateCheckListener updateInfoListener = new UpdateCheckListener(
                        appUpdateManager,
                        act,
                        isUserLowVersion ? 1 : 0,
                        isUserLowVersion ? 1 : 0,
                        cmd
                );
                java.util.concurrent.Executor executor = com.google.android.play.core.tasks.TaskExecutors.MAIN_THREAD;
                // Both listeners run on the main thread; success hands the update info to
                // UpdateCheckListener together with cmd, and failure records the exception in
                // Crashlytics and then completes cmd.
                task.addOnSuccessListener(executor, updateInfoListener);
                task.addOnFailureListener(executor, e -> { com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(new Exception("AppUpdateManager.appUpdateInfo fail", e)); cmd.complete(); });
                return;
            }
            case 1: {
                SplashActivity act = (SplashActivity) target;
                SplashActivity.BundleCommand cmd = (SplashActivity.BundleCommand) extra;
                Bundle bundle = (Bundle) value;
                if (bundle != null) {
                    SplashViewModel viewModel = act.getViewModel();
                    // With a non-null bundle, every queued LoginCommand is removed before cmd
                    // finishes; a null bundle leaves both the queue and cmd untouched.
                    viewModel.getCommands().removeIf(c -> c instanceof SplashActivity.LoginCommand);
                    cmd.finish();
                }
                return;
            }
            case 2: {
                SplashActivity act = (SplashActivity) target;
                SplashActivity.SignUpCommand cmd = (SplashActivity.SignUpCommand) extra;
                User user = (User) value;
                if (user == null) {
                    SplashViewModel viewModel = act.getViewModel();
                    // With no user, queued LevelTestCommands are dropped, then the saved-state
                    // handle decides: either key present moves progress to the sign-up fragment
                    // and leaves finishing cmd to SignupLambda when the key_sign_up_fragment
                    // result arrives; neither key opens the next screen and finishes at once.
                    viewModel.getCommands().removeIf(c -> c instanceof SplashActivity.LevelTestCommand);
                    boolean needsSignup = act.getViewModel().getHandle().contains("key_firebase_auth")
                            || act.getViewModel().getHandle().contains("key_sign_up_start");
                    if (!needsSignup) {
                        act.openNextScreen();
                        cmd.finish();
                    } else {
                        SplashViewModel viewModel2 = act.getViewModel();
                        viewModel2.setProgress(R.id.signupFragment);
                        act.setResultListener("key_sign_up_fragment", new com.jalnelia.mangolingo.activities.splash.SignupLambda(act, cmd));
                    }
                } else {
                    ConfigViewModel configViewModel = act.getConfigViewModel();
                    // An existing user only marks the nickname as created in the config repository
                    // before cmd finishes.
                    configViewModel.getConfigRepository().checkNicknameCreated(true);
                    cmd.finish();
                }
                return;
            }
            case 3: {
                SplashActivity.UserInfoCommand cmd = (SplashActivity.UserInfoCommand) extra;
                SplashActivity act = (SplashActivity) target;
                User user = (User) value;
                if (user == null) {
                    cmd.finish();
                } else {
                    String userId = user.getId();
                    // Registers the user id with Flurry analytics
                    com.flurry.android.FlurryAgent.setUserId(userId);
                    AccountViewModel accountViewModel = act.getAccountViewModel();
                    // cmd is not finished here; the ObserverRouter built with 4 receives the
                    // checkEmail result, bound to the activity's lifecycle.
                    accountViewModel.checkEmail().observe(act, new ObserverRouter(cmd, 4));
                }
                return;
            }
            case 4: {
                CardPracticeFragment this$0 = (CardPracticeFragment) target;
                ObveRioInfo _id = (ObveRioInfo) extra;
                ObveRioInfo info = (ObveRioInfo) value;
                // The coroutine waits until the fragment is at least started, then runs with the
                // emitted info and the info captured at construction.
                LifecycleScopes.lifecycleScope(this$0).launchWhenStarted((scope, continuation) -> { new PracticePressedCoroutine(this$0, info, _id).run(); return kotlin.Unit.INSTANCE; });
                return;
            }
            case 5: {
                ReviewExerciseFragment this$0 = (ReviewExerciseFragment) target;
                ArrayList problemList = (ArrayList) extra;
                List list = (List) value;
                // A null list skips the adapter setup; problemList comes from construction and
                // list from the emission.
                if (list != null) {
                    ExerciseAdapterCoroutineKt.exerciseAdapterCoroutine(this$0, problemList, list);
                }
                return;
            }
            case 6: {
                PlanSku mainPlanSku = (PlanSku) target;
                PaywallFragment this$0 = (PaywallFragment) extra;
                List planList = (List) value;
                // Quarterly plans use 3 months and every other SKU 12; with a quarterly plan, the
                // months string for 3 is the phrase searched for in the total-price text.
                int month = mainPlanSku == PlanSku.PRICING_QUARTERLY ? 3 : 12;
                String monthStr = this$0.getString(R.string.months, Integer.valueOf(month));
                TextView totalPriceControl = this$0.getBinding().totalPrice;
                String totalPriceText = this$0.getString(
                        R.string.special_offer_total_price,
                        this$0.formatPricePerMonth(mainPlanSku, 1),
                        Integer.valueOf(month)
                );
                int color = totalPriceControl.getResources().getColor(R.color.color_tone_a03, null);
                SpannableStringBuilder spannable = new SpannableStringBuilder(totalPriceText);
                kotlin.ranges.IntRange phraseRange = UtilKt.findPhraseRange(totalPriceText, monthStr, 0);
                // The months phrase is coloured only when findPhraseRange returns non-negative
                // ends; otherwise the text is shown uncoloured. Flag 33 is
                // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                if (phraseRange.getFirst() >= 0 && phraseRange.getLast() >= 0) {
                    spannable.setSpan(new ForegroundColorSpan(color), phraseRange.getFirst(), phraseRange.getLast(), 33);
                }
                totalPriceControl.setText(spannable);
                // The per-month line formats the price with the month count, while the total line
                // above passed 1.
                this$0.getBinding().pricePerMonth.setText(this$0.getString(R.string.special_offer_per_month, this$0.formatPricePerMonth(mainPlanSku, month)));
                return;
            }
            case 7: {
                BookmarkListFragment this$0 = (BookmarkListFragment) target;
                Collection bookmarkedList = (List) extra;
                // The emitted Boolean is unboxed, so a null emission throws NullPointerException.
                boolean isRewardPrepared = (Boolean) value;
                View adLockCover = this$0.getBinding().adLockCover;
                // Cover and watch-ad message share one condition: both show only when a reward is
                // prepared and the bookmark list is non-empty, so an empty list hides them even
                // with a reward ready.
                adLockCover.setVisibility((isRewardPrepared && !bookmarkedList.isEmpty()) ? View.VISIBLE : View.GONE);
                View messageContainerWatchAd = this$0.getBinding().messageContainerWatchAd;
                messageContainerWatchAd.setVisibility((isRewardPrepared && !bookmarkedList.isEmpty()) ? View.VISIBLE : View.GONE);
                return;
            }
            case 8: {
                Collection imageList = (ArrayList) target;
                LanreRixFragment this$0 = (LanreRixFragment) extra;
                boolean isRewardPrepared = (Boolean) value;
                // Same rule as kind 7: locked only with a reward ready and at least one image.
                this$0.setLocked((isRewardPrepared && !imageList.isEmpty()));
                return;
            }
            case 9: {
                SurveyMotivationBinding this_with = (SurveyMotivationBinding) target;
                SurveyMotivationFragment this$0 = (SurveyMotivationFragment) extra;
                List animatedLearningPurposes = (List) value;
                // A null emission means no purposes are stored yet, so a default list is built and
                // written back to the view model state before the rows are bound.
                if (animatedLearningPurposes == null) {
                    // Every row but the last gets the purpose of its index; the last row keeps
                    // its own purpose at the end.
                    ArrayList learningPurposes = new ArrayList();
                    for (int e = 0; e < this_with.purposeContainer.getChildCount() - 1; e++) {
                        learningPurposes.add(FragmentExtensionsKt.getGarvaVik(this$0, e));
                    }

                    animatedLearningPurposes = new ArrayList(learningPurposes);
                    GarvaVik garvaVik = FragmentExtensionsKt.getGarvaVik(this$0, this_with.purposeContainer.getChildCount() - 1);
                    // Example with four rows: indices 0, 1 and 2 come from the loop and index 3 is
                    // appended, giving one purpose per row in index order.
                    animatedLearningPurposes.add(garvaVik);
                    this$0.getViewModel().getPurposesState().setValue(animatedLearningPurposes);
                }

                LinearLayout purposeContainer = this_with.purposeContainer;

                for (int index = 0; index < purposeContainer.getChildCount(); ++index) {
                    View child = purposeContainer.getChildAt(index);
                    ListItemBinding binding = ListItemBinding.bind(child);
                    // Row index maps to list index, so the list must hold at least as many
                    // purposes as the container has children, or get throws
                    // IndexOutOfBoundsException.
                    final GarvaVik item = (GarvaVik) animatedLearningPurposes.get(index);
                    // Each row is re-enabled and re-styled on every emission, and its click
                    // handler is replaced with one bound to the row's purpose and code 11.
                    binding.getRoot().setEnabled(true);
                    TextView title_ = (TextView) binding.title;
                    title_.setTextColor(this$0.getTitleColor());
                    Number iconResId = item.getIconResId();
                    // Rows with no icon id keep whatever image they already show.
                    if (iconResId != null) {
                        binding.icon.setImageResource(iconResId.intValue());
                    }
                    title_ = (TextView) binding.title;
                    title_.setText(item.getTitle());
                    binding.getRoot().setOnClickListener(new ClickHandler(this$0, item, 11));
                }
                return;
            }
            // The practice launch runs for any kind above 9. On failure, only
            // ApiWaitResponseException shows the loading dialog; other failures dismiss it.
            default: {
                final TrainingGameListFragment this$0 = (TrainingGameListFragment) target;
                final LessonPart part = (LessonPart) extra;
                String _tag = "grammar_game";
                kotlin.Result result = (kotlin.Result) value;
                if (!(app.util.ResultUtilKt.isFailure(result))) {
                    // On success the loading dialog is dismissed before the event is logged and
                    // the lesson opened.
                    LifecycleScopes.lifecycleScope(this$0).launchWhenStarted(new DismissLoadingDialogCoroutine(this$0, null));

                    // The analytics tag starts as grammar_game, which ordinal 1 keeps; ordinals 0,
                    // 2 and 3 replace it, and any other ordinal throws
                    // NoWhenBranchMatchedException before anything is logged or started.
                    switch (part.ordinal()) {
                        case 0:
                            _tag = "voca_game";
                            break;
                        case 1:
                            break;
                        case 2:
                            _tag = "speaking_game";
                            break;
                        case 3:
                            _tag = "listening_game";
                            break;
                        default:
                            throw new kotlin.NoWhenBranchMatchedException();
                    }

                    Analytics.INSTANCE.logEventNoBundle("start", _tag);

                    Serializable lessonPracType;

                    Intent intent = new Intent(this$0.getContext(), LessonActivity.class);
                    // Same ordinal mapping as the tag above, so for example ordinal 2 logs
                    // speaking_game and opens a Speaking practice.
                    switch (part.ordinal()) {
                        case 1:
                            lessonPracType = LessonType.PracticeType.Grammar.INSTANCE;
                            break;
                        case 2:
                            lessonPracType = LessonType.PracticeType.Speaking.INSTANCE;
                            break;
                        case 3:
                            lessonPracType = LessonType.PracticeType.Listening.INSTANCE;
                            break;
                        case 0:
                            lessonPracType = LessonType.PracticeType.Vocabulary.INSTANCE;
                            break;
                        default:
                            throw new kotlin.NoWhenBranchMatchedException();
                    }

                    intent = intent.putExtra("lesson_type", lessonPracType);
                    // The result's value is passed as the problem list; SINGLE_TOP reuses a
                    // LessonActivity already at the top of the stack instead of stacking another.
                    intent = intent.putParcelableArrayListExtra("key_practice_type_problem", (ArrayList) app.util.ResultUtilKt.getOrNull(result));
                    intent = intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    this$0.startActivity(intent);
                    return;
                }

                if (app.util.ResultUtilKt.exceptionOrNull(result) instanceof ApiWaitResponseException) {
                    LifecycleScopes.lifecycleScope(this$0).launchWhenStarted(new ShowLoadingDialogCoroutine(this$0, null));
                } else {
                    LifecycleScopes.lifecycleScope(this$0).launchWhenStarted(new DismissLoadingDialogCoroutine(this$0, null));
                }
                return;
            }
        }
    }

    /**
     * No argument is checked; a target or extra that does not match kind surfaces only as a
     * ClassCastException on emission.
     */
    public DispatchObserver(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Shortcut for kind 3 that stores cmd as extra and the activity as target, matching the casts
     * in that branch.
     */
    public DispatchObserver(SplashActivity.UserInfoCommand cmd, SplashActivity act) {
        kind = 3;
        this.extra = cmd;
        this.target = act;
    }
}
