/*
 * Routes one View click to one of eleven private handlers, chosen by the integer action fixed at
 * construction, after casting the stored target and extra to the types that handler expects. The
 * list-row handlers first check the holder's binding-adapter position against the adapter's data,
 * then report the item to an adapter callback or launch a bookmark toggle. The screen handlers
 * open a skipped-problem list, start a billing flow, skip or pause the lesson player, show a
 * real-name confirmation dialog, or open the reminder setting screen. The dispatcher's three
 * fields are final, so a given instance always runs the same handler.
 */
package app.lesson.patternintro;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import app.bookmark2.BookmarkAdapter;
import app.exercise.ProblemResultListFragment;
import app.fragment.ReviewScoreAndPatternFragment;
import app.inject.ThemeListAdapter;
import app.problem2.ProblemViewModel;
import app.reminder3.StudyReminderSettingDialogFragment;
import app.settings.base.CancelDialogClickHandler;
import app.settings.base.ConfirmRealNameClickHandler;
import app.settings.base.RealNameDialogHolder;
import app.ui.ClickActionListener;
import app.ui.ClickHandler;
import app.ui.theme.SubThemeAdapter;
import analytics2.Analytics;
import billing.PlanSku;
import app.binding.PlayerControllerBinding;
import app.binding.RealNameSettingBinding;
import com.android.billingclient.api.SkuDetails;
import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.data.entity.bookmark.Bookmark;
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo;
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme;
import com.jalnelia.mangolingo.data.entity.user.problem.SimpleProblemInfo;
import com.jalnelia.mangolingo.data.entity.user.problem.UserProblemInfo;
import com.jalnelia.mangolingo.data.viewtype.theme.sub.SimplePatternViewType;
import com.jalnelia.mangolingo.fragments.payment.SubscribeIntroFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.PlayerControllerFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.PlayerState;
import com.jalnelia.mangolingo.fragments.profile.level.LevelDescriptionFragment;
import com.jalnelia.mangolingo.fragments.profile.setting.realname.RealNameSettingFragment;
import com.jalnelia.mangolingo.fragments.profile.lanrerix.LanreRixFragment;
import com.jalnelia.mangolingo.viewmodels.product.ProductViewModel;

import lanrerix.BookmarkToggleContinuation;
import unnamed.ProblemHelpersKt;
import app.util.UtilKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Click listener shared by several screens; {@code action} selects which handler runs
 * for the given {@code target} and {@code extra} objects.
 */
public final class ClickActionDispatcher implements View.OnClickListener {

    /**
     * Selects the handler in onClick. The mapping is 0 speaker, 2 skipped list, 3 subscribe, 4
     * player controller, 5 topic bookmark, 6 word bookmark, 7 reminder accept, 8 real-name submit,
     * 9 LanreRix item and 10 main theme. Every other value, 1 included, runs the pattern handler.
     */
    public final int action;
    /**
     * First argument for the chosen handler. A non-null value of a type other than the one that
     * action's cast expects makes onClick throw ClassCastException.
     */
    public final Object target;
    /**
     * Second argument for the chosen handler, cast the same way as target.
     */
    public final Object extra;

    /**
     * Only stores the values; no type is checked here, so a mismatched target or extra fails only
     * when the view is clicked. The argument order puts action last.
     */
    public ClickActionDispatcher(Object target, Object extra, int action) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        int current = action;
        // The clicked view v is not passed to any handler; each handler works only from target and
        // extra.
        switch (current) {
            case 0:
                onSpeakerClick((SampleSentencesFragment) target, (SampleSentencesFragment.SentenceAdapter.SentenceViewHolder) extra);
                break;
            case 2:
                onSkippedListClick((ArrayList) target, (ReviewScoreAndPatternFragment) extra);
                break;
            case 3:
                onSubscribeClick((SubscribeIntroFragment) target, (PlanSku) extra);
                break;
            case 4:
                onPlayerControllerClick((PlayerControllerFragment) target, (PlayerControllerBinding) extra);
                break;
            case 5:
                onTopicItemClick((BookmarkAdapter) target, (BookmarkAdapter.TopicItemViewHolder) extra);
                break;
            case 6:
                onWordItemClick((BookmarkAdapter) target, (BookmarkAdapter.WordViewHolder) extra);
                break;
            case 7:
                onReminderAcceptClick((androidx.appcompat.app.AlertDialog) target, (LevelDescriptionFragment) extra);
                break;
            case 8:
                onRealNameSubmitClick((RealNameSettingFragment) target, (RealNameSettingBinding) extra);
                break;
            case 9:
                onLanreRixItemClick((LanreRixFragment.LanreRixAdapter) target, (LanreRixFragment.LanreRixAdapter.LanreRixViewHolder) extra);
                break;
            case 10:
                onMainThemeClick((ThemeListAdapter) target, (ThemeListAdapter.ThemeViewHolder) extra);
                break;
            // Action 1 and any unlisted value, including negatives, reach this branch.
            default:
                onPatternClick((SubThemeAdapter) target, (SubThemeAdapter.PatternViewHolder) extra);
                break;
        }
    }

    private void onPatternClick(SubThemeAdapter adapter, SubThemeAdapter.PatternViewHolder holder) {
        SimplePatternViewType data = null;
        // getBindingAdapterPosition returns -1 (NO_POSITION) when the holder is not bound to the
        // adapter. The range check turns that, and any position past the current list, into a null
        // item.
        int position = holder.getBindingAdapterPosition();
        Object item = (position >= 0 && position < adapter.getCurrentList().size()) ? adapter.getCurrentList().get(position) : null;
        // Items of other view types in the same list fail this test, so clicks on them do nothing.
        if (item instanceof SimplePatternViewType) {
            data = (SimplePatternViewType) item;
        }
        if (data != null) {
            adapter.onClickItem.invoke(data);
        }
    }

    private void onSkippedListClick(ArrayList skippedList, ReviewScoreAndPatternFragment fragment) {
        // An empty skipped list opens nothing, so the click is silently ignored.
        if (!skippedList.isEmpty()) {
                // The child fragment manager nests the result list inside this fragment rather
                // than the activity.
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                Class<ProblemResultListFragment> cls = ProblemResultListFragment.class;
                kotlin.Pair[] pairs = new kotlin.Pair[2];
                pairs[0] = new kotlin.Pair<>("problem_list", skippedList);
                String string = fragment.getString(R.string.skipped);
                pairs[1] = new kotlin.Pair<>("title", string);
                // The fragment is added by class, with its arguments bundle and no tag. Nothing
                // here checks for an existing instance, so each click adds another one.
                transaction.add(cls, androidx.core.os.BundleKt.bundleOf(pairs), null);
                // commit() runs the transaction later on the main thread, and it throws
                // IllegalStateException if the fragment's state has already been saved.
                transaction.commit();
        }
    }

    private void onSubscribeClick(SubscribeIntroFragment fragment, PlanSku mainPlanSku) {
        // When findSkuDetails returns null, the click does nothing: no event is logged and no
        // billing flow starts.
        SkuDetails skuDetails = fragment.getProductViewModel().findSkuDetails(mainPlanSku);
        if (skuDetails != null) {
            // Analytics errors are caught and recorded to Crashlytics so that a logging failure
            // cannot stop the billing flow below.
            try {
                Analytics instance = Analytics.instance;
                kotlin.Pair[] pairs = new kotlin.Pair[2];
                String sku = skuDetails.getSku();
                pairs[0] = new kotlin.Pair<>("sku", sku);
                String currency = skuDetails.getPriceCurrencyCode();
                pairs[1] = new kotlin.Pair<>("currency", currency);
                // Logs the event parts "click" and "subscribe_app" with the chosen plan's sku and
                // currency code.
                instance.logSuffixedEvent("click", "subscribe_app", androidx.core.os.BundleKt.bundleOf(pairs));
            } catch (Throwable th) {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(th);
            }
            ProductViewModel productViewModel = fragment.getProductViewModel();
            FragmentActivity requireActivity = fragment.requireActivity();
            // requireActivity throws IllegalStateException when the fragment is detached, and this
            // call sits outside the try, so that exception propagates.
            productViewModel.startBillingFlow(requireActivity, skuDetails);
        }
    }

    private void onPlayerControllerClick(PlayerControllerFragment fragment, PlayerControllerBinding binding) {
        ProblemViewModel problemViewModel = fragment.problemViewModel;
        // With no problem view model the click is ignored entirely.
        if (problemViewModel != null) {
            LiveData liveData = problemViewModel.getCurrentProblemLiveData();
            kotlin.Result value;
            Object pair;
            ProblemInfo info;
            // The value is true only if the current-problem LiveData holds a Result whose
            // getOrNull value is a Pair with a non-null ProblemInfo first, and that problem has
            // audio. Any null link in the chain yields false.
            boolean hasAudio = liveData != null && (value = (kotlin.Result) liveData.getValue()) != null
                    && (pair = app.util.ResultUtilKt.getOrNull(value)) != null
                    && (info = (ProblemInfo) ((kotlin.Pair) pair).getFirst()) != null && ProblemHelpersKt.hasAudio(info);
            // An audio problem is skipped. Otherwise the click pauses, but only once video
            // playback has been requested; if it has not, nothing happens.
            if (hasAudio) {
                ProblemViewModel problemViewModel2 = fragment.problemViewModel;
                if (problemViewModel2 != null) {
                    problemViewModel2.skipProblem();
                }
            } else if (fragment.isVideoPlayRequested) {
                // Sets the binding's state to PAUSE, then pushes true to the lesson player's pause
                // request. setValue must run on the main thread, which a click callback does.
                binding.setListener(PlayerState.PAUSE);
                fragment.getLessonPlayerViewModel().getPauseRequest().setValue(true);
            }
        }
    }

    private void onRealNameSubmitClick(RealNameSettingFragment fragment, RealNameSettingBinding binding) {
        // Read before any dialog work, so the confirm handler later gets the text as it was at the
        // moment of this click.
        String realName = binding.etRealName.getText().toString();
        // A dialog still held in fragment.dialog is dismissed and cleared first, so at most one
        // dialog from this handler is showing.
        Dialog previousDialog = fragment.dialog;
        if (previousDialog != null) {
            previousDialog.dismiss();
            fragment.dialog = null;
        }
        Context context = fragment.getContext();
        // Without a context no new dialog is built, but any earlier one has already been dismissed
        // above.
        if (context != null) {
            RealNameDialogHolder holder = new RealNameDialogHolder(context);
            holder.getBinding().realNameText.setText(realName);
            CancelDialogClickHandler cancelDialogClickHandler = new CancelDialogClickHandler(fragment);
            holder.getBinding().cancelButton.setOnClickListener(new ClickHandler(cancelDialogClickHandler, 10));
            // The confirm handler captures the name read above, not the edit text's later content.
            ConfirmRealNameClickHandler confirmDialogClickHandler = new ConfirmRealNameClickHandler(fragment, realName);
            holder.getBinding().confirmButton.setOnClickListener(new ClickActionListener(confirmDialogClickHandler, 10));
            AlertDialog build = holder.getBuilder().setView(holder.getBinding().dialogRoot).create();
            Window window = build.getWindow();
            if (window != null) {
                // ColorDrawable(0) is fully transparent, so the dialog window adds no background
                // of its own behind the inflated layout.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            // Stored before show() so that the next click, or the fragment, can dismiss this
            // dialog.
            fragment.dialog = build;
            build.show();
        }
    }

    private void onReminderAcceptClick(androidx.appcompat.app.AlertDialog dialog, LevelDescriptionFragment fragment) {
        // The dialog may be null; the event and the setting screen still proceed.
        if (dialog != null) {
            dialog.dismiss();
        }
        Analytics instance = Analytics.instance;
        kotlin.Pair[] pairs = new kotlin.Pair[1];
        Boolean answer = Boolean.TRUE;
        pairs[0] = new kotlin.Pair<>("answer", answer);
        // Records answer=true under the event parts "get" and "reminder_popup". Unlike the
        // subscribe handler, a failure here is not caught.
        instance.logSuffixedEvent("get", "reminder_popup", androidx.core.os.BundleKt.bundleOf(pairs));
        // If the fragment is no longer attached to an activity, only the event is logged.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // Container id 0 adds the fragment without placing it in a view container. The
                // simple class name is used as its tag.
                transaction.add(0, new StudyReminderSettingDialogFragment(), StudyReminderSettingDialogFragment.class.getSimpleName());
                transaction.commit();
            }
        }
    }

    private void onMainThemeClick(ThemeListAdapter adapter, ThemeListAdapter.ThemeViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        // Unbound holders (-1) and positions past the list end return before any tint or animation
        // change.
        if (position < 0 || position >= adapter.getListItem().size()) return;
        MainTheme theme = adapter.getListItem().get(position);
        int color = holder.resolveColor(theme);
        // Keeps the theme color's red, green and blue bytes and sets alpha to 204. The alpha has
        // no effect on the result, because only the RGB channels are read below and Color.rgb
        // builds an opaque color.
        int argb = Color.argb(204, color >> 16 & 0xff, color >> 8 & 0xff, color & 0xff);
        // Convert to HSL, darken the lightness to 80%, then convert back to RGB.
        float[] outHsl = new float[3];
        int red = Color.red(argb);
        int green = Color.green(argb);
        int blue = Color.blue(argb);
        float redRatio = red / 255.0F;
        float greenRatio = green / 255.0F;
        float blueRatio = blue / 255.0F;
        float max = Math.max(redRatio, Math.max(greenRatio, blueRatio));
        float min = Math.min(redRatio, Math.min(greenRatio, blueRatio));
        float delta = max - min;
        float lightness = (max + min) / 2.0F;
        float hueSector;
        float saturation;
        // Equal channels form a gray, which has no hue or saturation; this branch also avoids
        // dividing by a zero delta below.
        if (max == min) {
            hueSector = 0.0F;
            saturation = 0.0F;
        } else {
            // The hue sector runs from 0 to 6 depending on which channel is largest. With red
            // largest it can be negative, because Java's % keeps the sign. For example, red 1.0,
            // green 0.2 and blue 0.6 give (0.2 - 0.6) / 0.8 = -0.5.
            hueSector = max == redRatio ? (greenRatio - blueRatio) / delta % 6.0F
                    : max == greenRatio ? (blueRatio - redRatio) / delta + 2.0F : (redRatio - greenRatio) / delta + 4.0F;
            // S = delta / (1 - |2L - 1|). For pure red (1, 0, 0), delta is 1 and L is 0.5, so S =
            // 1 / (1 - 0) = 1.
            saturation = delta / (1.0F - Math.abs(lightness * 2.0F - 1.0F));
        }
        float hueDegrees = hueSector * 60.0F % 360.0F;
        // A negative angle is wrapped into range: the -0.5 sector above gives -30 degrees, which
        // becomes 330. The result is then clamped to 0..360.
        outHsl[0] = Math.max(0.0F, Math.min(hueDegrees < 0.0F ? hueDegrees + 360.0F : hueDegrees, 360.0F));
        outHsl[1] = Math.max(0.0F, Math.min(saturation, 1.0F));
        outHsl[2] = Math.max(0.0F, Math.min(lightness, 1.0F));
        // Hue and saturation stay unchanged; for example, lightness 0.5 becomes 0.4.
        outHsl[2] *= 0.8F;
        float h = outHsl[0];
        float s = outHsl[1];
        float l = outHsl[2];
        // Standard HSL to RGB: C = (1 - |2L - 1|) * S, m = L - C/2, and X = C * (1 - |(H/60) mod 2
        // - 1|). For pure red darkened, L 0.4 and S 1 give C 0.8, m 0 and X 0, so the result is
        // rgb 204, 0, 0.
        float chroma = (1.0F - Math.abs(l * 2.0F - 1.0F)) * s;
        float lightOffset = l - 0.5F * chroma;
        float secondary = (1.0F - Math.abs(h / 60.0F % 2.0F - 1.0F)) * chroma;
        int red2 = 0;
        int green2;
        int blue2;
        // The sector index decides which channel gets C, X or 0 before m is added. Because h is
        // clamped to at most 360, exactly 360 gives index 6, which is handled like sector 5.
        switch ((int) h / 60) {
            case 0:
                red2 = Math.round((chroma + lightOffset) * 255.0F);
                green2 = Math.round((secondary + lightOffset) * 255.0F);
                blue2 = Math.round(lightOffset * 255.0F);
                break;
            case 1:
                red2 = Math.round((secondary + lightOffset) * 255.0F);
                green2 = Math.round((chroma + lightOffset) * 255.0F);
                blue2 = Math.round(lightOffset * 255.0F);
                break;
            case 2:
                red2 = Math.round(lightOffset * 255.0F);
                green2 = Math.round((chroma + lightOffset) * 255.0F);
                blue2 = Math.round((secondary + lightOffset) * 255.0F);
                break;
            case 3:
                red2 = Math.round(lightOffset * 255.0F);
                green2 = Math.round((secondary + lightOffset) * 255.0F);
                blue2 = Math.round((chroma + lightOffset) * 255.0F);
                break;
            case 4:
                red2 = Math.round((secondary + lightOffset) * 255.0F);
                green2 = Math.round(lightOffset * 255.0F);
                blue2 = Math.round((chroma + lightOffset) * 255.0F);
                break;
            case 5:
            case 6:
                red2 = Math.round((chroma + lightOffset) * 255.0F);
                green2 = Math.round(lightOffset * 255.0F);
                blue2 = Math.round((secondary + lightOffset) * 255.0F);
                break;
            default:
                blue2 = 0;
                green2 = 0;
                break;
        }
        // Each channel is clamped to 0..255 before the opaque color is built.
        int color2 = Color.rgb(Math.max(0, Math.min(red2, 255)), Math.max(0, Math.min(green2, 255)), Math.max(0, Math.min(blue2, 255)));
        holder.binding.imgBackground.setBackgroundTintList(UtilKt.colorStateList(color2));
        // Negated so the animation moves the content up by the base_margin_3 dimension, in pixels.
        float height = -holder.binding.contentContainer.getContext().getResources().getDimension(R.dimen.base_margin_3);
        Animation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, height);
        animation.setDuration(300L);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        // fillAfter keeps the content at its raised position after the 300 ms animation ends,
        // instead of snapping back.
        animation.setFillAfter(true);
        holder.binding.contentContainer.startAnimation(animation);
        kotlin.jvm.functions.Function1 onThemeClick = adapter.onThemeClick;
        // When onThemeClick is null, only the tint and the animation happen.
        if (onThemeClick != null) {
            onThemeClick.invoke(theme);
        }
    }

    /**
     * A click on a topic row reports the bookmark at the holder's position to onBookmarkUnsaved,
     * after checking that position against the bookmark list.
     */
    private void onTopicItemClick(BookmarkAdapter adapter, BookmarkAdapter.TopicItemViewHolder holder) {
        int size = adapter.bookmarks.size();
        int adaptedPos = holder.getBindingAdapterPosition();
        boolean inRange = adaptedPos >= 0 && adaptedPos < size;
        if (inRange) {
            adapter.onClickBookmarkListener.onBookmarkUnsaved(adapter.bookmarks.get(holder.getBindingAdapterPosition()));
        }
    }

    /**
     * Behaves the same as the topic handler, here for a word row.
     */
    private void onWordItemClick(BookmarkAdapter adapter, BookmarkAdapter.WordViewHolder holder) {
        int size = adapter.bookmarks.size();
        int adaptedPos = holder.getBindingAdapterPosition();
        boolean inRange = adaptedPos >= 0 && adaptedPos < size;
        if (inRange) {
            adapter.onClickBookmarkListener.onBookmarkUnsaved(adapter.bookmarks.get(holder.getBindingAdapterPosition()));
        }
    }

    private void onLanreRixItemClick(LanreRixFragment.LanreRixAdapter adapter, LanreRixFragment.LanreRixAdapter.LanreRixViewHolder holder) {
        int adaptedPos = holder.getBindingAdapterPosition();
        int size = adapter.problemList.size();
        // Adapter positions are offset by one relative to problemList.
        int position = adaptedPos - 1;
        // Adapter position 0 maps to -1 and is ignored, and position 1 selects problemList[0]. An
        // unbound holder (-1) gives -2 and is also ignored.
        if (position >= 0 && position < size) {
            // The cast requires every problemList entry to be a UserProblemInfo.
            UserProblemInfo item = (UserProblemInfo) adapter.problemList.get(position);
            LanreRixFragment lanreRixFragment = adapter.fragment;
            List<Bookmark> bookmarks = adapter.bookmarks;
            // Becomes true when any bookmark's item id equals the problem's id. A problem with no
            // SimpleProblemInfo never matches, so it counts as not bookmarked.
            boolean isAdded = false;
            for (Bookmark bookmark : bookmarks) {
                SimpleProblemInfo simpleProblem = item.getSimpleProblem();
                if (simpleProblem != null && bookmark.getItemId() == simpleProblem.getId()) {
                    isAdded = true;
                    break;
                }
            }
            // launchWhenResumed runs the toggle in the fragment's lifecycle scope. It suspends the
            // work while the fragment is below RESUMED and cancels it when the lifecycle is
            // destroyed. The continuation receives the computed isAdded flag, the fragment and the
            // problem.
            androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(lanreRixFragment).launchWhenResumed(new BookmarkToggleContinuation(isAdded, lanreRixFragment, item, null));
        }
    }

    private void onSpeakerClick(SampleSentencesFragment fragment, SampleSentencesFragment.SentenceAdapter.SentenceViewHolder holder) {
        // Passes the row's itemView, not the clicked view, to the holder's own click listener.
        holder.getClickListener().onClick(holder.itemView);
    }
}
