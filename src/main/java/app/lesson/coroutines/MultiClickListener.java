/*
 * Routes clicks from many unrelated screens through one listener. The constructor's type picks a
 * branch, and context and data are cast to the objects that branch expects, so a type paired with
 * the wrong objects throws ClassCastException. The branches cover closing a lesson dialog, radio
 * selection in a report list, restart analytics, showing wrong answers, resuming the player,
 * bookmark and review-list clicks, settings dialogs, starting a theme, sub-theme filters and
 * opening a vocabulary link. Most adapter branches check the holder's current binding position
 * against the list bounds before indexing, because RecyclerView reports NO_POSITION (-1) for a
 * holder that is not bound.
 */
package app.lesson.coroutines;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.activities.lesson.LessonActivity;
import com.jalnelia.mangolingo.data.entity.VocInfo;
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme;
import com.jalnelia.mangolingo.data.entity.user.problem.UserProblemInfo;
import com.jalnelia.mangolingo.fragments.problem.layout.PlayerControllerFragment;
import com.jalnelia.mangolingo.fragments.profile.setting.SettingFragment;
import com.jalnelia.mangolingo.fragments.profile.setting.studyreminder.StudyReminderSettingFragment;
import com.jalnelia.mangolingo.fragments.profile.setting.welroro.WelroRoSettingFragment;
import com.jalnelia.mangolingo.fragments.profile.lanrerix.LanreRixFragment;
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment;
import com.jalnelia.mangolingo.viewmodels.lesson.player.LessonPlayerViewModel;
import com.jalnelia.mangolingo.viewmodels.profile.SettingViewModel;

import java.util.ArrayList;

import app.binding.PlayerControllerBinding;
import analytics2.Analytics;
import app.exercise.ProblemResultListFragment;
import app.fragment.ReviewScoreAndPatternFragment;
import app.review.patterndetail.SampleSentencesFragment;
import app.review.patterndetail.RewardAdClickCoroutine;
import app.report.ReportProblemFragment;
import app.bookmark2.BookmarkAdapter;
import app.settings.ObserveAccountCoroutine;
import app.maintheme.dialog.MainThemeDialog;
import app.ui.theme.CancelRetryDialogListener;
import app.ui.theme.StartThemeClickListener;
import app.ui.theme.SubThemeAdapter;
import app.viewtype.FilterButtonViewType;
import app.ui.common.FragmentExtensionsKt;

public final class MultiClickListener implements View.OnClickListener{
    public final int type;
    /**
     * The object that owns the branch, such as the activity, fragment, adapter or a list; its
     * actual class depends on type.
     */
    public final Object context;
    /**
     * A second captured object for the branch, such as a callback, view holder, dialog or
     * fragment.
     */
    public final Object data;
    public MultiClickListener(Object context_, Object data_, int type_) {
        type = type_;
        context = context_;
        data = data_;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onClick(View view) {
        switch (type){
            case 0: {
                LessonActivity this$0 = (LessonActivity) context;
                final kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) data;
                // The callback is passed along with the activity, so what runs when the dialog
                // closes is set by whoever built this listener.
                DismissDialogContinuationKt.dismissDialogContinuation(this$0, callback);
                break;
            }
            case 1: {
                ReportProblemFragment.RadioButtonAdapter this$0 = (ReportProblemFragment.RadioButtonAdapter) context;
                final ReportProblemFragment.RadioButtonViewHolder holder = (ReportProblemFragment.RadioButtonViewHolder) data;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "$holder");

                int position = holder.getBindingAdapterPosition();
                int selected = this$0.getSelectedIndex();

                // Tapping the row that is already selected does nothing. Otherwise the old row is
                // redrawn with payload false and the new row with true.
                if (selected != position) {
                    // The old index is range-checked because it may lie outside items; in that
                    // case only the new row is notified. The new position gets no such check.
                    boolean selectedIsValid = selected >= 0 && selected < this$0.getItems().length;
                    if (selectedIsValid)
                        this$0.notifyItemChanged(selected, false);

                    this$0.setSelectedIndex(position);

                    this$0.notifyItemChanged(position, true);
                }
                break;
            }
        case 2: {
                SampleSentencesFragment this$0 = (SampleSentencesFragment) context;
                Boolean bundle = (Boolean) data;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The event is logged before the launch, so it is recorded even if the coroutine
                // never starts.
                Analytics.INSTANCE.logEventWithSuffix("click", "restart_pattern");
                androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this$0).launchWhenStarted(new RewardAdClickCoroutine(bundle, this$0,null));
        } break;
        case 3: {
                ArrayList wrongList  = (ArrayList) context;
                ReviewScoreAndPatternFragment this$0 = (ReviewScoreAndPatternFragment) data;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wrongList, "$wrongList");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");

                // An empty wrong-answer list opens nothing.
                boolean hasWrong = !wrongList.isEmpty();
                if (hasWrong) {
                    final FragmentManager childFragmentManager = this$0.getChildFragmentManager();

                    final androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                    final Class<ProblemResultListFragment> fragmentClass = ProblemResultListFragment.class;

                    //bundle
                    kotlin.Pair[] params = new kotlin.Pair[]{
                            new kotlin.Pair<>("problem_list",wrongList),
                            new kotlin.Pair<>("title",this$0.getString(R.string.incorrect_answers))
                    };
                    // The wrong answers go into the arguments under problem_list, together with a
                    // localized title.
                    final Bundle args = androidx.core.os.BundleKt.bundleOf(params);

                    // The fragment is added by class with no container and a null tag. commit
                    // schedules the transaction to run later; it does not run it immediately.
                    transaction.add(fragmentClass,args,null);
                    transaction.commit();
                }
            } break;
            case 4 : {
                PlayerControllerFragment this$0 = (PlayerControllerFragment) context;
                PlayerControllerBinding this_run = (PlayerControllerBinding) data;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_run, "$this_run");

                boolean play = this$0.isVideoPlayRequested;

                // Nothing happens unless playback was requested. When it was, the controller is
                // set to PLAY and the playing LiveData becomes true.
                if (play) {
                    this_run.setListener(com.jalnelia.mangolingo.fragments.problem.layout.PlayerState.PLAY);
                    LessonPlayerViewModel lessonPlayerVm = this$0.getLessonPlayerViewModel();
                    lessonPlayerVm.getPlaying().setValue(true);
                }
            } break;
            case 5: {
                BookmarkAdapter this_apply = (BookmarkAdapter) context;
                BookmarkAdapter.TopicItemViewHolder this$0 = (BookmarkAdapter.TopicItemViewHolder) data;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_apply, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "$this_apply");
                // The click is logged with the raw position even when that position is outside
                // bookmarks and no topic callback follows.
                this_apply.logCardClick(this$0.getBindingAdapterPosition());
                if (this$0.getBindingAdapterPosition() >= 0 && this$0.getBindingAdapterPosition() < this_apply.bookmarks.size())
                    this_apply.onClickBookmarkListener.onTopicClick( this_apply.bookmarks.get(this$0.getBindingAdapterPosition()));
            } break;
            case 6: {
                BookmarkAdapter this_apply = (BookmarkAdapter) context;
                BookmarkAdapter.WordViewHolder this$0 = (BookmarkAdapter.WordViewHolder) data;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_apply, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "$this_apply");

                // This uses the same bounds check as the topic row, but no click is logged.
                if (this$0.getBindingAdapterPosition() >= 0 && this$0.getBindingAdapterPosition() < this_apply.bookmarks.size())
                    this_apply.onClickBookmarkListener.onWordClick( this_apply.bookmarks.get(this$0.getBindingAdapterPosition()));
            } break;
            case 7:{
                SettingFragment this$0 = (SettingFragment) context;
                androidx.appcompat.app.AlertDialog it = (androidx.appcompat.app.AlertDialog) data;
                // The dialog is handed to the coroutine, which runs only once the fragment is
                // STARTED.
                androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this$0).launchWhenStarted(new ObserveAccountCoroutine(this$0, it, null));
            } break;
            case 8:{
                StudyReminderSettingFragment this$0 = (StudyReminderSettingFragment) context;
                androidx.appcompat.app.AlertDialog it = (androidx.appcompat.app.AlertDialog) data;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                String str = this$0.getString(R.string.exclude_reminder_from_battery_saver_mode_warning);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.exclu…ttery_saver_mode_warning)");
                FragmentExtensionsKt.showToast(this$0, str);
                // The toast appears even when the dialog is null; only the dismiss is skipped.
                if (it != null)
                    it.dismiss();
            } break;
            case 9: {
                WelroRoSettingFragment this$0 = (WelroRoSettingFragment) context;
                AlertDialog dialog = (AlertDialog) data;

                SettingViewModel settingVm = this$0.getSettingViewModel();
                // Restores the purpose to initialPurpose before closing the dialog.
                settingVm.purposeLiveData.setValue(settingVm.initialPurpose);
                dialog.dismiss();
            } break;
            case 10: {
                LanreRixFragment.LanreRixAdapter.LanreRixViewHolder this_apply = (LanreRixFragment.LanreRixAdapter.LanreRixViewHolder) data;
                LanreRixFragment.LanreRixAdapter this$0 = (LanreRixFragment.LanreRixAdapter) context;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_apply, "$this_apply");

                int position = this_apply.getBindingAdapterPosition();
                // Adapter positions run one ahead of problemList indices, so row 3 opens
                // problemList[2]. Row 0, NO_POSITION and rows past the end of the list do nothing.
                if ( (position - 1 >= 0) && (position - 1 < this$0.problemList.size()) ) {
                    Object e = this$0.problemList.get(position - 1);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(e, "problemList[position - 1]");
                    UserProblemInfo userProblem = (UserProblemInfo) e;
                    // The launcher comes from the owning fragment and must already be set, or this
                    // throws.
                    androidx.activity.result.ActivityResultLauncher<UserProblemInfo> launcher = this$0.fragment.lanreRixLessonLauncher;
                    if (launcher == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("lanreRixLessonLauncher");
                        throw null;
                    }
                    launcher.launch(userProblem);
                    // The event is logged only after launch has been called.
                    Analytics.INSTANCE.logEventWithSuffix("start", "review_mypage");
                }
            } break;
            case 11: {
                final MainTheme theme = (MainTheme) context;
                final MainThemeInfoFragment this$0 = (MainThemeInfoFragment) data;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(theme, "$theme");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");

                Analytics analytics = Analytics.instance;
                kotlin.Pair[] params = new kotlin.Pair[]{
                        new kotlin.Pair<>("theme_id", theme.getId())
                };
                analytics.logSuffixedEvent("click", "theme_start", androidx.core.os.BundleKt.bundleOf(params));

                //set dialog
                Dialog confirmDialog = this$0.confirmDialog;
                // Any dialog still open is closed and cleared first, so the fragment holds at most
                // one confirmation dialog. If the fragment has no context, the field stays null
                // and nothing is shown.
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                    this$0.confirmDialog = null;
                }
                Context context = this$0.getContext();
                if(context!=null) {
                    MainThemeDialog mainThemeDialog = new MainThemeDialog(context);
                    mainThemeDialog.bindSelectMode(theme);
                    // Cancel and confirm are wired before create(). The created dialog is stored
                    // so that a later click can dismiss it.
                    mainThemeDialog.onCancelClick(new CancelRetryDialogListener(this$0));
                    mainThemeDialog.onConfirmClick(new StartThemeClickListener(this$0, theme));
                    AlertDialog l = mainThemeDialog.create();
                    this$0.confirmDialog = l;
                    l.show();
                }
            } break;
            case 12:{
                SubThemeAdapter this$0 = (SubThemeAdapter) context;
                SubThemeAdapter.FilterButtonViewHolder holder = (SubThemeAdapter.FilterButtonViewHolder) data;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "$holder");

                int position = holder.getBindingAdapterPosition();
                // An out-of-range position and an item of another view type both end up as null,
                // so only filter-button rows call the callback with their filters.
                Object item = (position >= 0 && position < this$0.getCurrentList().size()) ? this$0.getCurrentList().get(position) : null;
                if (!(item instanceof FilterButtonViewType)) item = null;
                if (item != null) this$0.onClickFilterButton.invoke(((FilterButtonViewType)item).getFilters());
                } break;
        default: {
                Fragment this$0 = (Fragment) context;
                VocInfo it = (VocInfo) data;

                // The vocabulary URL is parsed and opened by whichever app handles ACTION_VIEW for
                // it. startActivity throws ActivityNotFoundException if no app can open it.
                this$0.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(it.getRemoteVocInfo().getUrl())));
            }
        }
    }
}
