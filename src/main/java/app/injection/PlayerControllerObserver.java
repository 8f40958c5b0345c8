/*
 * Relays observed values to a PlayerControllerFragment. Kind 0 reads each value as a PlayerState
 * and runs PlayerStateUpdate in a coroutine on the fragment's lifecycle scope. Any other kind
 * reads a Boolean and calls the replay-request update directly, with no coroutine.
 */
package app.injection;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import com.jalnelia.mangolingo.fragments.problem.layout.PlayerControllerFragment;


import app.ui.effects.PlayerState;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

/**
 * Forwards observed values to the player controller fragment.
 */
public final class PlayerControllerObserver implements Observer<Object> {
    public final int kind;
    public final PlayerControllerFragment owner;

    public PlayerControllerObserver(PlayerControllerFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0: { final PlayerControllerFragment b1 = owner; {
                // A value that is not a PlayerState throws ClassCastException.
                PlayerState playerState = (PlayerState) o;
                Intrinsics.checkNotNullParameter(b1, "this$0");
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(b1), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, continuation) -> {
                    PlayerStateUpdateKt.PlayerStateUpdate(playerState, b1);
                    return Unit.INSTANCE;
                });
            } return; }
            default: { final PlayerControllerFragment b1 = owner; {
                // Only nullness matters: false triggers the replay update just as true does, and
                // null is ignored.
                Boolean replayRequested = (Boolean) o;
                Intrinsics.checkNotNullParameter(b1, "this$0");
                if (replayRequested != null) {
                    b1.updateViewWhenVideoReplayRequested(null);
                }
            } return; }
        }
    }
}
