/*
 * Routes each click to one of nine behaviours chosen by kind, and each behaviour reads its own
 * pair of objects from target and payload. The behaviours are a keyboard key tap, a grammar survey
 * submit, a first-visit flag plus dismiss, bookmark unsaving from two holder types, a setting
 * change with survey rebinding, a signup cancel dialog, a theme pick and a bookmark toggle. Every
 * case casts target and payload to the types it expects, null-checks them and calls into the
 * owning fragment, adapter or view model. Several cases launch coroutines in a lifecycle or view
 * model scope instead of doing the work inline.
 */
package app.lesson.patternintro;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bookmark2.BookmarkAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.support.LifecycleScopes;
import mainTheme.MainThemeAdapter;
import app.viewmodel.notice.QuaroRioTracker;
import fragments.topic.outro.BookmarkToggleCoroutine;
import app.quarorio.QuaroRioFragment;
import app.quarorio.QuaroRioType;
import app.popup2.PopupActionListener;
import app.profile.coroutine.SetGarvaVikContinuation;
import app.signup.CancelDialogCoroutine;
import lesson.leveltest.survey.SurveyGrammarSubmitCoroutine;
import com.jalnelia.mangolingo.data.entity.setting.GarvaVik;
import com.jalnelia.mangolingo.data.viewtype.theme.main.MainThemeViewType;
import com.jalnelia.mangolingo.fragments.lesson.level_test_start.SurveyGrammarLevelFragment;
import com.jalnelia.mangolingo.fragments.profile.setting.garvavik.GarvaVikSettingFragment;
import com.jalnelia.mangolingo.fragments.splash.sign.SignupFragment;
import com.jalnelia.mangolingo.fragments.topic.problem.navigate.DraleDorOutroFragment;
import com.jalnelia.mangolingo.viewmodels.log.quarorio.QuaroRioViewModel;
import com.jalnelia.mangolingo.viewmodels.profile.SettingViewModel;

import java.util.Objects;

/**
 * kind is fixed at construction, so a given instance always takes the same branch on every click.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * 0 through 7 pick their own cases, and any other value, negative ones included, falls to the
     * DraleDorOutroFragment bookmark toggle.
     */
    public final int kind;
    /**
     * The required type depends on kind, and a mismatch throws ClassCastException at click time,
     * not at construction. For kinds 0 and 7 it holds a view (a TextView or a view holder), and
     * for the other kinds it holds the owning fragment or adapter.
     */
    public final Object target;
    public final Object payload;

    /**
     * Arguments arrive as target, payload, kind. Nothing is checked here, so wrong types only
     * surface on the first click.
     */
    public ClickDispatcher(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        int i = this.kind;
        // Only case 7 assigns this, and it stays null unless the item at the clicked position is a
        // MainThemeViewType.
        MainThemeViewType mainThemeViewType = null;
        switch (i) {
            case 0: {
                TextView this_setButtonKeyEnabled = (TextView) this.target;
                KeyboardFragment this$0 = (KeyboardFragment) this.payload;
                Intrinsics.checkNotNullParameter(this_setButtonKeyEnabled, "$this_setButtonKeyEnabled");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                String obj = this_setButtonKeyEnabled.getText().toString();
                // The key text is read once into obj and tested before and after the add. Only a
                // true result before the add lets the tap register at all.
                if (this$0.isOverTyped(obj)) {
                    // The letter is recorded before the listener is told, and with a null listener
                    // it is still recorded.
                    this$0.getTypedLetters().add(this_setButtonKeyEnabled.getText().toString());
                    PopupActionListener popupActionListener = this$0.listener;
                    if (popupActionListener != null) {
                        popupActionListener.onAnswerSelected(this_setButtonKeyEnabled.getText().toString());
                    }
                    // Re-asked after the add: once isOverTyped returns false for this text,
                    // disableKey is applied to this key.
                    if (!this$0.isOverTyped(obj)) {
                        this$0.disableKey(this_setButtonKeyEnabled);
                    }
                    // FLAG_IGNORE_VIEW_SETTING plays the tap feedback even when haptics are off
                    // for this view, and it only runs on the accepted-tap path.
                    v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
                    return;
                }
                return;
            }
            case 1: {
                SurveyGrammarLevelFragment this$02 = (SurveyGrammarLevelFragment) this.target;
                kotlin.Pair[] gSentenceArray = (kotlin.Pair[]) this.payload;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(gSentenceArray, "$gSentenceArray");
                // launchWhenCreated holds the submit coroutine until the fragment's lifecycle is
                // at least CREATED, and the sentence pairs are passed on as given.
                LifecycleScopes.lifecycleScope(this$02).launchWhenCreated(new SurveyGrammarSubmitCoroutine(this$02, gSentenceArray, null));
                return;
            }
            case 2: {
                QuaroRioFragment this$03 = (QuaroRioFragment) this.target;
                QuaroRioType type = (QuaroRioType) this.payload;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullParameter(type, "$type");
                // requireNonNull throws NullPointerException on a null tracker before any flag is
                // written.
                QuaroRioTracker tracker = ((QuaroRioViewModel) this$03.viewModel.getValue()).tracker;
                Objects.requireNonNull(tracker);
                // Branches on ordinal(), so reordering QuaroRioType constants changes which
                // flag is stored. Ordinals past 7 store nothing but still reach onDismiss.
                switch (type.ordinal()) {
                    case 0:
                        tracker.store.setFirstVisitCard();
                        break;
                    case 1:
                        tracker.store.setFirstVisitUnScramble();
                        break;
                    case 2:
                        tracker.store.setFirstVisitSpeaking();
                        break;
                    case 3:
                        tracker.store.setFirstVisitClip();
                        break;
                    case 4:
                        tracker.store.setFirstVisitSpelling();
                        break;
                    case 5:
                        tracker.store.setFirstVisitSampleSentences();
                        break;
                    case 6:
                        tracker.store.setFirstVisitWarmUp();
                        break;
                    case 7:
                        tracker.store.setFirstVisitWelbeVel();
                        break;
                    default:
                        break;
                }
                // onDismiss runs only after the flag is stored, and when it is null the click just
                // records the flag.
                Function0<Unit> function0 = this$03.onDismiss;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            }
            case 3: {
                BookmarkAdapter this$04 = (BookmarkAdapter) this.target;
                RecyclerView.ViewHolder $this_apply = (BookmarkAdapter.ClipViewHolder) this.payload;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
                boolean inRange = true;
                int bookmarkCount = this$04.bookmarks.size();
                // getBindingAdapterPosition gives -1 (NO_POSITION) for a holder that is no longer
                // bound. For example, with 3 bookmarks, positions 0 to 2 pass, while -1 or 3 are
                // dropped.
                int bindingAdapterPosition = $this_apply.getBindingAdapterPosition();
                if (bindingAdapterPosition < 0 || bindingAdapterPosition >= bookmarkCount) {
                    inRange = false;
                }
                if (inRange) {
                    // The bookmark at that index goes to onBookmarkUnsaved, and the bookmarks list
                    // is not changed here.
                    this$04.onClickBookmarkListener.onBookmarkUnsaved(this$04.bookmarks.get($this_apply.getBindingAdapterPosition()));
                    return;
                }
                return;
            }
            case 4: {
                // Same check and call as the clip case, for ExerciseViewHolder rows that share the
                // same bookmarks list and listener.
                BookmarkAdapter this$05 = (BookmarkAdapter) this.target;
                RecyclerView.ViewHolder $this_apply2 = (BookmarkAdapter.ExerciseViewHolder) this.payload;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                Intrinsics.checkNotNullParameter($this_apply2, "$this_apply");
                boolean inRange = true;
                int bookmarkCount = this$05.bookmarks.size();
                int bindingAdapterPosition = $this_apply2.getBindingAdapterPosition();
                if (bindingAdapterPosition < 0 || bindingAdapterPosition >= bookmarkCount) {
                    inRange = false;
                }
                if (inRange) {
                    this$05.onClickBookmarkListener.onBookmarkUnsaved(this$05.bookmarks.get($this_apply2.getBindingAdapterPosition()));
                    return;
                }
                return;
            }
            case 5: {
                GarvaVikSettingFragment this$06 = (GarvaVikSettingFragment) this.target;
                GarvaVik purpose = (GarvaVik) this.payload;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                Intrinsics.checkNotNullParameter(purpose, "$purpose");
                SettingViewModel p = GarvaVikSettingFragment.viewModelOf(this$06);
                // The save runs in the view model's scope, so it is tied to the view model rather
                // than this fragment's view, and EmptyCoroutineContext adds nothing to that
                // scope's context.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(p), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetGarvaVikContinuation(p, purpose, null));
                LinearLayout linearLayout = this$06.getBinding().surveyContainer;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.surveyContainer");
                // bindSurvey runs as soon as launch returns and does not wait for the save to
                // finish.
                this$06.bindSurvey(linearLayout, purpose);
                return;
            }
            case 6: {
                SignupFragment this$07 = (SignupFragment) this.target;
                androidx.appcompat.app.AlertDialog this_cancelDialog = (androidx.appcompat.app.AlertDialog) this.payload;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                // Only the fragment is null-checked, and the dialog is passed on as it is.
                // invokeSuspend runs directly on the click thread, without being launched in any
                // scope.
                new CancelDialogCoroutine(this$07, this_cancelDialog).invokeSuspend();
                return;
            }
            case 7: {
                // Target and payload are swapped compared with the bookmark cases: target is the
                // ThemeViewHolder, and payload is the MainThemeAdapter.
                RecyclerView.ViewHolder holder = (MainThemeAdapter.ThemeViewHolder) this.target;
                MainThemeAdapter this$08 = (MainThemeAdapter) this.payload;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                boolean inRange = true;
                int bindingAdapterPosition = holder.getBindingAdapterPosition();
                // The bound here is getItemCount rather than a list size, and -1 or any position
                // at or past the count skips the click.
                if (bindingAdapterPosition < 0 || bindingAdapterPosition >= this$08.getItemCount()) {
                    inRange = false;
                }
                if (inRange) {
                    Function1<MainThemeViewType, Unit> function1 = this$08.onThemeClick;
                    Object c2 = this$08.itemAt(holder.getBindingAdapterPosition());
                    // Only MainThemeViewType items reach onThemeClick, and any other item type at
                    // that position is ignored silently.
                    if (c2 instanceof MainThemeViewType) {
                        mainThemeViewType = (MainThemeViewType) c2;
                    }
                    MainThemeViewType item = mainThemeViewType;
                    if (item != null) {
                        function1.invoke(item);
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                DraleDorOutroFragment this$09 = (DraleDorOutroFragment) this.target;
                DraleDorOutroFragment.CardAdapter.ItemViewHolder this_apply = (DraleDorOutroFragment.CardAdapter.ItemViewHolder) this.payload;
                Intrinsics.checkNotNullParameter(this$09, "this$0");
                Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
                // launchWhenStarted holds the toggle until the fragment is at least STARTED.
                LifecycleScopes.lifecycleScope(this$09).launchWhenStarted(new BookmarkToggleCoroutine(this_apply, this$09, null));
                return;
            }
        }
    }
}
