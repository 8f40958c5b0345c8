package app.observers;

import androidx.lifecycle.LifecycleOwnerKt;
import com.jalnelia.mangolingo.activities.PlayerActivity;

import app.ui.effects.PlayerState;
import kotlin.jvm.internal.Intrinsics;

/**
 * type 0 takes a PlayerState and any other type takes a position. Null values are skipped in both
 * cases.
 */
public final class PlayerDataObserver implements androidx.lifecycle.Observer {
    public final int type;
    public final PlayerActivity activity;

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0: {
                PlayerActivity activity = this.activity;
                PlayerState state = (PlayerState) o;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (state != null) {
                    LifecycleOwnerKt.getLifecycleScope(activity).launchWhenStarted(new PlayerStateCollector(state, activity));
                }
                return;
            }
            default: {
                PlayerActivity activity = this.activity;
                Integer position = (Integer) o;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Positions arriving while seeking is set are discarded, not queued, so they never
                // reach the position update.
                if (position != null && !activity.getSeeking()) {
                    LifecycleOwnerKt.getLifecycleScope(activity).launchWhenStarted(new PlayerPositionUpdater(activity, position));
                }
                return;
            }
        }
    }

    public PlayerDataObserver(PlayerActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
