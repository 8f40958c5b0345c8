/*
 * A single click listener serves many screens. Each instance holds a target, a payload and an
 * integer kind, and onClick switches on kind to decide how to cast target and payload and which
 * click response to run. Most branches either call straight into an adapter, listener or fragment,
 * or launch a coroutine in the target's lifecycle scope or a view model's scope, so the real work
 * happens after onClick returns. The kind given to the constructor must match the target and
 * payload types, because a mismatch only surfaces as a ClassCastException when the view is
 * clicked.
 */
package app.lesson.coroutines;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnelia.mangolingo.activities.lesson.LessonActivity;
import com.jalnelia.mangolingo.data.entity.LearningResult;
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo;
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo;
import com.jalnelia.mangolingo.data.entity.reminder.ReminderPlan;
import com.jalnelia.mangolingo.data.entity.setting.GarvaVik;
import com.jalnelia.mangolingo.fragments.lesson.lesson_start.PatternTooltipBarFragment;
import com.jalnelia.mangolingo.fragments.lesson.level_test_start.SurveyGrammarLevelFragment;
import com.jalnelia.mangolingo.fragments.problem.common.ProblemBaseFragment;
import com.jalnelia.mangolingo.fragments.profile.setting.studyreminder.StudyReminderSettingFragment;
import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyMotivationFragment;
import com.jalnelia.mangolingo.viewmodels.profile.StudyReminderSettingViewModel;
import com.jalnelia.mangolingo.viewmodels.profile.leveltest.RetakeLevelTestViewModel;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import app.bookmark.BriefCardExerciseAdapter;
import app.bookmark.ProblemInfoViewHolder;
import app.bookmark2.BookmarkAdapter;
import app.binding.SurveyMotivationBinding;
import app.feedback.popup.ProblemActionListener;
import app.inject.PurposeSelectAction;
import app.lesson.patternintro.PatternInfoClickCoroutineKt;
import app.lesson.result.LoadCertificationRoundCoroutine;
import app.lesson.result.ReviewPartOverviewFragment;
import app.problem.BookmarkToggleContinuationKt;
import app.problem2.ProblemViewModel;
import app.profile.coroutine.DeleteStudyReminderContinuation;
import app.support.LifecycleScopes;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import leveltest.retake.CountSelectedContinuation;
import kotlin.reflect.KProperty;

public final class ClickHandler implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // The order of the cases does not matter. Any kind without its own case, including values
        // outside 0 to 10, falls into default, which treats the target as a
        // SurveyMotivationFragment.
        switch(kind) {
            case 2: {
                //SurveyGrammarLevelFragment
                // 클릭한 항목을 토글하고, 정답 수를 viewModel에 전달한다.
                SurveyGrammarLevelFragment surveyGrammarLevelFragment =
                        (SurveyGrammarLevelFragment) target;

                SurveyGrammarLevelFragment this$0 = surveyGrammarLevelFragment;
                // The payload holds one pair per child of surveyContainer, in the same order. Only
                // the Boolean of each pair is read here: it says whether that sentence should end
                // up checked.
                Pair<String, Boolean>[] gSentenceArray = (Pair<String, Boolean>[]) payload;
                Intrinsics.checkNotNullParameter(this$0, "");
                Intrinsics.checkNotNullParameter(gSentenceArray, "$gSentenceArray");

                CheckedTextView checkedTextView = null;
                // Only a CheckedTextView is toggled. A click coming from any other view still
                // recomputes the count and sends it.
                if (view instanceof CheckedTextView) {
                    checkedTextView = (CheckedTextView) view;
                }

                if (checkedTextView != null) {
                    checkedTextView.setChecked(!checkedTextView.isChecked());
                }

                int correctAnswerNum = 0;
                // idx advances for every child, including children that cannot be checked, so
                // gSentenceArray[i] stays aligned with the child's position in the container
                // rather than with its position among checkable children.
                int idx = 0;
                LinearLayout linearLayout = this$0.getBinding().surveyContainer;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.surveyContainer");
                Iterator<View> iterator =
                        androidx.core.view.ViewGroupKt.getChildren(linearLayout).iterator();
                while (iterator.hasNext()) {
                    View v = iterator.next();
                    int i = idx++;
                    // The index can only turn negative by int overflow, which would take more than
                    // Integer.MAX_VALUE children.
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    if (!(v instanceof CheckedTextView)) {
                        continue;
                    }
                    boolean isChecked = ((CheckedTextView) v).isChecked();
                    // An item scores when its check state matches its flag: a true pair must be
                    // checked and a false pair unchecked. For flags [true, false, true] and checks
                    // [true, true, false], only the first item matches, so the count is 1.
                    if (gSentenceArray[i].getSecond()){
                        if (isChecked) {
                            correctAnswerNum++;
                        }
                    }
                    else if (!isChecked) {
                        correctAnswerNum++;
                    }
                }


                RetakeLevelTestViewModel levelTestViewModel = this$0.getViewModel();
                // Every click sends the full recount, not a change. The coroutine runs in the view
                // model's scope, so it is not tied to the fragment's view lifecycle.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(levelTestViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CountSelectedContinuation(levelTestViewModel, correctAnswerNum, null));
                break;
            }
            case 4: {
                // ProblemBaseFragment
                ProblemBaseFragment problemBaseFragment =
                        (ProblemBaseFragment) target;
                ProblemBaseFragment this$0 = problemBaseFragment;
                ProblemInfo problemInfo = (ProblemInfo) payload;
                Intrinsics.checkNotNullParameter(this$0, "");
                Intrinsics.checkNotNullParameter(problemInfo, "$problemInfo");

                // The toggle is launched only when the fragment has a problem view model with a
                // current problem; otherwise the click does nothing. The launched work receives
                // the problemInfo captured in payload, not currentProblem.
                ProblemViewModel problemViewModel = this$0.problemViewModel;
                boolean z = false;
                if (problemViewModel != null && problemViewModel.currentProblem() != null) {
                    z = true;
                }
                if (z) {
                    LifecycleScopes.launch(LifecycleScopes.lifecycleScope(this$0), (scope, continuation) -> BookmarkToggleContinuationKt.bookmarkToggleContinuation(this$0, problemInfo, continuation));
                }
                break;
            }
            case 5: {
                // BriefCardExerciseAdapter
                ProblemInfoViewHolder problemInfoViewHolder =
                        (ProblemInfoViewHolder) target;
                ProblemInfoViewHolder viewHolder = problemInfoViewHolder;
                BriefCardExerciseAdapter briefCardExerciseAdapter =
                        (BriefCardExerciseAdapter) payload;
                ProblemInfoViewHolder this_apply = viewHolder;
                BriefCardExerciseAdapter this$0 = briefCardExerciseAdapter;
                Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
                Intrinsics.checkNotNullParameter(this$0, "");
                // The position is read at click time, so it reflects moves since binding.
                // getOrNull returns null for -1 (no position) or any index past the end, and a
                // null result skips the retry.
                int position = this_apply.getBindingAdapterPosition();
                ProblemInfo problemInfo = (ProblemInfo) CollectionsKt.getOrNull(this$0.problems,
                        position);
                // Problems whose type is "P1" are never offered for retry. The type check reads
                // the position again instead of reusing problemInfo.
                if (problemInfo != null && !Intrinsics.areEqual(this$0.problems.get(this_apply.getBindingAdapterPosition()).getType(), "P1")) {
                    // The listener lookup can yield null, and in that case the click is dropped
                    // silently.
                    ProblemActionListener problemActionListener = this$0.listener.get();
                    if (problemActionListener != null) {
                        problemActionListener.onRetryProblem(problemInfo);
                    }
                }
                break;
            }
            case 6: {
                // BookmarkAdapter
                BookmarkAdapter bookmarkAdapter =
                        (BookmarkAdapter) target;
                RecyclerView.ViewHolder viewHolder = (BookmarkAdapter.TopicItemViewHolder) payload;

                BookmarkAdapter this$0 = bookmarkAdapter;
                RecyclerView.ViewHolder this_apply = viewHolder;
                Intrinsics.checkNotNullParameter(this$0, "");
                Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
                // The card click is logged before the bounds check, so a position of -1 on a
                // holder that is being removed is still logged even though no callback follows.
                this$0.logCardClick(this_apply.getBindingAdapterPosition());
                int size = this$0.bookmarks.size();
                int position = this_apply.getBindingAdapterPosition();
                boolean z = false;
                // The callback fires only for 0 <= position < size. With 5 bookmarks, positions 0
                // to 4 pass, while -1 and 5 are ignored.
                if (0 <= position ? position < size : false) {
                    z = true;
                }

                if (z) {
                    this$0.onClickBookmarkListener.onPatternClick(this$0.bookmarks.get(this_apply.getBindingAdapterPosition()));
                }
                break;
            }
            case 7: {
                // BookmarkAdapter
                BookmarkAdapter bookmarkAdapter =
                        (BookmarkAdapter) target;
                RecyclerView.ViewHolder viewHolder = (BookmarkAdapter.ExerciseViewHolder) payload;

                BookmarkAdapter this$0 = bookmarkAdapter;
                RecyclerView.ViewHolder this_apply = viewHolder;
                Intrinsics.checkNotNullParameter(this$0, "");
                Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
                // Same flow as the topic card above, except that the bookmark goes to
                // onExerciseClick.
                this$0.logCardClick(this_apply.getBindingAdapterPosition());
                int size = this$0.bookmarks.size();
                int position = this_apply.getBindingAdapterPosition();
                boolean z = false;
                if (0 <= position ? position < size : false) {
                    z = true;
                }

                if (z) {
                    this$0.onClickBookmarkListener.onExerciseClick(this$0.bookmarks.get(this_apply.getBindingAdapterPosition()));
                }
                break;
            }
            case 8: {
                // BookmarkAdapter
                BookmarkAdapter bookmarkAdapter =
                        (BookmarkAdapter) target;
                RecyclerView.ViewHolder viewHolder = (BookmarkAdapter.ClipViewHolder) payload;

                BookmarkAdapter this$0 = bookmarkAdapter;
                RecyclerView.ViewHolder this_apply = viewHolder;

                Intrinsics.checkNotNullParameter(this$0, "");
                Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
                // Same flow again, with the bookmark routed to onClipClick.
                this$0.logCardClick(this_apply.getBindingAdapterPosition());
                int size = this$0.bookmarks.size();
                int position = this_apply.getBindingAdapterPosition();
                boolean z = false;
                if (0 <= position ? position < size : false) {
                    z = true;
                }

                if (z) {
                    this$0.onClickBookmarkListener.onClipClick(this$0.bookmarks.get(this_apply.getBindingAdapterPosition()));
                }
                break;
            }
            case 9: {
                /** 학습 알림 설정 **/
                StudyReminderSettingFragment studyReminderSettingFragment =
                        (StudyReminderSettingFragment) target;
                StudyReminderSettingFragment this$0 = studyReminderSettingFragment;
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) payload;
                StudyReminderSettingViewModel studyReminderSettingViewModel = null;
                Intrinsics.checkNotNullParameter(this$0, "");

                studyReminderSettingViewModel = this$0.getViewModel();

                // The delete runs in the view model's scope, so it can keep going after
                // navigateBack removes the fragment. The dialog closes and navigation happens at
                // once, without waiting for the delete to finish.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(studyReminderSettingViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteStudyReminderContinuation(studyReminderSettingViewModel, null));
                // The dialog payload may be null, for example when the delete is not triggered
                // from a dialog; only the dismiss is skipped in that case.
                if (dialog != null) {
                    dialog.dismiss();
                }
                this$0.navigateBack();
                break;
            }
            case 10: {
                StudyReminderSettingFragment.ReminderPlanAdapter reminderPlanAdapter =
                        (StudyReminderSettingFragment.ReminderPlanAdapter) target;
                StudyReminderSettingFragment.ReminderPlanAdapter this$0 = reminderPlanAdapter;
                StudyReminderSettingFragment.ReminderPlanAdapter.ReminderPlanViewHolder viewHolder = (StudyReminderSettingFragment.ReminderPlanAdapter.ReminderPlanViewHolder) payload;

                StudyReminderSettingFragment.ReminderPlanAdapter.ReminderPlanViewHolder holder = viewHolder;

                Intrinsics.checkNotNullParameter(this$0, "");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                boolean z = false;
                // A holder that is detached reports -1 and fails this check, so a click that lands
                // during removal changes nothing.
                if (0 <= holder.getBindingAdapterPosition()
                        && holder.getBindingAdapterPosition() < this$0.getPlans().size()) {
                    z = true;
                }
                if (z) {
                    // The old selected row is refreshed first so it redraws as unselected, then
                    // the selection moves and the new row redraws as selected.
                    this$0.notifyItemChanged(this$0.getSelectedPosition());
                    // Selection uses the absolute adapter position while the plan lookup below
                    // uses the binding position. The two are the same unless this adapter is
                    // nested inside a concatenating adapter.
                    this$0.setSelectedPosition(holder.getAbsoluteAdapterPosition());
                    this$0.notifyItemChanged(holder.getAbsoluteAdapterPosition());
                    ReminderPlan plan = this$0.getPlans().get(holder.getBindingAdapterPosition());
                    // The fragment is found from the row's view, so the adapter needs no reference
                    // to it. findFragment throws if the view is not hosted in a fragment of this
                    // type.
                    StudyReminderSettingFragment fragment = androidx.fragment.app.FragmentManager.findFragment(holder.itemView);
                    StudyReminderSettingViewModel viewModel = fragment.getViewModel();
                    Intrinsics.checkNotNullParameter(plan, "reminderPlan");
                    // 선택한 플랜과 그 시간으로 알림 설정을 갱신
                    viewModel.setReminderPlan(plan);
                }
                break;
            }
            case 0: {
                // LessonActivity
                LessonActivity lessonActivity =
                        (LessonActivity) target;
                LessonActivity this$0 = lessonActivity;
                Function0<Unit> doFinish = (Function0<Unit>) payload;
                // The payload is a finish callback. It is handed, together with the activity, to
                // QuitDialogDismiss, which runs in the activity's lifecycle scope and is cancelled
                // if the activity is destroyed first.
                LifecycleScopes.launch(LifecycleScopes.lifecycleScope(this$0), (scope, continuation) -> new QuitDialogDismiss(doFinish, this$0).run(continuation));
                break;
            }
            case 1: {
                // PatternTooltipBarFragment
                PatternTooltipBarFragment patternTooltipBarFragment =
                        (PatternTooltipBarFragment) target;
                PatternInfo patternInfo =
                        (PatternInfo) payload;
                PatternTooltipBarFragment this$0 = patternTooltipBarFragment;
                Intrinsics.checkNotNullParameter(this$0, "");
                Intrinsics.checkNotNullParameter(patternInfo, "$patternInfo");

                // The pattern shown is the one captured when this listener was created, not
                // whatever the fragment shows at click time.
                LifecycleScopes.launch(LifecycleScopes.lifecycleScope(this$0), (scope, continuation) -> PatternInfoClickCoroutineKt.showPatternInfo(this$0, patternInfo, continuation));
                break;
            }

            case 3: {
                // ReviewPartOverviewFragment
                ReviewPartOverviewFragment reviewPartFragment =
                        (ReviewPartOverviewFragment) target;
                LearningResult learningResult =
                        (LearningResult) payload;
                ReviewPartOverviewFragment this$0 = reviewPartFragment;
                LearningResult learningResult1 = learningResult;
                Intrinsics.checkNotNullParameter(this$0, "");
                Intrinsics.checkNotNullParameter(learningResult1, "$learningResult");

                // The learning result captured at creation is passed to
                // LoadCertificationRoundCoroutine in the fragment's lifecycle scope.
                LifecycleScopes.launch(LifecycleScopes.lifecycleScope(this$0), new LoadCertificationRoundCoroutine(this$0, learningResult1, null));
                break;

            }
            default: {
                // SurveyMotivation -> 클릭한 설문 조사 내용
                SurveyMotivationFragment surveyMotivationFragment =
                        (SurveyMotivationFragment) target;
                GarvaVik garvaVik =
                        (GarvaVik) payload;
                SurveyMotivationFragment this$0 = surveyMotivationFragment;
                Intrinsics.checkNotNullParameter(this$0, "");
                Intrinsics.checkNotNullParameter(garvaVik, "$garvaVik");
                SurveyMotivationBinding surveyMotivationBinding = this$0.getBinding();
                // The stored purpose job acts as a guard. While one is set, further taps are
                // ignored, so only the first option tapped starts a selection.
                if (this$0.getPurposeJob() == null) {
                    PurposeSelectAction purposeSelectAction =
                            new PurposeSelectAction(surveyMotivationBinding, this$0, garvaVik);
                    // The launched job is stored immediately, so a second tap in the same frame
                    // already sees a non-null job.
                    this$0.setPurposeJob(LifecycleScopes.launch(LifecycleScopes.lifecycleScope(this$0), (scope, continuation) -> purposeSelectAction.invokeSuspend(continuation)));
                }
                break;
            }
        }
    }

    /**
     * Nothing is validated here. The caller picks the kind and must pass a target and payload of
     * the types that kind's case casts to.
     */
    public ClickHandler(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Selects the branch that onClick runs.
     */
    private final int kind;
    /**
     * The screen object (fragment, activity, adapter or view holder) whose behaviour the click
     * drives.
     */
    private final Object target;
    /**
     * Extra data captured when the listener was built: an item, a holder, a dialog, a callback or
     * an array, depending on kind.
     */
    private final Object payload;
}
