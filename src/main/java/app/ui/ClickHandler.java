/*
 * Adapts a Kotlin one-argument function into an Android click listener, so each click passes the
 * clicked View to the stored action. The kind chosen at construction selects a branch of the
 * switch. Every branch, default included, calls the same action with the same view, so kind only
 * changes which null checks run first. Kind 10 also checks that the view is non-null, while all
 * other kinds check only the action.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import app.lesson.patternintro.SampleSentencesFragment;
import app.lesson.result.ReviewPartOverviewFragment;
import com.jalnelia.mangolingo.fragments.profile.setting.garvavik.GarvaVikSettingFragment;
import com.jalnelia.mangolingo.fragments.profile.setting.notification.PushNotificationSettingFragment;
import com.jalnelia.mangolingo.fragments.profile.setting.studyreminder.StudyReminderSettingFragment;
import com.jalnelia.mangolingo.fragments.profile.setting.welroro.WelroRoSettingFragment;
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Branch selector: values 0 to 13 have explicit cases, and anything else, negatives included,
     * falls to default, which behaves like them.
     */
    public final int kind;
    /**
     * Function that receives the clicked View; its return value is ignored. A null action makes
     * every branch throw from the Kotlin null check before any invocation.
     */
    public final Function1 action;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 13: {
                Function1 function1 = this.action;
                // The label $tmp0 only appears in the exception message when action is null.
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(view);
                return;
            }
            case 12: {
                Function1 function1 = this.action;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(view);
                return;
            }
            case 11: {
                Function1 function1 = this.action;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(view);
                return;
            }
            case 10: {
                Function1 function1 = this.action;
                Intrinsics.checkNotNullParameter(function1, "$onCanceled");
                // Unlike the other branches, the view itself is checked too, so a null view throws
                // here instead of reaching the action.
                Intrinsics.checkNotNullExpressionValue(view, "it");
                function1.invoke(view);
                return;
            }
            case 9: {
                Function1 function1 = this.action;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(view);
                return;
            }
            case 8: {
                Function1 function1 = this.action;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(view);
                return;
            }
            case 7: {
                Function1 function1 = this.action;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(view);
                return;
            }
            case 6: {
                Function1 function1 = this.action;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(view);
                return;
            }
            case 5: {
                Function1 function1 = this.action;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(view);
                return;
            }
            case 4: {
                Function1 function1 = this.action;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(view);
                return;
            }
            case 3: {
                Function1 function1 = this.action;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(view);
                return;
            }
            case 2: {
                Function1 function1 = this.action;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(view);
                return;
            }
            case 1: {
                Function1 function1 = this.action;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(view);
                return;
            }
            case 0: {
                Function1 function1 = this.action;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(view);
                return;
            }
            default: {
                Function1 function1 = this.action;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                // No return is needed, because default is the last branch and control leaves the
                // switch and the method here.
                function1.invoke(view);
            }
        }
    }

    /**
     * Argument order is function first, then kind; for example new ClickHandler(f, 10) adds the
     * view check before calling f.
     */
    public ClickHandler(Function1 function1, int kind) {
        this.kind = kind;
        this.action = function1;
    }
}
