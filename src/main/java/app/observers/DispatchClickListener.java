/*
 * Routes one View click to one of eleven behaviours chosen by clickType, casting target and data
 * to whatever that behaviour needs. Cases 0, 1 and 9 run their work as coroutines on the owner's
 * lifecycle scope, and case 3 launches on a view model scope. Case 2 and the default branch add
 * child fragments, and case 4 toggles a bookmark and observes the result. Cases 5 and 6 forward to
 * the adapter's listener, case 7 opens a device settings screen, and case 8 replaces a
 * confirmation dialog.
 */
package app.observers;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.activities.PlayerActivity;
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkTopicItemDetail;
import com.jalnelia.mangolingo.data.entity.bookmark.BookmarkType;
import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo;
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme;
import com.jalnelia.mangolingo.data.entity.topic.TopicItemInfo;
import com.jalnelia.mangolingo.fragments.problem.layout.PlayerControllerFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.PlayerState;
import com.jalnelia.mangolingo.fragments.profile.setting.studyreminder.StudyReminderSettingFragment;
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment;
import com.jalnelia.mangolingo.fragments.topic.problem.navigate.DraleDorOutroFragment;
import com.jalnelia.mangolingo.viewmodels.bookmark.BookmarkViewModel;
import com.jalnelia.mangolingo.viewmodels.carousel.CAROUSELTYPE;
import com.jalnelia.mangolingo.viewmodels.lesson.player.LessonPlayerViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.injection.ObserverRouter;
import app.binding.PlayerControllerBinding;
import app.bookmark.BookmarkTopicItemFragment;
import app.bookmark2.BookmarkAdapter;
import app.exercise.ProblemResultListFragment;
import app.fragment.ReviewScoreAndPatternFragment;
import app.maintheme.dialog.MainThemeDialog;
import app.ui.theme.CancelThemeClickListener;
import app.ui.theme.DialogCancelClickListener;
import androidx.core.os.BundleKt;
import app.web.WebPageType;
import app.web.WebViewDialogFragment;
import analytics2.Analytics;
import carousel.CarouselParentFragment;
import carousel.DismissCarouselCoroutine;
import fragments.topic.outro.BookmarkToggleCoroutine;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import lessonplayer.PlayerPauseCoroutine;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

/**
 * The meaning of target and data depends on clickType, so a mismatched pairing fails with
 * ClassCastException only when the click happens; any clickType outside 0 to 9 falls into the
 * default branch.
 */
public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and read on every click to pick the switch branch.
     */
    public final int clickType;
    public final Object target;
    public final Object data;

    @Override
    public final void onClick(View view) {
        int type = clickType;
        // index stays 0 and serves only as the false value in the position checks of cases 5 and
        // 6.
        int index = 0;
        switch (type) {
            case 0: {
                PlayerActivity activity = (PlayerActivity) target;
                PatternExampleInfo example = (PatternExampleInfo) this.data;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // launchWhenStarted holds the bookmark toggle until the activity is at least
                // STARTED and suspends it again while the activity is stopped.
                LifecycleOwnerKt.getLifecycleScope(activity).launchWhenStarted(new PlayerBookmarkToggler(activity, example));
                return;
            }
            case 1: {
                CarouselParentFragment fragment = (CarouselParentFragment) target;
                CAROUSELTYPE type2 = (CAROUSELTYPE) this.data;
                CarouselParentFragment.Companion companion = CarouselParentFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(type2, "$type");
                // The dismissal runs in the fragment's lifecycle scope, so it waits for STARTED
                // and is cancelled if the fragment is destroyed first.
                LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted(new DismissCarouselCoroutine(fragment, type2, null));
                return;
            }
            case 2: {
                Collection correctList = (ArrayList) target;
                Fragment fragment = (ReviewScoreAndPatternFragment) this.data;
                Intrinsics.checkNotNullParameter(correctList, "$correctList");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // With an empty list nothing opens; otherwise the list goes in under
                // "problem_list" and the localized title under "title".
                if (!correctList.isEmpty()) {
                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                    FragmentTransaction transaction = childFragmentManager.beginTransaction();
                    Class<ProblemResultListFragment> fragmentClass = ProblemResultListFragment.class;
                    Pair[] params = new Pair[2];
                    params[0] = new Pair<>("problem_list", correctList);
                    String title = fragment.getString(R.string.correct_answers);
                    params[1] = new Pair<>("title", title);
                    // This add overload has the manager create ProblemResultListFragment from its
                    // class and give it the bundle as arguments; there is no container id and no
                    // tag.
                    transaction.add(fragmentClass, BundleKt.bundleOf(params), null);
                    transaction.commit();
                }
                return;
            }
            case 3: {
                PlayerControllerFragment fragment = (PlayerControllerFragment) target;
                PlayerControllerBinding binding = (PlayerControllerBinding) this.data;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_run");
                // Pausing happens only if a video play was requested. The binding's listener is
                // set to PAUSE for the controls, and the view model pauses in its own scope, which
                // is not tied to the fragment's view lifecycle.
                if (fragment.isVideoPlayRequested) {
                    binding.setListener(PlayerState.PAUSE);
                    LessonPlayerViewModel model = fragment.getLessonPlayerViewModel();
                    BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayerPauseCoroutine(model, null));
                }
                return;
            }
            case 4: {
                BookmarkTopicItemFragment fragment = (BookmarkTopicItemFragment) target;
                BookmarkTopicItemDetail detail = (BookmarkTopicItemDetail) this.data;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(detail, "$bookmarkTopicItemDetail");
                BookmarkViewModel model = fragment.getBookmarkViewModel();
                TopicItemInfo topicItem = detail.getTopicItem();
                // This throws if the detail carries no topic item, so the toggle only runs with a
                // real item id.
                Intrinsics.checkNotNull(topicItem);
                model.repository.toggleBookmark(topicItem.getTopicItemId(), BookmarkType.TopicItem)
                        .observe(fragment.getViewLifecycleOwner(), new ObserverRouter(fragment, 7));
                return;
            }
            case 5: {
                BookmarkAdapter adapter = (BookmarkAdapter) target;
                RecyclerView.ViewHolder holder = (BookmarkAdapter.TopicItemViewHolder) this.data;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$this_apply");
                // The binding position can be NO_POSITION (-1) or out of range after the list has
                // changed, so it is checked against bookmarks before use. For example, with 3
                // bookmarks, positions 0 to 2 reach the listener, while -1 or 3 do nothing.
                int size = adapter.bookmarks.size();
                int bindingAdapterPosition = holder.getBindingAdapterPosition();
                if ((bindingAdapterPosition >= 0 && bindingAdapterPosition < size ? 1 : index) != 0) {
                    adapter.onClickBookmarkListener.onBookmarkUnsaved(adapter.bookmarks.get(holder.getBindingAdapterPosition()));
                }
                return;
            }
            case 6: {
                BookmarkAdapter adapter = (BookmarkAdapter) target;
                RecyclerView.ViewHolder holder = (BookmarkAdapter.WordViewHolder) this.data;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$this_apply");
                // The card click is logged before the range check, so logCardClick also receives
                // positions that are then rejected.
                adapter.logCardClick(holder.getBindingAdapterPosition());
                int size = adapter.bookmarks.size();
                int bindingAdapterPosition = holder.getBindingAdapterPosition();
                if ((bindingAdapterPosition >= 0 && bindingAdapterPosition < size ? 1 : index) != 0) {
                    adapter.onClickBookmarkListener.onWordClick(adapter.bookmarks.get(holder.getBindingAdapterPosition()));
                }
                return;
            }
            case 7: {
                StudyReminderSettingFragment fragment = (StudyReminderSettingFragment) target;
                AlertDialog loadingDialog = (AlertDialog) this.data;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intent intent = new Intent();
                String manufacturer = Build.MANUFACTURER;
                // Find the settings component registered for this device maker
                Iterator<Pair<String, ComponentName>> iterator = fragment.autoStartComponents.iterator();
                Object found;
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                } while (!StringsKt.equals((String) ((Pair) found).getFirst(), manufacturer, true));
                Pair match = (Pair) found;
                // unit is non-null only when a matching component was set on the intent, and it
                // acts as the flag that allows the launch step.
                Unit unit;
                if (match != null) {
                    intent.setComponent((ComponentName) match.getSecond());
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                if (unit != null) {
                    Context context = fragment.getContext();
                    PackageManager packageManager;
                    Collection collection;
                    // The intent is started only when the package manager lists at least one
                    // activity for it, so a component the device doesn't have is never passed to
                    // startActivity. A missing context or package manager also skips the launch.
                    if (context != null && (packageManager = context.getPackageManager()) != null) {
                        collection = packageManager.queryIntentActivities(intent, 65536);
                    } else {
                        collection = null;
                    }
                    if (collection != null && !collection.isEmpty()) {
                        Context activityContext = fragment.getContext();
                        if (activityContext != null) {
                            activityContext.startActivity(intent, null);
                        }
                    }
                }
                // The loading dialog is dismissed whether or not a component matched or was
                // launched.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                return;
            }
            case 8: {
                MainTheme theme = (MainTheme) target;
                MainThemeInfoFragment fragment = (MainThemeInfoFragment) this.data;
                Intrinsics.checkNotNullParameter(theme, "$theme");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Analytics analytics = Analytics.INSTANCE;
                Pair[] params = new Pair[1];
                Integer themeId = theme.getId();
                params[0] = new Pair<>("theme_id", themeId);
                // The cancel click is logged with the theme id before any dialog work.
                analytics.logSuffixedEvent("click", "theme_cancel", BundleKt.bundleOf(params));
                // Any confirmation dialog already held is dismissed and cleared first, so
                // confirmDialog never refers to more than one open dialog.
                Dialog dialog = fragment.confirmDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    fragment.confirmDialog = null;
                }
                // Without a context, for example when the fragment is detached, no new dialog is
                // built.
                Context context = fragment.getContext();
                if (context != null) {
                    // The dialog is set to cancel mode for this theme, with its cancel and confirm
                    // handlers bound to the fragment. The created dialog is stored in
                    // confirmDialog before being shown, so the next click can dismiss it.
                    MainThemeDialog themeDialog = new MainThemeDialog(context);
                    themeDialog.bindCancelMode(theme);
                    themeDialog.onCancelClick(new DialogCancelClickListener(fragment));
                    themeDialog.onConfirmClick(new CancelThemeClickListener(fragment, theme));
                    (fragment.confirmDialog = themeDialog.create()).show();
                }
                return;
            }
            case 9: {
                DraleDorOutroFragment fragment = (DraleDorOutroFragment) target;
                DraleDorOutroFragment.CardAdapter.FootnoteViewHolder holder = (DraleDorOutroFragment.CardAdapter.FootnoteViewHolder) this.data;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$this_apply");
                // launchWhenResumed waits until the fragment is RESUMED before toggling the
                // footnote's bookmark.
                LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenResumed(new BookmarkToggleCoroutine(holder, fragment, null));
                return;
            }
            // Opens the audio FAQ page in a WebViewDialogFragment on the parent's child manager,
            // then closes the alert dialog.
            default: {
                Fragment parent = (Fragment) target;
                AlertDialog dialog = (AlertDialog) this.data;
                Intrinsics.checkNotNullParameter(parent, "$this_googleAudioPermissionDialog");
                Fragment webView = new WebViewDialogFragment();
                Pair[] params = new Pair[1];
                WebPageType pageType = WebPageType.FAQ_AUDIO;
                params[0] = new Pair<>("type", pageType);
                webView.setArguments(BundleKt.bundleOf(params));
                FragmentManager childFragmentManager = parent.getChildFragmentManager();
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                // Container id 0 attaches the fragment to no view, and it is added under the tag
                // "web_view".
                transaction.add(0, webView, "web_view");
                transaction.commit();
                // commit only schedules the transaction, so the dialog is dismissed before the web
                // view fragment is actually added.
                dialog.dismiss();
                return;
            }
        }
    }

    /**
     * The argument order is (target, data, clickType), which differs from the order the fields are
     * declared in.
     */
    public DispatchClickListener(Object target, Object data, int clickType) {
        this.clickType = clickType;
        this.target = target;
        this.data = data;
    }
}
