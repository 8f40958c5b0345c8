/*
 * Routes clicks for four screens through one View.OnClickListener: kind picks the handler, and the
 * three Object fields carry that handler's collaborators, cast back to the types each case
 * expects. Kind 0 launches a problem from the exercise result list and logs a retry event. Kind 1
 * deletes a bookmark in a coroutine, and kind 2 loads pattern info for a lesson history row. Any
 * other value launches OpenAppSettingsContinuation. Each case returns after its work, so none
 * falls through.
 */
package app.exercise;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import android.content.Context;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark;
import com.jalnelia.mangolingo.data.entity.lesson.LessonHistoryInfo;
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo;
import com.jalnelia.mangolingo.fragments.profile.alvotro.AlvoTroFragment;
import com.jalnelia.mangolingo.viewmodels.theme.PatternInfoViewModel;

import analytics2.Analytics;
import app.bookmark2.BookmarkListFragment;
import app.bookmark2.DeleteBookmarkCoroutine;
import app.alvotro.FragmentChangeObserver;
import app.support.LifecycleScopes;
import app.ui.common.FragmentExtensionsKt;
import app.ui.common.OpenAppSettingsContinuation;
import kotlin.jvm.internal.Intrinsics;

// One listener class shared by several click handlers; kind selects which one runs.
public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Values other than 0, 1 and 2 fall to the default case.
     */
    public final int kind;
    /**
     * Meaning depends on kind; a wrong type for the kind throws ClassCastException at click time,
     * not at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                {
                    ProblemResultListFragment.ProblemListAdapter adapter = (ProblemResultListFragment.ProblemListAdapter) first;
                    RecyclerView.ViewHolder holder = (ProblemResultListFragment.ProblemViewHolder) this.second;
                    ProblemResultListFragment fragment = (ProblemResultListFragment) this.third;
                    // Checking the current position against the item count skips unbound or stale
                    // rows, where getBindingAdapterPosition is NO_POSITION (-1) or past the end.
                    int size = adapter.getItems().size();
                    int bindingAdapterPosition = holder.getBindingAdapterPosition();
                    if (bindingAdapterPosition >= 0 && bindingAdapterPosition < size) {
                        // Items of type P1 are not launched; the user gets the toast_click_p_type
                        // message instead.
                        if (!Intrinsics.areEqual(adapter.getItems().get(holder.getBindingAdapterPosition()).getType(), "P1")) {
                            ProblemInfo info = adapter.getItems().get(holder.getBindingAdapterPosition());
                            ActivityResultLauncher<ProblemInfo> launcher = fragment.launcher;
                            // The analytics event is logged only after a launch, not on the toast
                            // path.
                            launcher.launch(info);
                            Analytics.INSTANCE.logEventWithSuffix("retry", "exercise_result");
                        } else {
                            String string = fragment.getString(R.string.toast_click_p_type);
                            FragmentExtensionsKt.showToast(fragment, string);
                        }
                    }
                    return;
                }
            case 1:
                {
                    BookmarkListFragment fragment = (BookmarkListFragment) first;
                    Bookmark bookmark = (Bookmark) this.second;
                    Snackbar snackbar = (Snackbar) this.third;
                    // Runs the deletion on the fragment's lifecycle scope with default start,
                    // handing the snackbar to the coroutine.
                    kotlinx.coroutines.BuildersKt.launch(LifecycleScopes.lifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteBookmarkCoroutine(fragment, bookmark, snackbar, null));
                    return;
                }
            case 2:
                {
                    RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) first;
                    AlvoTroFragment.AlvoTroAdapter adapter = (AlvoTroFragment.AlvoTroAdapter) this.second;
                    AlvoTroFragment fragment = (AlvoTroFragment) this.third;
                    // Adapter positions are one ahead of the list indices.
                    int index = holder.getBindingAdapterPosition() - 1;
                    // Example: adapter position 3 reads list index 2, while position 0 gives -1
                    // and is ignored.
                    if (index >= 0 && index < adapter.getDatas().size()) {
                        Object item = adapter.getDatas().get(index);
                        LessonHistoryInfo info = (LessonHistoryInfo) item;
                        // Rows without pattern info do nothing.
                        if (info.getPatternInfo() != null) {
                            int id = info.getPatternInfo().getId();
                            int lessonId = info.getLessonId();
                            // ViewModelProvider on the fragment returns its fragment-scoped view
                            // model; the LiveData is observed with the view lifecycle, and
                            // FragmentChangeObserver receives the lesson id.
                            new androidx.lifecycle.ViewModelProvider(fragment).get(PatternInfoViewModel.class).getPatternInfo(id)
                                    .observe(fragment.getViewLifecycleOwner(), new FragmentChangeObserver(lessonId, fragment));
                        }
                    }
                    return;
                }
            default:
                {
                    // Fragment, context and dialog arrive in that order; launchWhenStarted holds
                    // the work until the fragment is at least started.
                    Fragment fragment = (Fragment) first;
                    Context context = (Context) this.second;
                    androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) this.third;
                    LifecycleScopes.lifecycleScope(fragment).launchWhenStarted(new OpenAppSettingsContinuation(context, fragment, dialog, null));
                    return;
                }
        }
    }

    /**
     * Parameter order is first, second, third, then kind, unlike the field order.
     */
    public DispatchingClickListener(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
