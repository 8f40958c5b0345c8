/*
 * Relays observed values to a PlayerControllerFragment, and kind decides how each value is read.
 * Kind 0 treats each value as a Phase and launches a coroutine in the fragment's lifecycle scope
 * that runs TtsStateUpdate. Every other kind treats it as a kotlin.Pair and, when it is non-null,
 * launches a PlayerControllerTintTask in that same scope.
 */
package app.injection;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import com.jalnelia.mangolingo.fragments.problem.layout.PlayerControllerFragment;
import com.jalnelia.mangolingo.fragments.problem.layout.PlayerControllerTintTask;


import app.ui.effects.Phase;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

/**
 * Forwards observed values to the player controller fragment.
 */
public final class PlayerControlObserver implements Observer<Object> {
    /**
     * 0 selects the Phase branch; any other value, such as 1 or -1, selects the Pair branch.
     */
    public final int kind;
    public final PlayerControllerFragment owner;

    public PlayerControlObserver(PlayerControllerFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0: { final PlayerControllerFragment playerControllerFragment = owner; {
                // A value of another type throws ClassCastException here; a null Phase is passed
                // on without a check.
                Phase phase = (Phase) o;
                Intrinsics.checkNotNullParameter(playerControllerFragment, "this$0");
                // The Phase is captured, so the update uses the value from this call even if it
                // runs later.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(playerControllerFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, continuation) -> {
                    TtsStateUpdateKt.TtsStateUpdate(phase, playerControllerFragment);
                    return Unit.INSTANCE;
                });
            } return; }
            default: { final PlayerControllerFragment playerControllerFragment = owner; {
                kotlin.Pair pair = (kotlin.Pair) o;
                Intrinsics.checkNotNullParameter(playerControllerFragment, "this$0");
                // Null pairs are dropped without launching anything.
                if (pair != null) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(playerControllerFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayerControllerTintTask(pair, playerControllerFragment));
                }
            } return; }
        }
    }
}
