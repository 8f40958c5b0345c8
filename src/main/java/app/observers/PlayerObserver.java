package app.observers;

import androidx.lifecycle.LifecycleOwnerKt;
import com.jalnelia.mangolingo.activities.PlayerActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * type 0 forwards the Boolean as is, null included. Any other type rejects null before using it.
 */
public final class PlayerObserver implements androidx.lifecycle.Observer {
    public final int type;
    public final PlayerActivity activity;

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0: {
                PlayerActivity activity = this.activity;
                Boolean value = (Boolean) o;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LifecycleOwnerKt.getLifecycleScope(activity).launchWhenStarted(new PlayerBooleanBindContinuation(activity, value));
                return;
            }
            default: {
                PlayerActivity activity = this.activity;
                Boolean value = (Boolean) o;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Throws on null, so resumed always receives a real value.
                Intrinsics.checkNotNullExpressionValue(value, "it");
                // resumed is set at once, outside the coroutine, so it holds the latest value even
                // while the started-gated update is still waiting.
                activity.setResumed(value);
                LifecycleOwnerKt.getLifecycleScope(activity).launchWhenStarted(new PlayerSelectionUpdater(activity, value));
                return;
            }
        }
    }

    public PlayerObserver(PlayerActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
