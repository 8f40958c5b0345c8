/*
 * Click listener that forwards each click to a stored Kotlin function, with the kind code choosing
 * a branch of the switch.
 */
package app.ui;

import android.view.View;

import analytics2.Analytics;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;

public final class ClickHandler2 implements View.OnClickListener {

    /**
     * Branch selector fixed at construction. Values outside 0 to 16 fall to the default branch,
     * which also just invokes action.
     */
    public final int kind;
    /**
     * Called with the clicked View on every branch, and its return value is ignored.
     */
    public final Function1 action;

    public ClickHandler2(Function1 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // Every case invokes action once with v. For example, kind 3 and kind 42 both run
        // action(v) and nothing else.
        switch (kind) {
            case 0:
                action.invoke(v);
                break;
            case 1:
                action.invoke(v);
                break;
            case 2:
                action.invoke(v);
                break;
            case 3:
                action.invoke(v);
                break;
            case 4:
                action.invoke(v);
                break;
            case 5:
                action.invoke(v);
                break;
            case 6:
                action.invoke(v);
                break;
            case 7:
                action.invoke(v);
                break;
            case 8:
                action.invoke(v);
                break;
            case 9:
                action.invoke(v);
                break;
            case 10:
                action.invoke(v);
                break;
            case 11:
                action.invoke(v);
                break;
            case 12:
                action.invoke(v);
                break;
            case 13:
                action.invoke(v);
                break;
            case 14:
                action.invoke(v);
                break;
            case 15:
                // For kind 15 the action runs first, so the analytics event is not logged if the
                // action throws.
                action.invoke(v);
                // Also records the confirmed answer of the real-name popup
                Analytics.INSTANCE.logSuffixedEvent("get", "require_real_name_popup", androidx.core.os.BundleKt.bundleOf(new Pair[]{new Pair<>("answer", Boolean.TRUE)}));
                break;
            case 16:
                action.invoke(v);
                break;
            default:
                action.invoke(v);
                break;
        }
    }
}
