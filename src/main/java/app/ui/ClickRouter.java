/*
 * Wraps a Kotlin one-argument function as an Android click listener, and every click ends in
 * calling that function with the clicked View. The kind fixed at construction selects which checks
 * run first. Default, meaning any value outside 0 to 15, checks both the action and the view; kind
 * 0 calls the action with no check; kinds 1 to 15 check only the action. A few kinds also read a
 * static field of another class before the call.
 */
package app.ui;

import android.view.View;

import com.jalnelia.mangolingo.fragments.lesson.result.ReviewOverviewFragment;
import com.jalnelia.mangolingo.fragments.profile.setting.SettingFragment;
import com.jalnelia.mangolingo.fragments.profile.setting.studyreminder.StudyReminderSettingFragment;
import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyDoneFragment;
import app.lesson.patternintro.PatternIntroTextPlayerFragment;
import app.lesson.result.CertificationNotifyFragment;
import app.lesson.result.ReviewPartOverviewFragment;
import app.lesson.result.ReviewThemeFragment;
import app.review.patterndetail.PatternDetailFragment;
import app.verification.CertificationPreviewFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class ClickRouter implements View.OnClickListener {
    /**
     * Selector for the switch; for example kind 16 or -1 takes the default branch and so requires
     * a non-null view.
     */
    public final int kind;
    public final Function1 action;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Default comes first in source but is matched only when no case label equals kind,
            // since label order does not affect dispatch.
            default: {
                Function1 function1 = this.action;
                Intrinsics.checkNotNullParameter((Object)function1, "$onCanceled");
                // A null view throws here rather than being passed on to the action.
                Intrinsics.checkNotNullExpressionValue((Object)view, "it");
                function1.invoke((Object)view);
                return;
            }
            case 15: {
                Function1 function1 = this.action;
                Intrinsics.checkNotNullParameter((Object)function1, "$tmp0");
                function1.invoke((Object)view);
                return;
            }
            case 14: {
                Function1 function1 = this.action;
                Intrinsics.checkNotNullParameter((Object)function1, "$tmp0");
                function1.invoke((Object)view);
                return;
            }
            case 13: {
                Function1 function1 = this.action;
                Intrinsics.checkNotNullParameter((Object)function1, "$tmp0");
                function1.invoke((Object)view);
                return;
            }
            case 12: {
                Function1 function1 = this.action;
                Intrinsics.checkNotNullParameter((Object)function1, "$tmp0");
                function1.invoke((Object)view);
                return;
            }
            case 11: {
                Function1 function1 = this.action;
                Intrinsics.checkNotNullParameter((Object)function1, "$tmp0");
                function1.invoke((Object)view);
                return;
            }
            case 10: {
                Function1 function1 = this.action;
                Intrinsics.checkNotNullParameter((Object)function1, "$tmp0");
                function1.invoke((Object)view);
                return;
            }
            case 9: {
                Function1 function1 = this.action;
                // Reading this static field makes the JVM initialize PatternDetailFragment, if not
                // already done, before the action runs.
                PatternDetailFragment.Companion companion = PatternDetailFragment.Companion;
                Intrinsics.checkNotNullParameter((Object)function1, "$tmp0");
                function1.invoke((Object)view);
                return;
            }
            case 8: {
                Function1 function1 = this.action;
                Intrinsics.checkNotNullParameter((Object)function1, "$tmp0");
                function1.invoke((Object)view);
                return;
            }
            case 7: {
                Function1 function1 = this.action;
                Intrinsics.checkNotNullParameter((Object)function1, "$tmp0");
                function1.invoke((Object)view);
                return;
            }
            case 6: {
                Function1 function1 = this.action;
                Intrinsics.checkNotNullParameter((Object)function1, "$tmp0");
                function1.invoke((Object)view);
                return;
            }
            case 5: {
                Function1 function1 = this.action;
                // Reading this static field forces initialization of ReviewOverviewFragment before
                // the action runs.
                KProperty<Object>[] kPropertyArray = ReviewOverviewFragment.bindingProperties;
                Intrinsics.checkNotNullParameter((Object)function1, "$tmp0");
                function1.invoke((Object)view);
                return;
            }
            case 4: {
                Function1 function1 = this.action;
                // Same class-initialization effect as kind 3, here for
                // CertificationNotifyFragment.
                KProperty<Object>[] kPropertyArray = CertificationNotifyFragment.bindingProperties;
                Intrinsics.checkNotNullParameter((Object)function1, "$tmp0");
                function1.invoke((Object)view);
                return;
            }
            case 3: {
                Function1 function1 = this.action;
                // Forces CertificationNotifyFragment to be initialized before the call.
                KProperty<Object>[] kPropertyArray = CertificationNotifyFragment.bindingProperties;
                Intrinsics.checkNotNullParameter((Object)function1, "$tmp0");
                function1.invoke((Object)view);
                return;
            }
            case 2: {
                Function1 function1 = this.action;
                // Forces PatternIntroTextPlayerFragment to be initialized before the action runs.
                PatternIntroTextPlayerFragment.Companion companion = PatternIntroTextPlayerFragment.companion;
                Intrinsics.checkNotNullParameter((Object)function1, "$tmp0");
                function1.invoke((Object)view);
                return;
            }
            case 1: {
                Function1 function1 = this.action;
                Intrinsics.checkNotNullParameter((Object)function1, "$tmp0");
                function1.invoke((Object)view);
                return;
            }
            case 0: {
                // Kind 0 skips the null check, so a null action fails with a NullPointerException
                // at the call itself.
                this.action.invoke((Object)view);
                return;
            }
        }
    }

    /**
     * Argument order is function then kind, matching ClickHandler.
     */
    public ClickRouter(Function1 function1, int kind) {
        this.kind = kind;
        this.action = function1;
    }
}
